/*
 * Holds a donor list that can only be read back through getDonors.
 */
package com.norvevik.viewsparkadmin.api.dto;

import com.norvevik.viewspark.database.models.Donor;

import java.util.ArrayList;
import java.util.List;

public class DonorResponse {
    private List<Donor> result;

    public List<Donor> getDonors() {
        // A null result yields a new empty list on every call, so anything added to that list is
        // not kept.
        return result != null ? result : new ArrayList<>();
    }
}
