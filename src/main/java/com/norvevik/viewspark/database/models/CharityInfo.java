/*
 * A charity's display record: name, short name, description and one Contact, with Lombok
 * accessors, a builder and both constructors.
 */
package com.norvevik.viewspark.database.models;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor @AllArgsConstructor
public class CharityInfo {
    private String name;
    private String shortName;
    private String description;
    private Contact contact;
}
