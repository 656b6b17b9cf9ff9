package com.norvevik.viewspark.database.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Either bound may be null, meaning that side is open.
 */
@Data
@NoArgsConstructor @AllArgsConstructor
public class Range {
    private Long minValue;
    private Long maxValue;
}
