package com.norvevik.viewsparkadmin;

import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;

/**
 * Listener for segment or donor selection.
 */
public interface ModelListener {
    /**
     * Called when a segment is selected.
     */
    void onSegmentSelected(Segment segment);

    /**
     * Called when a donor is selected.
     */
    void onDonorSelected(Donor donor);
}
