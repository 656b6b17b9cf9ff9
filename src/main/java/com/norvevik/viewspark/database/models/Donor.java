/*
 * Donor profile built on Profile for the Firebase database; unknown stored properties are ignored
 * on read, and equality also compares Profile's fields.
 */
package com.norvevik.viewspark.database.models;

import android.net.Uri;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@IgnoreExtraProperties
public class Donor extends Profile implements Displayable {
    private String firstName;

    private String lastName;

    private String company;

    private Boolean deactivated;

    private String status;

    /**
     * Empty constructor lets Firebase create instances when reading records.
     */
    public Donor() {
    }

    public Donor(String firstName, String lastName, Uri photoUri){
        super(firstName, lastName, photoUri);
    }

    @Exclude
    public Boolean isBanned(){
        // Only the exact string "banned" counts; a null status gives false.
        return "banned".equals(status);
    }


    @Exclude
    public String getNameToShow() {
        // Falls back to the company when getName() returns null.
        return getName() != null ? getName() : getCompany();
    }

    @Override
    public String toString(){
        return getName();
    }
}
