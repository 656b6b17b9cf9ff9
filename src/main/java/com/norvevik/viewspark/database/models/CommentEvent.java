/*
 * Carries one change to a comment: its id, the kind of change, a timestamp and optionally the
 * comment itself. It is built through a Lombok builder over the package-private constructor.
 * Equality and hashing use only the id.
 */
package com.norvevik.viewspark.database.models;

import com.google.common.base.Optional;

import lombok.Builder;
import lombok.Getter;

public class CommentEvent {
    @Getter private String commentId;
    private Optional<Comment> comment;
    @Getter private EventType eventType;
    @Getter private long timestamp;

    @Builder
    CommentEvent(String commentId, Optional<Comment> comment, EventType eventType, long timestamp) {
        this.commentId = commentId;
        this.comment = comment;
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    public boolean canEqual(Object o) {
        return o instanceof CommentEvent;
    }

    // Events are considered equal when they refer to the same comment
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommentEvent)) {
            return false;
        }
        CommentEvent other = (CommentEvent) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // A CREATED and a REMOVED event with the same id are therefore equal, so a HashSet keeps
        // whichever was added first.
        String commentId = this.getCommentId();
        String otherCommentId = other.getCommentId();
        return commentId == null ? otherCommentId == null : commentId.equals(otherCommentId);
    }

    @Override
    public int hashCode() {
        String commentId = this.getCommentId();
        // A null id hashes to 59, which matches equals treating two null ids as equal.
        return 59 + (commentId == null ? 0 : commentId.hashCode());
    }
}
