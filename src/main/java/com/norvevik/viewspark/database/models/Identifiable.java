package com.norvevik.viewspark.database.models;

/**
 * A model stored under its own key; the key is set as the id after reading.
 */
public interface Identifiable {
    String getId();

    void setId(String id);
}
