/*
 * Shows a list of segments as swipe-reveal rows and picks one of three row modes on each bind. In
 * the first, actions and check are hidden. In the second, an actions icon slides the row open to a
 * delete control. In the third, a check toggle adds or removes the row's segment in the public
 * selectedSegments list. Delete passes the row's segment, the donor, the full list and this
 * adapter to the DonorActionListener. Bind casts the context to MainActivity, so the adapter has
 * to be built with that activity.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.donor.DonorActionListener;
import com.norvevik.viewsparkadmin.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.viewspark.admin.R;

public class DonorSegmentListAdapter extends RecyclerView.Adapter {

  /**
   * Shared by all rows, not kept per row; each new holder resets it to false and each actions tap
   * flips it.
   */
  private boolean swipeOpen;
  /**
   * Filled and emptied by the check icons in non-editable mode; bind reads it through contains, so
   * membership follows Segment's equals.
   */
  public List<Segment> selectedSegments = new ArrayList<>();
  private List<Segment> segments;
  private LayoutInflater inflater;
  private Context context;
  private boolean editable;
  private final DonorActionListener navigator;
  private final Donor donor;


  public DonorSegmentListAdapter(Context context, List<Segment> segments, boolean editable, DonorActionListener navigator, Donor donor) {
    this.context = context;
    this.segments = segments;
    this.inflater = LayoutInflater.from(context);
    this.editable = editable;
    this.navigator = navigator;
    this.donor = donor;
  }

  /**
   * Returning the position makes every row its own view type, so RecyclerView reuses a recycled
   * holder only for the same position.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createSegmentViewHolder(parent, viewType);
  }

  public SegmentViewHolder createSegmentViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View view = inflater.inflate(R.layout.item_donor_detail_segment, parent, false);
    return new SegmentViewHolder(view);
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindSegmentViewHolder((SegmentViewHolder) holder, position);
  }

  public void bindSegmentViewHolder(SegmentViewHolder holder, int position) {
    Segment segment = segments.get(position);
    holder.setSegment(segment);

    // A missing name shows the not-available label instead of blank text.
    holder.name
        .setText(segment.getName() != null ? segment.getName() : context.getString(R.string.label_not_available));

    // Visibility is reset to VISIBLE first, so a holder that last showed a segment with no
    // description shows the new one.
    holder.description.setVisibility(View.VISIBLE);
    if (segment.getDescription() != null)
      holder.description.setText(segment.getDescription());
    else
      holder.description.setVisibility(View.GONE);

    // Drag is locked, so the row opens only through actionsClicked, not by swiping.
    holder.swipeRevealLayout.setLockDrag(true);

    // The first matching case wins: an active MainActivity hides both icons whatever editable is.
    // Otherwise editable shows the actions icon, and the last case shows the check state.
    if (ActivityUtils.isActive((MainActivity)context)) {
      holder.actions.setVisibility(View.GONE);
      holder.checkOn.setVisibility(View.GONE);
    }
    else if (editable) {
      holder.actions.setVisibility(View.VISIBLE);
      holder.checkOn.setVisibility(View.GONE);
    } else {
      holder.actions.setVisibility(View.GONE);
      // Restores the selection look from selectedSegments on every bind. For example, a selected
      // segment shows check-on, hides check-off and gets the grey background, matching what
      // checkOffClicked set.
      boolean selected = selectedSegments.contains(segment);
      holder.checkOn.setVisibility(selected ? View.VISIBLE : View.GONE);
      holder.checkOff.setVisibility(selected ? View.GONE : View.VISIBLE);
      holder.frameLayout.setBackgroundColor(selected ? context.getResources().getColor(R.color.grey_textbox) : Color.WHITE);
    }
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    attachSegmentViewHolder((SegmentViewHolder) holder);
  }

  /**
   * Only forwards to the base adapter's onViewRecycled; no row state is cleared here.
   */
  public void attachSegmentViewHolder(SegmentViewHolder holder) {
    super.onViewRecycled(holder);
  }

  @Override
  public int getItemCount() {
    return segments.size();
  }

  /**
   * Ids equal positions, so they move with the row index rather than staying with a segment.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  public class SegmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Replaced on every bind so the click handlers act on the segment currently shown in this row.
     */
    private Segment segment;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.actions)
    ImageView actions;
    @BindView(R.id.check_on)
    ImageView checkOn;
    @BindView(R.id.check_off)
    ImageView checkOff;
    @BindView(R.id.full_segment)
    SwipeRevealLayout swipeRevealLayout;
    @BindView(R.id.main_layout)
    FrameLayout frameLayout;


    SegmentViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      swipeOpen = false;
    }

    public void setSegment(Segment segment) {
      this.segment = segment;
    }

    /**
     * Opens the row when it is closed and closes it when it is open, both animated, exposing or
     * hiding the delete control.
     */
    @OnClick(R.id.actions)
    void actionsClicked(View view) {
      Log.i("donor-segment-adapter", "actionsClicked");
      if (swipeRevealLayout.isOpened())
          swipeRevealLayout.close(true);
      else
          swipeRevealLayout.open(true);
      // The adapter-wide flag is flipped after the call; the branch follows this row's own state.
      swipeOpen = !swipeOpen;
    }

    @OnClick(R.id.delete)
    void deleteSegment(View view){
      Log.i("donor-segment-adapter", "deleteSegment");

      // The row is closed before the hand-off so it is not left open, whatever the listener then
      // does with the list.
      swipeRevealLayout.close(true);

      navigator.onSegmentChosen(segment, donor, segments, DonorSegmentListAdapter.this);

    }

    /**
     * Undoes checkOffClicked: restores the white background and removes the first equal entry from
     * selectedSegments.
     */
    @OnClick(R.id.check_on)
    void checkOnClicked(View view){
      Log.i("donor-segment-adapter", "checkOnClicked");
      checkOff.setVisibility(View.VISIBLE);
      checkOn.setVisibility(View.GONE);
      frameLayout.setBackgroundColor(Color.WHITE);
      selectedSegments.remove(segment);
    }

    /**
     * Marks the row selected; the grey colour and check-on icon match what bind shows for a
     * segment already in selectedSegments.
     */
    @OnClick(R.id.check_off)
    void checkOffClicked(View view){
      Log.i("donor-segment-adapter", "checkOffClicked");
      checkOff.setVisibility(View.GONE);
      checkOn.setVisibility(View.VISIBLE);
      frameLayout.setBackgroundColor(context.getResources().getColor(R.color.grey_textbox));
      selectedSegments.add(segment);
    }
  }
}
