/*
 * Lets the user pick segments for one donor and save the donor into them. newInstance writes the
 * donor as JSON into the arguments. onCreateView checks that the parent fragment implements
 * DonorActionListener, binds the views, injects dependencies, decodes the donor, and subscribes to
 * database.getFlagsWithoutDonor for that donor. Static callbacks copy the result into segments and
 * into filteredSegments, the list the adapter shows. Typing in the search field narrows
 * filteredSegments by name. The save menu item sends the adapter's selected segments to
 * addDonorToFlags, and on success the fragment pops itself off the back stack.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.segment.DonorSegmentListAdapter;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A fragment for adding a donor to segments.
 */

public class DonorAddSegmentFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;



    @BindView(R.id.add_segment)
    EditText addSegment;

    @BindView(R.id.btn_clear)
    ImageView btnClear;

    @OnClick(R.id.btn_clear)
    void clearSearch(View view) {
        addSegment.setText("");
    }

    /**
     * The adapter keeps selectedSegments, which saveDonorToFlags reads when the user saves.
     */
    DonorSegmentListAdapter adapter;

    /**
     * segments holds the full loaded list.
     */
    ArrayList<Segment> segments = new ArrayList<>();
    /**
     * filteredSegments is the exact list instance given to the adapter, so every update clears and
     * refills it in place. Assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<Segment> filteredSegments = new ArrayList<>();

    @Inject
    ViewsparkDatabase database;

    /**
     * Kept so onDestroyView can cancel the segment load once the views it would touch are gone.
     */
    private Subscription segmentSubscription;

    @Inject
    Gson gson;

    ActionBar actionBar;

    private Donor donor;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        // The parent check runs before anything is inflated, so a wrongly hosted fragment fails at
        // once.
        Fragment parent = getParentFragment();
        if (parent == null || !(parent instanceof DonorActionListener)) {
            throw new RuntimeException("Parent fragment must implement donor navigation.");
        }

        View rootView = inflater.inflate(R.layout.fragment_donor_add_segment, container, false);
        ButterKnife.bind(this, rootView);
        // Injection has to run before the donor is decoded, because decoding uses the injected
        // gson.
        getComponent().injectDonorAddSegmentFragment(this);


        String donorJson = null;
        if (getArguments() != null) {
            donorJson = getArguments().getString("donor", null);
        }
        // Without a "donor" argument the field stays null.
        if (donorJson != null) {
            donor = gson.fromJson(donorJson, Donor.class);
        }

        // Without this call onCreateOptionsMenu is never invoked, and the save action never
        // appears.
        setHasOptionsMenu(true);

        actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(donor.getNameToShow());

        }


        // The adapter shares filteredSegments, so refilling that list and calling
        // notifyDataSetChanged is enough to redraw it.
        adapter = new DonorSegmentListAdapter(getActivity(), filteredSegments, false, null, null);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(DonorAddSegmentRefreshListener.create(this));

        addSegment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the full list and hides the clear button. For example,
                // deleting the last character gives length 0, so every segment is shown again.
                if (s == null || s.equals("") || s.length() < 1) {
                    showAllSegments();
                    btnClear.setVisibility(View.GONE);
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                    filterSegments(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Shows the progress bar and disables swipe until the after-terminate hook turns loading
        // off.
        setLoading(true);
        // observeOn moves the callbacks to the main thread because they touch views.
        // doAfterTerminate runs after the error callback as well as after success, so the spinner
        // clears either way.
        segmentSubscription = database.getFlagsWithoutDonor(donor)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DonorAddSegmentHideAction.create(this))
                .subscribe(DonorAddSegmentListAction.create(this),
                        DonorAddSegmentErrorAction.instance());


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling first keeps a late result from reaching a view hierarchy that is being
        // destroyed.
        segmentSubscription.unsubscribe();
        super.onDestroyView();
    }

    // Callbacks for the segment loading subscription.

    static void stopRefreshing(DonorAddSegmentFragment fragment) {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    static void hideLoading(DonorAddSegmentFragment fragment) {
        fragment.setLoading(false);
    }

    /**
     * Both lists are replaced with the loaded data, and the visible list shows every segment
     * whatever text is in the search field.
     */
    static void setSegments(DonorAddSegmentFragment fragment, List list) {
        fragment.segments.clear();
        fragment.segments.addAll(list);
        fragment.filteredSegments.clear();
        fragment.filteredSegments.addAll(fragment.segments);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Only logs the error. The terminate hook still hides the spinner, leaving an empty list.
     */
    static void onLoadError(Throwable error) {
        Log.e("donor-add-segment", "Unable to load segments", error);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_donor_segment, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:

                // Clears the up arrow and title before popping, so the screen below does not keep
                // this screen's action bar state.
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    actionBar.setTitle("");
                }
                getFragmentManager().popBackStack();

                handled = true;
                break;

            case R.id.action_save_segment:
                saveDonorToFlags();
                handled = true;
                break;

            default:
                // Unhandled items fall through to the superclass, whose result decides whether the
                // event counts as consumed.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Matches case-insensitive substrings over the full list and keeps the original order. For
     * example, the query "vip" matches both "VIP donors" and "Past Vips".
     */
    private void filterSegments(String query) {
        List<Segment> filtered = new ArrayList<>();

        for (Segment segment : segments) {
            if (segment.getName().toLowerCase().contains(query.toLowerCase())) {
                filtered.add(segment);
            }
        }
        filteredSegments.clear();
        filteredSegments.addAll(filtered);
        adapter.notifyDataSetChanged();
    }

    private void showAllSegments() {
        filteredSegments.clear();
        filteredSegments.addAll(segments);
        adapter.notifyDataSetChanged();
    }


    /**
     * Saves only when the adapter reports at least one selected segment. Otherwise it shows a
     * toast and makes no database call.
     */
    private void saveDonorToFlags(){
        boolean gotSelectedSegments = adapter.selectedSegments != null;
        boolean atleastOneSegmentSelected = adapter.selectedSegments.size()>0;
        boolean canSelectSegment = gotSelectedSegments & atleastOneSegmentSelected;

        if(canSelectSegment){
            // As with the load, callbacks run on the main thread and the completion hook fires
            // after either outcome.
            database.addDonorToFlags(adapter.selectedSegments,donor)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(DonorAddSegmentCompleteAction.create(this))
                    .subscribe(DonorAddSegmentDonorAction.create(this),
                            DonorAddSegmentFailureAction.instance());
        }else{
            Toast.makeText(getContext(),getString(R.string.msg_unable_add_donor),Toast.LENGTH_LONG).show();
        }
    }

    // Callbacks for the save subscription.

    static void onSaveFinished(DonorAddSegmentFragment fragment) {
        // Turns loading off, which shows the list again and re-enables swipe.
        fragment.setLoading(false);
    }

    /**
     * On success the user gets a toast, and the screen is left through popBackStack() on the fragment
     * manager.
     */
    static void onDonorAdded(DonorAddSegmentFragment fragment, Donor addedDonor) {
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.msg_success), Toast.LENGTH_LONG).show();
        // Turns off the up arrow before leaving, so the screen below does not show it.
        if (fragment.actionBar != null) {
            fragment.actionBar.setDisplayHomeAsUpEnabled(false);
        }
        fragment.getFragmentManager().popBackStack();
        Log.i("donor-add-segment", "added donor to flags");
    }

    static void onSaveError(Throwable error) {
        Log.e("donor-add-segment", "Unable to add donor to flags");
    }

    /**
     * The progress bar and the list are never visible together. Swipe is disabled while loading,
     * so a pull cannot start during a load.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(!loading);
    }

    public static DonorAddSegmentFragment newInstance(Donor donor) {
        DonorAddSegmentFragment fragment = new DonorAddSegmentFragment();
        // The donor is written with DateTimeJsonAdapter registered for org.joda.time.DateTime. onCreateView
        // reads it back with the injected gson, so both must agree on this format.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter())
                .create();

        Bundle arguments = new Bundle();
        // A null donor leaves the "donor" key absent, so onCreateView finds no JSON and its donor
        // stays null.
        if (donor != null) {
            arguments.putString("donor", gson.toJson(donor));
        }

        fragment.setArguments(arguments);
        return fragment;
    }


}
