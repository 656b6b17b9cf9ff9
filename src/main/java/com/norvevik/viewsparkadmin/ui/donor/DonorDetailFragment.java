/*
 * Shows one donor's detail screen. The donor arrives as a JSON string in the fragment arguments,
 * written by newInstance; onCreateView decodes it and draws it into the name, email and image
 * views, then loads the donor's segments from the database into a list. The list stays hidden
 * behind a progress bar until that load ends. Navigation goes through the parent fragment, which
 * must implement DonorActionListener; both the home button and the add-segment click report to it.
 * Tapping the thank control offers a personalized post only when the donor has a usable email or
 * SMS channel.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.segment.DonorSegmentListAdapter;
import com.norvevik.viewsparkadmin.util.ActivityUtils;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;
import com.norvevik.viewsparkadmin.util.DialogHelper;
import com.norvevik.viewsparkadmin.util.MediaRenderer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DonorDetailFragment extends BaseFragment {

	@BindView(R.id.donor_first_name)
	TextView firstName;
	@BindView(R.id.donor_email)
	TextView email;
	@BindView(R.id.donor_image)
	ImageView image;
	@BindView(R.id.progressbar)
	ProgressBar progressBar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.add_segment)
	RelativeLayout addSegment;

	@Inject
	ViewsparkDatabase database;
	@Inject
	Gson gson;
	DonorSegmentListAdapter segmentAdapter;

	/**
	 * The same list object is handed to the segment adapter, so showSegments edits it in place
	 * rather than replacing it.
	 */
	ArrayList<Segment> segments = new ArrayList<Segment>();
	Donor donor;
	DonorActionListener navigator;
	private MainActivity mainActivity;
	private ActionBar actionBar;
	private MediaRenderer imageLoader;
	private Subscription segmentSubscription;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent must implement DonorActionListener; otherwise a RuntimeException is thrown
		// and no view is created.
		Fragment fragment = getParentFragment();
		if (fragment == null || !(fragment instanceof DonorActionListener)) {
			throw new RuntimeException("Parent fragment must implement donor navigation.");
		}
		navigator = (DonorActionListener) fragment;
		imageLoader = MediaRenderer.builder()
			.with(getContext())
			.roundImage(true)
			.useCache(true)
			.build();
		View view = inflater.inflate(R.layout.fragment_donor_detail, container, false);
		// Views are bound before anything below touches them, and injection must come before gson
		// and database are used further down.
		ButterKnife.bind(this, view);
		getComponent().injectDonorDetailFragment(this);
		setHasOptionsMenu(true);
		actionBar = getBaseActivity().getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("");
		}
		addSegment.setVisibility(View.VISIBLE);
		// Hides the parent fragment's menu while this detail screen is shown.
		fragment.setMenuVisibility(false);
		String donorString = null;
		if (getArguments() != null) {
			donorString = getArguments().getString("donor", null);

		}
		// Without a donor argument, donor stays null and the views keep their layout values.
		if (donorString != null) {
			donor = gson.fromJson(donorString, Donor.class);
			if (donor.getNameToShow() != null) {
				firstName.setText(donor.getNameToShow());
			}

			if (donor.getEmail() != null) {
				email.setText(donor.getEmail());
			}
			// A deactivated donor is drawn at 30% opacity and loses the add-segment row; the later
			// branch never makes that row visible again.
			if (donor.getDeactivated() != null && donor.getDeactivated()) {
				image.setAlpha(0.3f);
				addSegment.setVisibility(View.GONE);
			}
			imageLoader.render(donor, image);

		}
		mainActivity=(MainActivity) getActivity();
		segmentAdapter = new DonorSegmentListAdapter(getActivity(), segments, true, navigator, donor);
		recyclerView.setAdapter(segmentAdapter);

		// Segments are loaded once; a pull only dismisses the refresh indicator.
		swipeRefreshLayout.setOnRefreshListener(DonorDetailRefreshListener.create(this));

		// The after-terminate action runs whether the stream completes or fails, so loading always
		// ends once the query finishes.
		setLoading(true);

		segmentSubscription = database.getFlagsForDonor(donor)
			.observeOn(AndroidSchedulers.mainThread())
			.doAfterTerminate(DonorDetailHideAction.create(this))
			.subscribe(DonorDetailListAction.create(this), DonorDetailErrorAction.instance());

		// When ActivityUtils.isActive reports true for the host activity, the add-segment row is
		// hidden and gets no listener.
		if (ActivityUtils.isActive((MainActivity) getActivity())) {
			addSegment.setVisibility(View.GONE);
		} else {
			addSegment.setOnClickListener(DonorDetailClickListener.create(this));
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Unsubscribing before the views are torn down keeps late results from reaching the
		// adapter and views; nulling the field lets a repeat call skip this.
		if (segmentSubscription != null) {
			segmentSubscription.unsubscribe();
			segmentSubscription = null;
		}
		super.onDestroyView();
	}

	static void reload(DonorDetailFragment fragment) {
		fragment.swipeRefreshLayout.setRefreshing(false);
	}

	static void hide(DonorDetailFragment fragment) {
		fragment.setLoading(false);
	}

	/**
	 * Clears and refills the list the adapter already holds, then redraws everything; the raw List
	 * means its elements are not type-checked here.
	 */
	static void showSegments(DonorDetailFragment fragment, List list) {
		fragment.segments.clear();
		fragment.segments.addAll(list);
		fragment.segmentAdapter.notifyDataSetChanged();
	}

	static void showError(Throwable throwable) {
		Log.e("donor-detail", "Unable to load donor segments", throwable);
	}

	/**
	 * The clicked view is ignored; the edit request carries the current donor, which is null when
	 * no donor argument was given.
	 */
	static void handleClick(DonorDetailFragment fragment, View clicked) {
		fragment.navigator.onDonorEdit(fragment.donor);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = false;
		switch (item.getItemId()) {
			// Up navigation restores the action bar for the previous screen (no up arrow,
			// donor-segment tab title), tells the parent the detail is finished and pops this
			// fragment.
			case android.R.id.home:
				if (actionBar != null) {
					actionBar.setDisplayHomeAsUpEnabled(false);
					actionBar.setTitle(R.string.tabs_segment_donor);
				}
				navigator.onFinished();
				getFragmentManager().popBackStack();
				retValue = true;
				break;
			// Other items return false so they can be handled elsewhere.
			default:

		}
		return retValue;
	}

	/**
	 * true shows only the progress bar and blocks pull-to-refresh; false shows the list and allows
	 * pulling again.
	 */
	private void setLoading(boolean value) {
		progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(value ? View.GONE : View.VISIBLE);
		swipeRefreshLayout.setEnabled(!value);
	}

	public static DonorDetailFragment newInstance(Donor donor) {
		DonorDetailFragment fragment = new DonorDetailFragment();
		// The donor is serialized with a Gson that can write Joda DateTime fields; a null donor
		// leaves the bundle empty, which onCreateView treats as no donor.
		Gson gson = new GsonBuilder().registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter()).create();
		Bundle args = new Bundle();
		if (donor != null) {
			args.putString("donor", gson.toJson(donor));
		}
		fragment.setArguments(args);
		return fragment;
	}

	@OnClick(R.id.tap_thank)
	void thanksDonors(View view) {
		final String message = String.format("Do you want to create a personalized ViewSpark to %s?", firstName.getText());
		// The offer needs a donor, a notification map and one usable channel: email flag set with
		// an email present, or sms flag set with a phone number present. Example: email flag true
		// but no email, and no sms key, goes to the info dialog.
		if(donor!=null && donor.getNotifications()!=null && ((donor.getNotifications().containsKey("email") && donor.getNotifications().get("email") && donor.getEmail()!=null)
		|| (donor.getNotifications().containsKey("sms") && donor.getNotifications().get("sms") && donor.getPhoneNumber()!=null))){

			// On confirm, a post is started for this donor's id, addressed with the name currently
			// shown on screen.
			DialogHelper.showConfirmDialog(mainActivity, R.string.personalized, R.string.personalized, android.R.string.ok, android.R.string.cancel, new DialogHelper.DialogCallback() {
				@Override
				public void onTextEntered(String text) {
					Log.w("Personalized message"," positiveClick");

					mainActivity.showPostWithDetails(donor.getId(),null, firstName.getText().toString(),null);
				}
			},false,message);
		}else{
			DialogHelper.showInfoDialog(mainActivity,"\"Personalized\" ViewSpark","This donor doesn’t have any available channel to send the \"Personalized\" ViewSpark.");
		}

	}

}
