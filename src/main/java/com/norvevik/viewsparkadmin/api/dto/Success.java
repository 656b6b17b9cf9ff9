/*
 * Wraps a single Boolean success flag, which stays null if built with the no-args constructor.
 */
package com.norvevik.viewsparkadmin.api.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Success {
    Boolean success;
}
