/*
 * Declares the operations a segment screen can ask for: showing details, adding a donor, deleting,
 * refreshing and editing. Callers that hold only this interface need no concrete fragment type.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ui.donor.DonorListAdapter;

import java.util.List;

public interface SegmentActions {
    void showSegmentDetails(Segment segment);
    void addDonorToSegment(Segment segment, Donor donor, List<Donor> donors, DonorListAdapter adapter);
    void deleteSegment(Segment segment);
    void refreshSegments();
    void editSegment(Segment segment);
}
