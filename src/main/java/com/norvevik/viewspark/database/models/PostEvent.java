/*
 * Bundles one post change: the post id, the post if present, the event type and a repository
 * reference.
 */
package com.norvevik.viewspark.database.models;

import com.google.common.base.Optional;

import lombok.Data;

@Data
public class PostEvent {

    private String postId;
    private Optional<Post> post;
    private EventType eventType;
    private PostRepository repository;

}
