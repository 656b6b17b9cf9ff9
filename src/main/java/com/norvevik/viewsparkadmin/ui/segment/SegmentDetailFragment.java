/*
 * Shows one donor segment, with its name, description and filter summary at the top and its
 * matching donors in a sorted list below. onCreateView decodes the segment from the JSON that
 * newInstance put in the arguments, wires the adapter and controls, then calls loadDonors.
 * loadDonors waits for the injected SearchApi and starts one of two queries, chosen by whether the
 * segment is a donor list. Both query paths share one subscription field, so starting a load
 * cancels the one before it, and onStop cancels whatever is still running. Results refill the
 * donors list that the adapter reads.
 */
package com.norvevik.viewsparkadmin.ui.segment;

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

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.api.SearchApi;
import com.norvevik.viewsparkadmin.api.dto.ListResponse;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.donor.DonorActionListener;
import com.norvevik.viewsparkadmin.ui.donor.DonorListAdapter;
import com.norvevik.viewsparkadmin.util.ActivityUtils;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;
import com.norvevik.viewsparkadmin.util.SegmentFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SegmentDetailFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.filters)
    TextView filtersTextView;
    /**
     * Parent fragment cast in onCreateView; it receives the delete, edit and refresh requests and
     * is also handed to the adapter.
     */
    SegmentActions navigator;
    /**
     * Emits the API client once it is ready; loadDonors subscribes to it, so a query is built only
     * after the client exists.
     */
    @Inject
    Single<SearchApi> searchApi;

    @Inject
    Gson gson;

    @Inject
    ViewsparkDatabase database;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.edit_segment)
    ImageView editSegment;
    @BindView(R.id.add_segment)
    RelativeLayout addSegment;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.change_text)
    TextView changeText;

    /**
     * Shared by reference with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter always sees the same instance.
     */
    ArrayList<Donor> donors = new ArrayList<>();
    /**
     * Decoded from the arguments; stays null when none were passed, and onCreateView then returns
     * before any list setup.
     */
    Segment segment;
    DonorListAdapter adapter;

    private ActionBar actionBar;
    /**
     * The current donor query; both subscribe methods and onStop read and replace it.
     */
    private Subscription subscription;

    /**
     * Charity whose donors are queried; falls back to "sample-charity" when the session holds no
     * charity id.
     */
    String charityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing parent, or one that does not implement DonorActionListener, makes the view
        // impossible to build.
        Fragment parent = getParentFragment();
        if (parent == null || !(parent instanceof DonorActionListener)) {
            throw new RuntimeException("Parent fragment must implement donor navigation.");
        }

        navigator = (SegmentActions) parent;

        final View view = inflater.inflate(R.layout.fragment_segment_detail, container, false);
        // Binding must happen before any of the view fields are used below.
        ButterKnife.bind(this, view);

        // Injection must come before the argument parsing, because the injected gson decodes the
        // segment.
        getComponent().injectSegmentDetailFragment(this);

        SessionStore sessionStore = new SessionStore(getContext());

        String storedCharityId = sessionStore.getCharityId();
        charityId = sessionStore.getCharityId() == null ? "sample-charity" : storedCharityId;

        setHasOptionsMenu(true);

        actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // Hides the parent's menu items while this detail screen is shown.
        parent.setMenuVisibility(false);


        String segmentJson = null;
        if (getArguments() != null) {
            segmentJson = getArguments().getString(ARG_MESSAGE, null);
        }

        // With no JSON, segment stays null and no view is filled in; a null name shows the
        // not-available label and a null description shows empty text.
        if (segmentJson != null) {
            segment = gson.fromJson(segmentJson, Segment.class);
            if (segment.getName() != null) {
                name.setText(segment.getName());
            } else {
                name.setText(getString(R.string.label_not_available));
            }
            if (segment.getDescription() != null) {
                description.setText(segment.getDescription());
            } else {
                description.setText("");
            }
            String filters = "";
            // A null isDonorList counts as false; donor lists get an empty filter line, and other
            // segments get the text from SegmentFormatter.
            boolean isDonorList = Optional.fromNullable(segment.getIsDonorList()).or(false);
            if (!isDonorList) {
                filters = SegmentFormatter.describeSegment(segment, true, getContext());
            }
            filtersTextView.setText(filters);
        }


        if (segment == null) {
            return view;
        }

        // A null uneditable flag counts as editable.
        boolean uneditable = segment.getUneditable() != null && segment.getUneditable();
        // Uneditable segment uses read-only adapter.
        adapter = new DonorListAdapter(getActivity(), donors, null, segment, !uneditable, navigator);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(SegmentDetailRefreshListener.create(this));

        // Shows the progress bar and disables swipe until the first load finishes.
        setLoading(true);

        loadDonors();

        // The add and edit controls appear only when isActive returns false and the segment is
        // editable; in every other case both are hidden.
        boolean isActive = ActivityUtils.isActive((MainActivity) getActivity());
        if (!isActive && !uneditable) {
            addSegment.setVisibility(View.VISIBLE);
            editSegment.setVisibility(View.VISIBLE);

            // A donor list shows the add label and a filter segment shows the change label; only
            // addText gets a click listener.
            if (segment.getIsDonorList() != null && segment.getIsDonorList()) {
                addText.setVisibility(View.VISIBLE);
                changeText.setVisibility(View.GONE);
            } else {
                addText.setVisibility(View.GONE);
                changeText.setVisibility(View.VISIBLE);
            }

            addText.setOnClickListener(SegmentDetailClickListener.create(this));
            editSegment.setOnClickListener(SegmentDetailEditClickListener.create(this));
        } else {
            addSegment.setVisibility(View.GONE);
            editSegment.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Only stops the swipe spinner; no new query is started.
     */
    void onRefreshRequested() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Passes the shown segment to the navigator's delete action.
     */
    void onDetailClicked(View v) {
        navigator.deleteSegment(segment);
    }

    /**
     * Passes the shown segment to the navigator's edit action.
     */
    void onEditClicked(View v) {
        navigator.editSegment(segment);
    }


    /**
     * Argument key under which newInstance stores the segment JSON and onCreateView reads it back.
     */
    private static final String ARG_MESSAGE = "segment";

    /**
     * Subscribes to the given donor list, replacing any running subscription.
     *
     * @param donors Donors to load from the API
     */
    private void subscribeDonors(Observable<List<Donor>> donors) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // The query runs on the io scheduler and its results arrive on the main thread, where
        // views may be touched; doAfterTerminate runs after both success and error.
        subscription = donors.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SegmentDetailDoneHandler.create(this))
                .unsubscribeOn(Schedulers.io())
                .subscribe(SegmentDetailListHandler.create(this), SegmentDetailErrorHandler.getInstance());
    }

    /**
     * Leaves loading mode and stops the swipe spinner.
     */
    void onDonorsLoadFinished() {
        setLoading(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Replaces the shared list's contents, notifies the adapter, and sorts the same list in place
     * by name.
     */
    void onDonorsLoaded(List<Donor> list) {
        this.donors.clear();
        this.donors.addAll(list);
        adapter.notifyDataSetChanged();
        Collections.sort(this.donors, new DonorNameComparator());
    }

    /**
     * Only logs the error; the list keeps its previous contents.
     */
    static void onDonorsError(Throwable error) {
        Log.e("donor-detail", "Unable to refresh donors", error);
    }

    /**
     * Subscribes to the given donor response, replacing any running subscription.
     *
     * @param donorQueries Donor response to load from the API
     */
     final void subscribeFlaggedDonors(Observable<ListResponse<Donor>> donorQueries) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // Same threading as subscribeDonors; because both methods use one subscription field, a
        // flagged load cancels a running segment load and the reverse.
        subscription = donorQueries.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SegmentDetailReloadHandler.create(this))
                .unsubscribeOn(Schedulers.io())
                .subscribe(SegmentDetailResultHandler.create(this), SegmentDetailFailureHandler.getInstance());
    }

    /**
     * Leaves loading mode and stops the swipe spinner.
     */
    void onReloadRequested() {
        setLoading(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Unwraps getResult() from the response into the shared list, then notifies the adapter and
     * sorts the list.
     */
    void onDonorsReceived(ListResponse<Donor> response) {
        donors.clear();
        donors.addAll(response.getResult());
        adapter.notifyDataSetChanged();
        Collections.sort(donors, new DonorNameComparator());
    }

    /**
     * Only logs the error; the list keeps its previous contents.
     */
    static void onDonorsFailure(Throwable error) {
        Log.e("donor-detail", "Unable to refresh donors", error);
    }

    /**
     * Loads donors either as a flagged donor list or by the segment's filters.
     */
    private void loadDonors() {
        boolean isDonorList = Optional.fromNullable(segment.getIsDonorList()).or(false);
        // A donor list with no donorListId starts no query at all; a filter segment is always
        // queried.
        if (isDonorList) {
            if (segment.getDonorListId() != null) {
                searchApi.subscribe(SegmentDetailSearchResultHandler.create(this));
            }
        } else {
            searchApi.subscribe(SegmentDetailSearchHandler.create(this));
        }
    }

    /**
     * Builds the flagged-donor query from charityId and the segment's donorListId.
     */
    void onSearchApiReady(SearchApi api) {
        subscribeFlaggedDonors(api.getDonorsForFlag(charityId, segment.getDonorListId()));
    }

    /**
     * Builds the segment query from charityId and the segment's id.
     */
    void onSearchApiLoaded(SearchApi api) {
        subscribeDonors(api.getDonorsForSegment(charityId, segment.getId()));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Only the Up item is handled; for any other item the method returns false so other
        // handlers can take it.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the Up arrow and restores the tab title that onCreateView cleared, before
                // leaving the screen.
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    actionBar.setTitle(R.string.tabs_segment_donor);
                }

                // Asks the parent to refresh its segments, then pops this fragment off the back
                // stack.
                navigator.refreshSegments();

                getFragmentManager().popBackStack();

                result = true;
                break;
        }

        return result;
    }

    /**
     * When loading is true, the progress bar shows, the list is hidden and swipe is disabled;
     * false reverses all three.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(!loading);
    }


    /**
     * Serializes the segment to JSON with a Joda DateTime adapter; a null segment leaves the
     * arguments empty, so the fragment shows nothing.
     */
    public static SegmentDetailFragment newInstance(Segment segment) {
        SegmentDetailFragment fragment = new SegmentDetailFragment();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter())
                .create();

        Bundle args = new Bundle();
        if (segment != null) {
            args.putString(ARG_MESSAGE, gson.toJson(segment));
        }

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Cancels any running query so no results are delivered to the views after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    /**
     * Raw Comparator that casts both arguments to Donor, so it only works on donor lists.
     */
    public class DonorNameComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByName((Donor) o1, (Donor) o2);
        }

        /**
         * Compares the uppercased names, with a null name treated as "": for example "bob" against
         * "Alice" compares "BOB" with "ALICE", so Alice comes first, and a donor with no name
         * comes before both.
         */
        public int compareByName(Donor a, Donor b) {
            String firstName = a.getNameToShow() != null ? a.getNameToShow().toUpperCase() : "";
            String secondName = b.getNameToShow() != null ? b.getNameToShow().toUpperCase() : "";
            return firstName.compareTo(secondName);
        }
    }
}
