package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import java.util.Map;

import lombok.Data;

/**
 * A request for content, sent to the staff users whose ids are the recipients' keys.
 */
@Data
public class Request implements Identifiable {
    @Exclude
    private String id;
    private Map<String, Boolean> recipients;
    private String message;
}
