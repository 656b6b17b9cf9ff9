/*
 * The kind of change an InboxItemEvent reports about a post.
 */
package com.norvevik.viewspark.database.models;

public enum EventType {
    CREATED,
    MODIFIED,
    REMOVED
}
