/*
 * Named email account with an id; Lombok generates its accessors and equality.
 */
package com.norvevik.viewspark.database.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class EmailAccount implements Identifiable, Serializable {

    private String id;

    private String name;

    private String email;


    @Override
    public String toString() {
        // Gives "name - email", or just the name when email is null.
        return email == null ? name : name + " - " + email;
    }
}
