/*
 * A donor's comment; Firebase mapping skips id and author, so only authorId, content and createdOn
 * are read and written.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import lombok.Data;

@Data
public class Comment implements Identifiable {
    @Exclude
    private String id;

    private String authorId;
    private String content;
    private Long createdOn;

    /**
     * Loaded separately from authorId.
     */
    @Exclude
    private Donor author;
}
