/*
 * Shows Segment rows in a RecyclerView, filling each row's name and a description chosen by
 * segment type, and sends row taps to the ModelListener. The list is held by reference, so its
 * owner changes the contents and then calls notifyDataSetChanged. Each holder remembers the
 * Segment it last bound, so its click handler can choose between navigating and running
 * ShowDetailsAction.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ModelListener;
import com.norvevik.viewsparkadmin.util.SegmentFormatter;

import java.util.List;

import org.viewspark.admin.R;

/**
 * The list of segments.
 */
public class SegmentListAdapter extends RecyclerView.Adapter {

  private Activity activity;
  private List<Segment> segments;
  private LayoutInflater inflater;
  private ModelListener navigator;
  private boolean donorFlag;

  SegmentListAdapter(Activity activity, List<Segment> segments, ModelListener navigator) {
    this.activity = activity;
    this.segments = segments;
    this.navigator = navigator;
    inflater = LayoutInflater.from(activity);
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position gives every row its own view type, so a holder is reused only for the
    // same position.
    return position;
  }

  public UserViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    final View itemView = inflater.inflate(R.layout.item_segment_list, parent, false);
    return new UserViewHolder(itemView);
  }

  public void bindSegment(UserViewHolder holder, int position) {
    final Segment segment = segments.get(position);
    holder.setSegment(segment);
    // Visibility is reset first because an earlier bind of this holder may have hidden the
    // description.
    holder.description.setVisibility(View.VISIBLE);
    holder.name.setText(segment.getName() != null ? segment.getName() : activity.getString(R.string.label_not_available));
    // A null donor-list flag counts as false. Donor lists show only their own description. Other
    // segments prefer the formatter's text, then the description, and hide the line when both are
    // empty.
    if(Optional.fromNullable(segment.getIsDonorList()).or(false)){
      if(segment.getDescription() != null && !segment.getDescription().isEmpty()){
        holder.description.setText(segment.getDescription());
      }
      else{
        holder.description.setVisibility(View.GONE);
      }
    }
    else {
      String text = "";
      text = SegmentFormatter.describeSegment(segment, false,activity);
      if (!text.isEmpty()) {
        holder.description.setText(text);
      } else {
        if(segment.getDescription() != null && !segment.getDescription().isEmpty()){
          holder.description.setText(segment.getDescription());
        }
        else {
          holder.description.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindSegment((UserViewHolder) holder, position);
  }

  public void releaseHolder(UserViewHolder holder) {
    super.onViewRecycled(holder);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    releaseHolder((UserViewHolder) holder);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public int getItemCount() {
    return segments.size();
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so an item's id changes whenever the list is filtered.
    return position;
  }

  public class UserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.segment_name)
    TextView name;
    @BindView(R.id.segment_description)
    TextView description;

    private Segment segment;

    UserViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      donorFlag = false;
    }

    public void setSegment(Segment segment) {
      this.segment = segment;
    }

    @OnClick(R.id.full_segment)
    void userClicked(View v) {
      Log.i("segment-adapter", "Will show segment details now.");
      // Navigates for any non-donor segment, and for a donor list only when it carries a donor
      // list id. A null segment, or a donor list without that id, runs ShowDetailsAction on the UI
      // thread instead.
      if((segment != null && (Optional.fromNullable(segment.getIsDonorList()).or(false) && segment.getDonorListId() != null
              || !Optional.fromNullable(segment.getIsDonorList()).or(false)))){
        navigator.onSegmentSelected(segment);
      }
      else {
        activity.runOnUiThread(ShowDetailsAction.create(this));
      }

    }
  }
}
