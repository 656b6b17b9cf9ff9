/*
 * Event for one donor: its type and an integer value.
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;

@Data
public class InboxEvent {
    private String donorId;
    private EventType eventType;
    private Integer value;
}
