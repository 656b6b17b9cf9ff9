/*
 * Shows a charity's latest donations in a one-column list with pull-to-refresh. onCreateView binds
 * the views, injects dependencies, takes the charity id from the session and calls loadDonations.
 * That call waits for the injected Single<AdminApi>, after which fetchDonations runs the request
 * on an IO thread and delivers the result to setDonations on the main thread. The adapter reads
 * the same donations list, so the list is cleared before each load and the adapter is notified
 * after each change. Only one request subscription is held, and onDestroyView drops it.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DonationListFragment extends BaseFragment {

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
     * The running getLatestDonations request. Each fetchDonations replaces it.
     */
    Subscription subscription;

    /**
     * The adapter holds this same instance, so change it in place; reassigning it would leave the
     * adapter showing the old list.
     */
    ArrayList<Donation> donations = new ArrayList<>();

    DonationListAdapter adapter;

    String charityId;

    public DonationListFragment() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu first, so items already in it are not shown on this screen.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation_list,
                container, false);
        ButterKnife.bind(this, view);
        // Must run before loadDonations below, which needs adminApi.
        getComponent().injectDonationListFragment(this);

        SessionStore sessionStore = new SessionStore(getContext());
        String storedCharityId = sessionStore.getCharityId();
        // Falls back to "sample-charity" when the session has no charity id.
        charityId = sessionStore.getCharityId() == null ? "sample-charity" : storedCharityId;


        FragmentActivity activity = getActivity();
        // The adapter needs a live MainActivity to host its dialogs; any other host throws.
        if (activity != null && !activity.isDestroyed() && activity instanceof MainActivity) {
            adapter = new DonationListAdapter(donations, getContext(), (MainActivity) activity);
        } else {
            throw new RuntimeException("Parent fragment must implement newsfeed navigation.");
        }

        //create grid with 1 column mode
        GridLayoutManager layoutManager = new GridLayoutManager(
                getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(DonationListRefreshListener.create(this));

        // The field outlives the view, so entries from an earlier view are removed before
        // setDonations appends and reverses.
        donations.clear();
        loadDonations();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    final void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    final void reload() {
        donations.clear();
        adapter.notifyDataSetChanged();
        loadDonations();
    }

    public void loadDonations(){

        showLoading(true);

        // No request starts until the Single hands its AdminApi to the DonationListApiAction
        // subscriber.
        adminApi.subscribe(DonationListApiAction.create(this));

    }

    static void fetchDonations(DonationListFragment fragment, AdminApi api) {
        Observable<List<Donation>> latestDonations = api.getLatestDonations(fragment.charityId);
        // Cancels an older request still in flight, so its result cannot be appended to a list
        // that was cleared for the new one.
        if (fragment.subscription != null && !fragment.subscription.isUnsubscribed()) {
            fragment.subscription.unsubscribe();
        }
        // The call runs on the IO scheduler; result, error and terminate handlers run on the main
        // thread, where views may be touched.
        fragment.subscription = latestDonations.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DonationListTerminateAction.create(fragment))
                .unsubscribeOn(Schedulers.io())
                .subscribe(DonationListLoadedAction.create(fragment), DonationListErrorAction.getInstance());
    }

    static void hideLoading(DonationListFragment fragment) {
        fragment.showLoading(false);
    }

    static void setDonations(DonationListFragment fragment, List<Donation> result) {
        fragment.showLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.donations.addAll(result);
        // The whole list is reversed after appending. The order is right only if
        // the list was empty before, which reload and onCreateView ensure.
        Collections.reverse(fragment.donations);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Only logs. The list and views are left as they are.
     */
    static void onLoadError(Throwable throwable) {
        Log.e("Donations", "Unable to load Donations", throwable);
    }

}
