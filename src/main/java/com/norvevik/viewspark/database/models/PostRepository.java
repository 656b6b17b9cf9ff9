package com.norvevik.viewspark.database.models;

/**
 * The database node a post is kept under: pending posts until published, then posts.
 */
public enum PostRepository {
    PENDING("pendingPosts"),
    PUBLISHED("posts");

    private final String value;

    PostRepository(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
