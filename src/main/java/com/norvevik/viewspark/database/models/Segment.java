/*
 * Lombok data holder for a segment stored with Firebase, defined by recency, frequency and amount
 * ranges plus optional donor-list link.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import lombok.Data;

@Data
public class Segment implements Identifiable {
    @Exclude
    private String id;
    private String name;
    private String description;
    private Range recency;
    private Range frequency;
    private Range amount;
    private Boolean isDonorList;
    private String donorListId;
    private Long createdOn;
    private Long modifiedOn;
    private Boolean uneditable;

    @Override
    public String toString(){
        return name;
    }
}
