/*
 * A person to contact, with name, email, phone number and position; Lombok supplies accessors, a
 * builder and both constructors.
 */
package com.norvevik.viewspark.database.models;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor @AllArgsConstructor
public class Contact {
    private String name;
    private String email;
    private String phoneNumber;
    private String position;
}
