/*
 * Binds a list of donors to recycler rows showing name, email and a round picture, and gives each
 * row one of three roles. With a listener, tapping details forwards the row's donor. With actions
 * enabled for a segment that is a donor list, a locked swipe-reveal panel opens from the actions
 * icon; its delete button hands the donor, the list and this adapter to the segment callback. With
 * neither listener nor callback, the check icons toggle membership in selectedDonors, which
 * bindDonor reads back so reused rows keep their state.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ModelListener;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.segment.SegmentActions;
import com.norvevik.viewsparkadmin.util.ActivityUtils;
import com.norvevik.viewsparkadmin.util.MediaRenderer;

import java.util.ArrayList;
import java.util.List;

import org.viewspark.admin.R;

public class DonorListAdapter  extends RecyclerView.Adapter{

	private List<Donor> donors;
	private ModelListener listener;
	private Context context;
	private LayoutInflater inflater;
	private Segment segment;
	private SegmentActions segmentCallback;
	/**
	 * Public and read by bindDonor; check clicks add and remove donors directly, and contains
	 * relies on Donor equality.
	 */
	public List<Donor> selectedDonors=new ArrayList<Donor>();
	private boolean showActions;
	private MediaRenderer imageLoader;
	/**
	 * One flag for the whole adapter: every holder's constructor resets it and every actions click
	 * flips it, whichever row was tapped.
	 */
	private boolean actionsShown;

	public DonorListAdapter(Context context, List<Donor> donors, ModelListener listener, Segment segment, boolean showActions, SegmentActions callback){
		this.context = context;
		this.donors = donors;
		this.listener = listener;
		this.segmentCallback=callback;

		this.inflater = LayoutInflater.from(context);
		this.segment=segment;
		// Actions show only when requested and ActivityUtils.isActive reports false; the cast
		// means the context must be a MainActivity.
		this.showActions=showActions && !ActivityUtils.isActive((MainActivity)context);
		imageLoader = MediaRenderer.builder()
				.with(context)
				.roundImage(true)
				.useCache(true)
				.placeholder(R.drawable.group)
				.build();

	}

	public DonorViewHolder inflateViewHolder(ViewGroup parent, int viewType){
		View itemView = inflater.inflate(R.layout.item_donor_list, parent, false);
		return new DonorViewHolder(itemView);
	}

	public void onViewRecycled(DonorViewHolder holder){
		super.onViewRecycled(holder);
	}

	/**
	 * Resets every part of the row that a previous donor may have changed, because holders are
	 * reused.
	 */
	public void bindDonor(DonorViewHolder holder, int position){
		Donor donor = donors.get(position);
		holder.setDonor(donor);
		// Both branches set alpha; without the reset to 1, a dimmed row reused for an active donor
		// would stay at 30%.
		if( donor.getDeactivated()!=null && donor.getDeactivated() ) {
			holder.image.setAlpha(0.3f);
		} else {
			holder.image.setAlpha(1f);
		}
		// Clearing the image first keeps the last donor's picture from showing while the new one
		// loads.
		holder.image.setImageDrawable(null);
		holder.image.setImageBitmap(null);
		holder.image.setImageResource(android.R.color.transparent);
		holder.image.setImageURI(null);
		if(donor!=null && donor.getMedia()!=null){
			imageLoader.render(donor, holder.image);
		}else{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.group));
		}


		// A missing name or email shows the not-available label instead of leaving old text.
		holder.firstName.setText((donor.getNameToShow() != null) ? donor.getNameToShow() : context.getString(R.string.label_not_available));
		holder.email.setText((donor.getEmail() != null) ?  donor.getEmail() : context.getString(R.string.label_not_available));

		// With drag locked, the panel opens and closes only through actionsClicked and
		// deleteSegment.
		holder.swipeRevealLayout.setLockDrag(true);
		// A null isDonorList counts as false, so a segment whose flag is null hides the actions
		// icon.
		boolean isDonorList=segment!=null && com.google.common.base.Optional.fromNullable(segment.getIsDonorList()).or(false);
		// thanks is only hidden here; the other branch does not touch it.
		if(showActions && segment!=null && isDonorList){
			holder.actions.setVisibility(View.VISIBLE);
			holder.thanks.setVisibility(View.GONE);
		}else{
			holder.actions.setVisibility(View.GONE);
		}
		// Selection mode applies only when there is neither a listener nor a segment callback.
		// Example: a donor already in selectedDonors binds with checkOn visible, checkOff gone and
		// a grey background.
		if(listener==null && segmentCallback==null){
			boolean checked=selectedDonors.contains(donor);
			holder.checkOff.setVisibility(checked ? View.GONE : View.VISIBLE);
			holder.checkOn.setVisibility(checked ? View.VISIBLE : View.GONE);
			holder.frameLayout.setBackgroundColor(checked ? context.getResources().getColor(R.color.grey_textbox) : Color.WHITE);
		}else{
			holder.checkOn.setVisibility(View.GONE);
			holder.checkOff.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		onViewRecycled( (DonorViewHolder) holder);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindDonor((DonorViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return donors.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a holder is recycled only for the same position;
		// onCreateViewHolder does not use the type.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class DonorViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.donor_first_name)
		TextView firstName;
		@BindView(R.id.donor_email)
		TextView email;
		@BindView(R.id.donor_image)
		ImageView image;
		@BindView(R.id.actions)
		ImageView actions;
		@BindView(R.id.delete)
		Button delete;
		@BindView(R.id.thanks)
		Button thanks;
		@BindView(R.id.check_off)
		ImageView checkOff;
		@BindView(R.id.check_on)
		ImageView checkOn;
		@BindView(R.id.full_segment)
		SwipeRevealLayout swipeRevealLayout;
		@BindView(R.id.main_layout)
		FrameLayout frameLayout;

		/**
		 * Set on every bind and read by the click handlers; it is null until the first bind.
		 */
		private Donor donor;

		public DonorViewHolder(View itemView) {

			super(itemView);
			ButterKnife.bind(this, itemView);
			actionsShown =false;
		}

		public void setDonor(Donor donor) {
			this.donor = donor;
		}

		@OnClick(R.id.details)
		void detailsClicked(View view){
			// Without a listener, details taps do nothing.
			if(listener != null){
				Log.i("donor-adapter", "Will show donor details now.");
				listener.onDonorSelected(donor);
			}
		}

		@OnClick(R.id.actions)
		void actionsClicked(View view){

			Log.i("donor-adapter", "actionsClicked");
			// The layout's own open state decides between close and open; the flag then flips.
			if(swipeRevealLayout.isOpened()){
				swipeRevealLayout.close(true);
			}else {
				swipeRevealLayout.open(true);
			}
			actionsShown=!actionsShown;
		}

		@OnClick(R.id.delete)
		void deleteSegment(View view){
			Log.i("donor-adapter", "deleteSegment");
			// The panel closes before the callback runs; the callback also receives the full
			// donors list and this adapter.
			swipeRevealLayout.close(true);
			segmentCallback.addDonorToSegment(segment,donor,donors,DonorListAdapter.this);
		}

		@OnClick(R.id.check_on)
		void checkOnClicked(View view){
			Log.i("donor-adapter", "checkOnClicked");
			// Unchecking updates the row at once instead of waiting for a rebind, and it matches
			// what bindDonor draws for an unselected donor.
			checkOff.setVisibility(View.VISIBLE);
			checkOn.setVisibility(View.GONE);
			frameLayout.setBackgroundColor(Color.WHITE);
			selectedDonors.remove(donor);
		}

		@OnClick(R.id.check_off)
		void checkOffClicked(View view){
			Log.i("donor-adapter", "checkOffClicked");
			// Checking mirrors this: filled check, grey background, and the donor added to
			// selectedDonors.
			checkOff.setVisibility(View.GONE);
			checkOn.setVisibility(View.VISIBLE);
			frameLayout.setBackgroundColor(context.getResources().getColor(R.color.grey_textbox));
			selectedDonors.add(donor);
		}
	}
}
