package com.norvevik.viewsparkadmin.ui.segment;

import android.util.Log;
import android.widget.Toast;

import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.ui.donor.DonorListAdapter;

import java.util.List;

import org.viewspark.admin.R;

import rx.functions.Action1;

/**
 * Success callback for deleteDonorFromFlag in addDonorToSegment. The emitted value is ignored. The
 * donor is removed from the list the caller passed before adapter.notifyDataSetChanged() is called. getContext() is
 * read when the callback runs, so the container must still have a context then.
 */
final class DeleteDonorSuccessAction implements Action1 {
  private final SegmentDonorContainerFragment container;
  private final List donorList;
  private final Donor donor;
  private final DonorListAdapter adapter;

  private DeleteDonorSuccessAction(SegmentDonorContainerFragment container, List donorList,
      Donor donor, DonorListAdapter adapter) {
    this.container = container;
    this.donorList = donorList;
    this.donor = donor;
    this.adapter = adapter;
  }

  public static Action1 create(SegmentDonorContainerFragment container, List donorList, Donor donor,
      DonorListAdapter adapter) {
    return new DeleteDonorSuccessAction(container, donorList, donor, adapter);
  }

  @Override public void call(Object new_status) {
    donorList.remove(donor);
    adapter.notifyDataSetChanged();
    Toast.makeText(container.getContext(), container.getString(R.string.msg_deleted),
        Toast.LENGTH_LONG).show();
    Log.i("segment-donor-container", "deleteDonorFromFlag successfully");
  }
}
