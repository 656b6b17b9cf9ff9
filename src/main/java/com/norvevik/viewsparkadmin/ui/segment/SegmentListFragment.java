/*
 * Shows every segment from ViewsparkDatabase in a searchable list. allSegments caches the full,
 * sorted result of the latest load. visibleSegments is shared by reference with the adapter and
 * holds the rows on screen. Filtering copies a subset of the cache, while an empty or one-letter
 * query reloads from the database. Load results are observed on the main thread and handed to
 * handler objects built for this fragment, and the latest subscription is dropped in
 * onDestroyView.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ModelListener;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.viewspark.admin.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SegmentListFragment extends BaseFragment {

  @BindView(R.id.content_view)
  View contentView;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.search_view)
  SearchView searchView;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.progressbar)
  ProgressBar progressBar;

  private ModelListener navigator;
  private SegmentListAdapter adapter;
  private SimpleCursorAdapter suggestionAdapter;
  private Subscription loadSubscription;

  ViewsparkDatabase database;

  List<Segment> allSegments = new ArrayList<>();
  private List<Segment> visibleSegments = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Fails fast with RuntimeException unless the parent fragment implements ModelListener, which
    // the adapter uses for navigation.
    if (getParentFragment() == null || !(getParentFragment() instanceof ModelListener)) {
      throw new RuntimeException("Parent fragment must implement segment navigation.");
    }
    navigator = (ModelListener) getParentFragment();

    View view = inflater.inflate(R.layout.fragment_segment_list, container, false);
    // Views are bound and the component injected before anything below, since the list setup needs
    // the bound views and the load needs database.
    ButterKnife.bind(this, view);
    getComponent().injectSegmentListFragment(this);

    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    recyclerView.setHasFixedSize(true);
    // The adapter receives visibleSegments itself, so filterSegments and showAllSegments change
    // what it shows.
    adapter = new SegmentListAdapter(getActivity(), visibleSegments, navigator);
    recyclerView.setAdapter(adapter);

    swipeRefreshLayout.setOnRefreshListener(SegmentListRefreshListener.create(this));

    final String[] from = new String[] {""};
    final int[] to = new int[] {android.R.id.text1};
    suggestionAdapter = new SimpleCursorAdapter(getContext(), android.R.layout.simple_list_item_1, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

    searchView.setSuggestionsAdapter(suggestionAdapter);
    searchView.setIconifiedByDefault(false);

    // The framework's close button is found by resource name at runtime. If no view matches,
    // closeButton is null and setting its listener throws NullPointerException.
    int closeId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
    ImageView closeButton = (ImageView) searchView.findViewById(closeId);
    closeButton.setOnClickListener(SegmentListClickListener.create(this));

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        if (query != null && !query.equals("")) {
          filterSegments(query);
        }
        // Returning false leaves SearchView's default handling of the query in place.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Queries of two or more characters filter the cached list. Empty and one-character text
        // query the database again instead.
        if (newText != null && !newText.equals("") && newText.length() > 1) {
          filterSegments(newText);
        } else {
          reloadSegments();
        }
        return false;
      }
    });
    // doAfterTerminate runs its handler after success and after error alike, so the loading state
    // set here can end either way.
    setLoading(true);
    loadSubscription = database.getSegments()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(SegmentListReloadHandler.create(this))
            .subscribe(SegmentListLoadedHandler.create(this),
                    SegmentListErrorHandler.create(this));

    return view;
  }

  // Clears the search query and loads all segments again
  static void onSearchClosed(SegmentListFragment fragment, View view) {
    // The query is cleared without being submitted.
    fragment.searchView.setQuery("", false);
    fragment.setLoading(true);
    fragment.reloadSegments();
  }

  static void onInitialLoadFinished(SegmentListFragment fragment) {
    fragment.setLoading(false);
  }

  /**
   * Replaces the cache with the sorted result and shows all of it, which discards any active
   * filter.
   */
  static void onInitialSegmentsLoaded(SegmentListFragment fragment, List list) {
    fragment.allSegments.clear();
    fragment.allSegments.addAll(list);
    Collections.sort(fragment.allSegments, fragment.new SegmentNameComparator());
    fragment.showAllSegments();
  }

  static void onInitialLoadFailed(SegmentListFragment fragment, Throwable error) {
    Log.e("segment-list", "Unable to load segments", error);
    Snackbar.make(fragment.contentView, "Failed to load segments.", Snackbar.LENGTH_LONG).show();
  }

  /**
   * Matching is a case-insensitive substring test over the cached segments, and segments with no
   * name never match. Example: "gold" keeps "Gold Donors" and "Marigold".
   */
  private void filterSegments(String query) {
    List<Segment> filteredSegments = new ArrayList<>();
    for (Segment segment : allSegments) {
      if (segment.getName() != null && segment.getName().toLowerCase().contains(query.toLowerCase())) {
        filteredSegments.add(segment);
      }
    }
    visibleSegments.clear();
    visibleSegments.addAll(filteredSegments);
    adapter.notifyDataSetChanged();
  }

  final void showAllSegments() {
    visibleSegments.clear();
    visibleSegments.addAll(allSegments);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onDestroyView() {
    // Unsubscribing here stops a pending load from reaching views that are being released.
    if (loadSubscription != null) {
      loadSubscription.unsubscribe();
      loadSubscription = null;
    }
    super.onDestroyView();
  }

  /**
   * While loading, the progress bar replaces the list and swipe refresh is disabled.
   */
  private void setLoading(boolean isLoading) {
    progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    swipeRefreshLayout.setEnabled(!isLoading);
  }

  /**
   * The new subscription replaces the stored one, so onDestroyView cancels only the latest load.
   */
  final void reloadSegments() {
    loadSubscription = database.getSegments()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(SegmentListDoneHandler.create(this))
            .subscribe(SegmentListItemsHandler.create(this),
                    SegmentListFailureHandler.create(this));
  }

  /**
   * Also stops the swipe-refresh spinner, which a reload may have started.
   */
  static void onReloadFinished(SegmentListFragment fragment) {
    fragment.setLoading(false);
    fragment.swipeRefreshLayout.setRefreshing(false);
  }

  static void onSegmentsReloaded(SegmentListFragment fragment, List list) {
    fragment.allSegments.clear();
    fragment.allSegments.addAll(list);
    Collections.sort(fragment.allSegments, fragment.new SegmentNameComparator());
    fragment.showAllSegments();
  }

  static void onReloadFailed(SegmentListFragment fragment, Throwable error) {
    Log.e("segment-list", "Unable to load segments", error);
    Snackbar.make(fragment.contentView, "Failed to load segments.", Snackbar.LENGTH_LONG).show();
  }

  public class SegmentNameComparator implements Comparator {

    @Override
    public int compare(Object x, Object y) {
      return compareNames((Segment) x, (Segment) y);
    }

    public int compareNames(Segment s1, Segment s2) {
      // Names are compared upper-cased and a missing name counts as empty, so "beta", null and
      // "Alpha" sort as null, "Alpha", "beta".
      String name1 = (s1.getName() != null ? s1.getName().toUpperCase() : "");
      String name2 = (s2.getName() != null ? s2.getName().toUpperCase() : "");
      return name1.compareTo(name2);
    }
  }
}
