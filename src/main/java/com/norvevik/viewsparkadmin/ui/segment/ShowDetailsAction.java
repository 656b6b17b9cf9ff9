package com.norvevik.viewsparkadmin.ui.segment;

import android.widget.Toast;

import org.viewspark.admin.R;

/**
 * Run on the UI thread when a donor-list segment is tapped before it has a donor list id: there
 * is no donor list to show yet, so the user is told so instead of opening the details.
 */
final class ShowDetailsAction implements Runnable {
  private final SegmentListAdapter.UserViewHolder holder;

  private ShowDetailsAction(SegmentListAdapter.UserViewHolder holder) {
    this.holder = holder;
  }

  public static Runnable create(SegmentListAdapter.UserViewHolder holder) {
    return new ShowDetailsAction(holder);
  }

  @Override
  public void run() {
    Toast.makeText(holder.itemView.getContext(), R.string.error_creating_donor_flag, Toast.LENGTH_LONG).show();
  }
}
