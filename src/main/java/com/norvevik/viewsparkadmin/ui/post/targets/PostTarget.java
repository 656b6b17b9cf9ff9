/*
 * Holds one recipient of a new post, either a segment or a donor, with its kind stored as a string
 * resource id. The two model constructors copy the id and put the same name into both name and
 * displayName. The chip label and toString both come from name, and toString gives "" when it is
 * null. Equality compares ids only.
 */
package com.norvevik.viewsparkadmin.ui.post.targets;

import android.support.annotation.StringRes;
import android.util.Log;

import com.google.common.base.Strings;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.plumillonforge.android.chipview.Chip;

import java.io.Serializable;

import org.viewspark.admin.R;

/**
 * POJO Object that represents a Target for a new Post.
 */

public class PostTarget implements Chip, Serializable {

    /**
     * The model constructors set this to R.string.target_segment or R.string.target_donor; the
     * no-argument constructor leaves it 0.
     */
    @StringRes
    private int type; // segment, donor
    private String id;
    private String name;
    private String displayName;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(@StringRes int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PostTarget(Segment segment) {
        this.type = R.string.target_segment;
        this.id = segment.getId();
        this.name = segment.getName();
        this.displayName = segment.getName();
    }

    public PostTarget(Donor donor) {
        this.type = R.string.target_donor;
        this.id = donor.getId();
        this.name = donor.getNameToShow();
        this.displayName = donor.getNameToShow();
    }

    /**
     * Leaves every field unset; set name and displayName before isValid can pass.
     */
    public PostTarget() {
    }

    @Override
    public String toString() {
        return this.name != null ? this.name : "";
    }

    /**
     * Only ids are compared, so a segment and a donor with the same id count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof PostTarget &&
                ((PostTarget) obj).getId().equals(this.getId());
    }

    /**
     * Validity depends on both name and displayName through Strings.isNullOrEmpty. A failing target is logged with
     * its kind and id, and any type other than donor is reported as SEGMENT.
     */
    public Boolean isValid() {
        Boolean isValid = !Strings.isNullOrEmpty(name) && !Strings.isNullOrEmpty(displayName);
        if (!isValid)
            Log.w("PostTargets", String.format("Invalid %s found with missing data: %s",
                    type == R.string.target_donor ? "DONOR" : "SEGMENT", id));

        return isValid;
    }

    @Override
    public String getText() {
        return name;
    }
}
