/*
 * Shows a charity's donors in a scrolling list, loaded page by page from the search API, and
 * switches to a text search when the query is long enough. Each load first subscribes to the
 * injected SearchApi single. The request then runs on an io thread, and small action objects
 * deliver its results on the main thread to the static handlers here. One shared subscription
 * holds the request in flight: starting a request cancels the previous one, and onStop cancels it
 * too. Paging state is reset by reload and advanced by each page result.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.ModelListener;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.api.SearchApi;
import com.norvevik.viewsparkadmin.api.dto.DonorResponse;
import com.norvevik.viewsparkadmin.api.dto.PaginatedResponse;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DonorListFragment extends BaseFragment {
    @Inject
    Single<SearchApi> searchApiSingle;

    @Inject
    Single<AdminApi> adminApiSingle;

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * The adapter is built with this exact list. Handlers change it in place and call
     * notifyDataSetChanged, so reassigning the field would detach the adapter.
     */
    List<Donor> donors = new ArrayList<>();
    /**
     * Maps donor id to email. The page-append logic uses it to skip donors already shown; reload
     * clears it.
     */
    HashMap<String, String>emailsById = new HashMap<>();
    DonorListAdapter adapter;
    /**
     * loadingMore blocks a second page load while one is pending. currentPage is the next page
     * index to request, and pageAmount is the bound read from the last result.
     */
    boolean loadingMore = false;
    int currentPage = 0;
    int pageAmount = 1;
    int pageSize = 50;
    String sortBy = "NAME";

    /**
     * Charity id sent with every request; onCreateView always sets it.
     */
    String charity;
    String lastName;

    private ModelListener navigation;
    /**
     * The single request in flight. Each new request cancels it first, so a slower earlier
     * response can't overwrite the newer list.
     */
    Subscription subscription;
    private SimpleCursorAdapter suggestionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fragment parent = getParentFragment();
        // The parent fragment must implement ModelListener, because the adapter uses it for
        // navigation. Otherwise creation fails immediately.
        if(parent != null && parent instanceof ModelListener) {
            navigation = (ModelListener)parent;
        } else {
            throw new RuntimeException("Parent fragment must implement donor navigation.");
        }

        View v = inflater.inflate(R.layout.fragment_donor_list, container, false);
        ButterKnife.bind(this, v);
        // Injection has to come before reload, since reload reads searchApiSingle.
        getComponent().injectDonorListFragment(this);

        SessionStore store = new SessionStore(this.getContext());
        String charityId = store.getCharityId();
        // With no stored charity id, requests fall back to the "sample-charity" id.
        charity = store.getCharityId() == null ? "sample-charity" : charityId;

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setHasFixedSize(true);
        adapter = new DonorListAdapter(getActivity(), donors, navigation, null, true, null);

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Next-page rule. Example: 50 donors shown, last visible position 49, query empty,
                // currentPage 1, pageAmount 3; this loads page 1. A non-empty query or a pending
                // load blocks paging.
                if(!loadingMore && lastVisibleItem >= donors.size() - 1 && donors.size() > 0 && searchView.getQuery().toString().isEmpty()
                        && currentPage < pageAmount) {
                    loadingMore = true;
                    loadNextPage();
                }
            }
        });

        // query suggestion
        final String[] from = new String[] {""};
        final int[] to = new int[] {android.R.id.text1};
        suggestionAdapter = new SimpleCursorAdapter(getContext(), android.R.layout.simple_list_item_1, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        searchView.setSuggestionsAdapter(suggestionAdapter);
        searchView.setIconifiedByDefault(false);

        // The close button is found by its platform resource id, so clearing goes through the
        // listener that resets and reloads.
        int closeButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = (ImageView)searchView.findViewById(closeButtonId);
        closeButton.setOnClickListener(DonorListClearSearchListener.create(this));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Only queries of two or more characters search. For example, "a" or "" reloads
                // the first page, while "ab" searches.
                if(s != null && !s.equals("") && s.length() > 1) {
                    searchDonors(s);
                } else {
                    reload();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Unlike typing, submitting searches even a single-character query.
                if(s != null && !s.equals("")) {
                    searchDonors(s);
                }
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(RefreshAction.create(this));

        // The loader shows until the first request terminates, when a completion action can hide
        // it.
        setLoading(true);
        reload();
        return v;
    }

    /**
     * While loading, the list is hidden and swipe-to-refresh is disabled, so a pull can't start an
     * overlapping request.
     */
    void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);

        swipeRefreshLayout.setEnabled(!loading);
    }

    static void reload(DonorListFragment fragment) {
        fragment.reload();
        fragment.searchView.setQuery("", false);
    }

    final void reload() {

        // Resetting these makes the next request ask for page 0 and allows paging again.
        currentPage = 0;
        pageAmount = 1;
        loadingMore = false;
        emailsById.clear();

        searchApiSingle.subscribe(SearchApiAction.create(this));
    }

    static void onSearchApiReady(DonorListFragment fragment, SearchApi api) {
        // Requests page currentPage of pageSize donors, ordered by sortBy, for the current
        // charity.
        Observable<PaginatedResponse<Donor>> request = api.paginateDonors(fragment.charity, fragment.currentPage, fragment.pageSize, false, fragment.sortBy);
        if(fragment.subscription != null && !fragment.subscription.isUnsubscribed()) {
            fragment.subscription.unsubscribe();
        }
        // The network call runs on an io thread and results return on the main thread.
        // doAfterTerminate runs after both success and error, so the loader is cleared either way.
        fragment.subscription = request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(DonorCompleteAction.create(fragment))
                .unsubscribeOn(Schedulers.io()).subscribe(DonorSearchResultAction.create(fragment), DonorErrorAction.create(fragment));
    }

    static void onDonorsComplete(DonorListFragment fragment) {
        fragment.setLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    static void onSearchResult(DonorListFragment fragment, PaginatedResponse<Donor> response) {
        // The server's page index plus one becomes the next page to fetch. Example: page 0
        // returned, so currentPage becomes 1.
        fragment.currentPage = response.getCurrentPage() + 1;
        fragment.pageAmount = response.getPageAmount();
        // A first-page result replaces the list instead of appending to it.
        fragment.donors.clear();
        fragment.donors.addAll(response.getResult());
        for (Donor donor : fragment.donors) {
            fragment.emailsById.put(donor.getId(), donor.getEmail());
        }
        if (!fragment.donors.isEmpty()) {
            fragment.lastName = fragment.donors.get(fragment.donors.size() - 1).getNameToShow();
        }
        // Sorting happens after the last donor's name is recorded, so lastName reflects the
        // server's order, not the sorted one.
        Collections.sort(fragment.donors, new DonorNameComparator());
        fragment.adapter.notifyDataSetChanged();
    }

    static void onDonorsError(DonorListFragment fragment, Throwable throwable) {
        Log.e("donor-list", "Unable to refresh donors", throwable);
        Snackbar.make(fragment.contentView, "Failed to refresh donors.", Snackbar.LENGTH_LONG).show();
    }

    public void searchDonors(String text) {
        setLoading(true);
        // Clearing loadingMore lets paging resume once the query is cleared.
        loadingMore = false;
        searchApiSingle.subscribe(SearchQueryAction.create(this, text));
    }

    static void onSearchQuery(DonorListFragment fragment, String text, SearchApi api) {
        // Fetches donors matching the text for the charity in one response, with no page state.
        Observable<DonorResponse> request = api.getDonors(fragment.charity, text, false, true);
        if(fragment.subscription != null && !fragment.subscription.isUnsubscribed()) {
            fragment.subscription.unsubscribe();
        }
        fragment.subscription = request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(DonorSearchDoneAction.create(fragment))
                .unsubscribeOn(Schedulers.io()).subscribe(DonorResultAction.create(fragment), DonorSearchErrorAction.create(fragment));
    }

    static void onDonorsLoaded(DonorListFragment fragment, DonorResponse response) {
        // Replaces the list with the matches but leaves the paging fields alone; the scroll
        // listener won't page while the query is non-empty.
        fragment.donors.clear();
        fragment.donors.addAll(response.getDonors());
        Collections.sort(fragment.donors, new DonorNameComparator());
        fragment.adapter.notifyDataSetChanged();
    }

    static void onSearchError(DonorListFragment fragment, Throwable throwable) {
        Log.e("donor-list", "Unable to load donors by search", throwable);
        Snackbar.make(fragment.contentView, "Failed to load donors by search.", Snackbar.LENGTH_LONG).show();
    }

    private void loadNextPage() {
        searchApiSingle.subscribe(SearchApiResultAction.create(this));
    }

    static void onSearchApiLoaded(DonorListFragment fragment, SearchApi api) {
        // Same request as the first page, but currentPage has already advanced.
        // DonorPageLoadedAction appends the results rather than replacing them.
        Observable<PaginatedResponse<Donor>> request = api.paginateDonors(fragment.charity, fragment.currentPage, fragment.pageSize, false, fragment.sortBy);
        if(fragment.subscription != null && !fragment.subscription.isUnsubscribed()) {
            fragment.subscription.unsubscribe();
        }
        fragment.subscription = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SearchCompleteAction.create(fragment)).unsubscribeOn(Schedulers.io())
                .subscribe(DonorPageLoadedAction.create(fragment), DonorPageLoadErrorAction.instance());
    }

    static void onSearchComplete(DonorListFragment fragment) {
        fragment.setLoading(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop stops callbacks from touching the views after the fragment stops.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
