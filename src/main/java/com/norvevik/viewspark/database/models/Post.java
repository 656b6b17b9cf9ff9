/*
 * Firebase model of a post, with Lombok generating accessors, toString, and equality based on id
 * alone, while unknown database keys are skipped on read. Beyond plain content, scheduling,
 * targeting and cloning fields, it orders posts by creation time with missing times first. It also
 * reports whether each targeting map has entries and allows edits only for listed statuses.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.NonNull;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(of = "id")
@IgnoreExtraProperties
public class Post implements Displayable, Identifiable, Serializable, Comparable<Post> {

    /**
     * Statuses for which allowsEdition returns true. Arrays.asList gives a fixed-size list, so
     * adding to or removing from it throws at runtime.
     */
    public static final List<String> editableStatus = Arrays.asList("draft", "onhold", "delivered");

    @Exclude
    private Long publicationTimestamp;

    @Exclude
    private String id;

    private boolean skipDraft;

    private Long createdOn;
    private long modifiedOn;

    private String title;
    private String content;
    private String styledContent;
    private Map<String, Media> media;

    @PostStatus
    private String status;

    @PostType
    private String postType;
    private String projectId;
    private String authorId;
    private String publisherId;
    private Map<String, Boolean> publishToSocial;
    private Map<String, Boolean> notifications;
    private Map<String, Integer> notificationsCount;
    private EmailAccount extraEmail;

    private String motivationCode;
    private Long scheduleTime;

    private Map<String, Integer> segmentsCount;

    private Integer targetedDonors;
    private Map<String, Boolean> segments;
    private Map<String, Boolean> donors;
    private Map<String, Boolean> excludeSegments;
    private Map<String, Boolean> excludeDonors;

    private Boolean disableNotifications;
    private Boolean validatePublishTime;

    private String shortUrl;
    private Long totalClicks;

    private String origin;

    private String giveButtonUrl;
    private String giveButtonLabel;
    private Map<String, Boolean> donationIds;

    private Boolean cloned;
    private String clonedBy;
    private Long clonedOn;
    private String clonedFrom;

    /**
     * Excluded from Firebase mapping, so the id is not written as part of the post's data.
     */
    @Override
    @Exclude
    public String getId() {
        return id;
    }

    @Override
    public int compareTo(@NonNull Post that) {
        // Nulls sort first: a null createdOn against a set one gives -1, the reverse gives 1, and
        // two nulls compare equal; e.g. null vs 1000 yields -1.
        if (this.createdOn == null || that.createdOn == null) {
            return this.createdOn == null ? (that.createdOn == null ? 0 : -1) : 1;
        }
        return Long.compare(this.createdOn, that.createdOn);
    }

    /**
     * A null map and an empty map both count as no targeting, and the three checks below follow
     * the same rule.
     */
    public Boolean hasTargetSegments() {
        return getSegments() != null && !getSegments().isEmpty();
    }

    public Boolean hasTargetDonors() {
        return getDonors() != null && !getDonors().isEmpty();
    }

    public Boolean hasTargetExcludeSegments() {
        return getExcludeSegments() != null && !getExcludeSegments().isEmpty();
    }

    public Boolean hasTargetExcludeDonors() {
        return getExcludeDonors() != null && !getExcludeDonors().isEmpty();
    }

    /**
     * A null status is never in the list, so a post without a status is not editable; matching is
     * case-sensitive.
     */
    public Boolean allowsEdition() {
        return editableStatus.contains(getStatus());
    }

}
