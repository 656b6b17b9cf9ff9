/*
 * One change to a post: which post, what kind of change and when, buildable through the Lombok
 * builder.
 */
package com.norvevik.viewspark.database.models;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor @AllArgsConstructor
public class InboxItemEvent {
    private String postId;
    private EventType eventType;
    private long timestamp;
}
