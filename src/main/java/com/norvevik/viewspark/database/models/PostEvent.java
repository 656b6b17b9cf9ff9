package com.norvevik.viewspark.database.models;

import com.google.a.a.f;

import lombok.Data;

/**
 * Groups a post id with its post, event type and repository.
 */
@Data
public class PostEvent {

    private String postId;
    private f<Post> post;
    private EventType eventType;
    private PostRepository repository;

}
