/*
 * Holds one link string, readable through a getter and with no setter.
 */
package com.norvevik.viewsparkadmin.api.dto;

public class LinkResponse {
    private String link;

    public String getLink() {
        return link;
    }
}
