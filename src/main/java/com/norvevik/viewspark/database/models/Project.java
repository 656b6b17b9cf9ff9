/*
 * A project with a name, description, numeric goal and media keyed by media id, shown through
 * Displayable; Firebase mapping skips the id.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import java.util.Map;

import lombok.Data;

@Data
public class Project implements Identifiable, Displayable {
    @Exclude
    private String id;
    private String name;
    private String description;
    private double goal;
    private Map<String, Media> media;
}
