/*
 * Lists a charity's scheduled payments, with pull-to-refresh and more loading on scroll, and then
 * fills in donor names. Payments come from ViewsparkDatabase.getFrequentPays. refresh runs on
 * every onResume, and reaching the last row calls loadMore, which passes a value taken from the
 * last payment's receivedOn. setPayments appends new payments and marks their donor ids with empty
 * names; fetchMissingDonors then asks AdminApi for those names, and setSubscriptions stores them
 * and redraws. The adapter reads payments and donorNames by reference, and database subscriptions
 * are kept in subscriptions and dropped in onPause.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.FrequentPay;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduledDonationListFragment extends BaseFragment {
    static final String TAG = ScheduledDonationListFragment.class.getName();

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @Inject
    Single<AdminApi> adminApi;

    @Inject
    ViewsparkDatabase database;

    /**
     * Holds only the donor-info request; payment fetches are tracked in subscriptions.
     */
    Subscription subscription;
    ArrayList<FrequentPay> payments = new ArrayList<>();
    HashMap<String, String> donorNames = new HashMap<>();

    /**
     * Reset only in onCreateView. The first payment result or error after that hides the progress
     * bar.
     */
    boolean loaded;

    ScheduleDonationListAdapter adapter;

    String charityId;

    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Stops the scroll listener from starting a second fetch. Only setPayments and onUpdateError
     * clear it.
     */
    private boolean loadingMore = false;

    public ScheduledDonationListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scheduled_donation_list,
                container, false);
        ButterKnife.bind(this, view);
        getComponent().injectScheduledDonationListFragment(this);

        SessionStore sessionStore = new SessionStore(getContext());
        String storedCharityId = sessionStore.getCharityId();
        charityId = sessionStore.getCharityId() == null ? "sample-charity" : storedCharityId;


        adapter = new ScheduleDonationListAdapter(payments, donorNames, getContext());

        //create grid with 1 column mode
        final GridLayoutManager layoutManager = new GridLayoutManager(
                getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(ScheduledDonationListRefreshListener.create(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible row reaches the last payment; with 5 payments that
                // means position 4 or more. With no payments the threshold is -1, and loadMore
                // then does nothing.
                if (!loadingMore && lastVisiblePosition >= payments.size() - 1) {
                    Log.i(TAG, "Will load more frequentPays.");
                    loadingMore = true;
                    loadMore();
                }
            }
        });

        // The view starts in the loading state; the first fetch waits for onResume.
        showLoading(true);
        loaded = false;
        payments.clear();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from an empty list.
        refresh();
    }

    @Override
    public void onPause() {
        // Stops only the payment fetches; the donor request in subscription is not in this list.
        unsubscribeAll();
        super.onPause();
    }

    private void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    final void reload() {
        refresh();
    }


    //region Fetching payments
    private Subscription fetchPayments(Long receivedOn) {
        // null goes through unchanged, and any other receivedOn is negated first, so 1500 becomes
        // -1500. Results are handled on the main thread because they touch views.
        return database.getFrequentPays(
                receivedOn != null ? -receivedOn : null
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScheduledDonationListUpdateAction.create(this), ScheduledDonationListFailureAction.create(this));
    }

    static void setPayments(ScheduledDonationListFragment fragment, List<FrequentPay> result) {
        if (!fragment.loaded) {
            fragment.showLoading(false);
            fragment.loaded = true;
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.loadingMore = false;
        // Payments already present by equals are skipped, so overlapping results add no duplicate
        // rows. Each new donor id gets an empty name, which marks it for fetchMissingDonors.
        for (FrequentPay pay : result) {
            if (!fragment.payments.contains(pay)) {
                fragment.payments.add(pay);
                if (!fragment.donorNames.containsKey(pay.getDonorId())) {
                    fragment.donorNames.put(pay.getDonorId(), "");
                }
            }
        }
        // Redraws right away when no names are missing; otherwise the redraw waits for the donor
        // request's result or error.
        fragment.fetchMissingDonors();
    }

    static void onUpdateError(ScheduledDonationListFragment fragment, Throwable throwable) {
        if (!fragment.loaded) {
            fragment.showLoading(false);
            fragment.loaded = true;
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Clearing the flag lets a later scroll try again after a failure.
        fragment.loadingMore = false;
        Log.e(TAG, "Could not fetch FrequentPays.", throwable);
    }

    final void fetchMissingDonors() {
        List<String> donorIds = new ArrayList<>();
        for (String donorId : donorNames.keySet()) {
            // Null and empty names both count as missing, so a donor whose name came back null is
            // requested again.
            if (donorNames.get(donorId) == null || donorNames.get(donorId).isEmpty()) {
                donorIds.add(donorId);
            }
        }
        if (donorIds.size() > 0) {
            adminApi.subscribe(ScheduledDonationListApiAction.create(this, donorIds));
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Cancels an earlier donor-info request still in flight, so subscription only ever holds one.
     */
    static void unsubscribe(ScheduledDonationListFragment fragment, List<String> donorIds, AdminApi api) {
        Observable<List<Donor>> infoDonors = api.getInfoDonors(fragment.charityId, donorIds);
        if (fragment.subscription != null && !fragment.subscription.isUnsubscribed()) {
            fragment.subscription.unsubscribe();
        }
        // The request runs on the IO scheduler; result, error and terminate handlers run on the
        // main thread.
        fragment.subscription = infoDonors.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(ScheduledDonationListTerminateAction.create(fragment))
                .unsubscribeOn(Schedulers.io())
                .subscribe(ScheduledDonationListLoadedAction.create(fragment), ScheduledDonationListErrorAction.create(fragment));
    }

    static void hideLoading(ScheduledDonationListFragment fragment) {
        fragment.showLoading(false);
    }

    static void setSubscriptions(ScheduledDonationListFragment fragment, List<Donor> donors) {
        Log.i(TAG, "result load donors");
        for (Donor donor : donors) {
            // Sets a name only where none is known, so names already shown stay; null donors in
            // the result are skipped.
            if (donor != null && (!fragment.donorNames.containsKey(donor.getId())
                    || fragment.donorNames.get(donor.getId()) == null
                    || fragment.donorNames.get(donor.getId()).isEmpty())) {
                fragment.donorNames.put(donor.getId(), donor.getNameToShow());
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    static void onLoadError(ScheduledDonationListFragment fragment, Throwable throwable) {
        Log.e(TAG, "Unable to load donors", throwable);
        // Redraws even on failure, so the newly added payments appear with placeholder names.
        fragment.adapter.notifyDataSetChanged();
    }
    //endregion

    private void loadMore() {
        // Needs at least one payment, because the next fetch is keyed on the last one's
        // receivedOn. Each Subscription is kept so unsubscribeAll can stop it.
        if (payments.size() > 0) {
            subscriptions.add(
                    fetchPayments(
                            payments.get(payments.size() - 1).getReceivedOn()
                    )
            );
        }
    }

    private void unsubscribeAll() {
        for (Subscription sub : subscriptions) {
            sub.unsubscribe();
        }
        // Emptied so the list does not grow across refreshes.
        subscriptions.clear();
    }

    private void refresh() {
        // Old fetches are stopped first so their results cannot land in the freshly cleared list.
        // donorNames is kept, so names already known are not requested again.
        unsubscribeAll();
        payments.clear();
        adapter.notifyDataSetChanged();
        subscriptions.add(fetchPayments(null));
    }
}
