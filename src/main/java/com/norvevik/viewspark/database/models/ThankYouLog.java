/*
 * Lombok data holder for one thank-you log record: post id, creation time as text, type and a
 * groupal flag.
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;

@Data
public class ThankYouLog {
    private String postId;
    private String createdOn;
    private String type;
    private boolean groupal;


    @Override
    public String toString() {
        return "ThankYouLog(postId=" + this.getPostId() + ", createdOn=" + this.getCreatedOn() + ", type=" + this.getType() + ")";
    }
}
