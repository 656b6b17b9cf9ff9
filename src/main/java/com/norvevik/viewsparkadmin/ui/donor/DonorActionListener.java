/*
 * Callbacks a donor screen uses to report a donor tap, an edit request, a segment picked together
 * with its list and adapter, and that it has finished.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ui.segment.DonorSegmentListAdapter;

import java.util.List;

public interface DonorActionListener {
    void onDonorClicked(Donor donor);
    void onDonorEdit(Donor donor);
    void onSegmentChosen(Segment segment, Donor donor, List<Segment> segments, DonorSegmentListAdapter adapter);
    void onFinished();
}
