/*
 * Lists donors that can be added to a segment's flag, lets the user filter them by text and pick
 * some, then saves the picks to the flag in the local database and pops back. Loading runs in
 * stages. The database yields the ids of donors already in the flag, the SearchApi is resolved,
 * and pages of donors are requested from it. Each result page is merged into allDonors without
 * those ids or deactivated donors, sorted by name, and copied, filtered or whole, into
 * filteredDonors, which backs the adapter. Scrolling to the end requests the next page, guarded by
 * loading, currentPage and pageAmount. The host must be a parent fragment that implements
 * DonorActionListener.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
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
import com.norvevik.viewsparkadmin.api.SearchApi;
import com.norvevik.viewsparkadmin.api.dto.PaginatedResponse;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorActionListener;
import com.norvevik.viewsparkadmin.ui.donor.DonorListAdapter;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;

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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Use the {@link SegmentAddDonorFragment#newInstance(Segment)} to obtain an instance of this class.
 */
public class SegmentAddDonorFragment extends BaseFragment {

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

  @Inject
  Gson gson;
  @Inject
  ViewsparkDatabase database;
  @Inject
  Single<SearchApi> searchApi;

  /**
   * Every donor fetched so far across pages, deduplicated and sorted by name; filteredDonors is
   * derived from it.
   */
  ArrayList<Donor> allDonors = new ArrayList<>();

  /**
   * The list handed to the adapter; it is always cleared and refilled in place rather than
   * reassigned.
   */
  private ArrayList<Donor> filteredDonors = new ArrayList<>();

  /**
   * The current page request, kept so that a new request or onStop can cancel it.
   */
  Subscription donorSubscription;

  /**
   * Next page to request; after a result it becomes the returned page index plus one.
   */
  int currentPage = 0;
  /**
   * Total pages reported by the last result; it starts at 1 so the first request, for page 0, is
   * allowed.
   */
  int pageAmount = 1;
  /**
   * Page size and sort key are passed unchanged to paginateDonors.
   */
  int pageSize = 50;
  String sortField = "FIRST_NAME";

  private DonorListAdapter donorAdapter;
  private Segment segment;
  ActionBar actionBar;
  /**
   * Taken from the session, with a fixed fallback id when the session has none.
   */
  String charityId;

  /**
   * Set when a request starts, so scroll events don't start a second one. Cleared when a page
   * comes back non-empty, or when the request fails or is cancelled.
   */
  boolean loading = false;

  @OnClick(R.id.btn_clear)
  void clearSearch(View clearSearch){
    // Clearing the text fires onTextChanged with empty text, which restores the full list and
    // hides this button.
    addSegment.setText("");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    android.support.v4.app.Fragment parentFragment = getParentFragment();
    // Checked here so that a host without the interface fails as soon as the view is created.
    if (parentFragment == null || !(parentFragment instanceof DonorActionListener)) {
      throw new RuntimeException("Parent fragment must implement segment navigation.");
    }

    View view = inflater.inflate(R.layout.fragment_donor_add_segment, container, false);
    ButterKnife.bind(this, view);
    // Injection comes after binding and before gson, database and searchApi are used below.
    getComponent().injectSegmentAddDonorFragment(this);
    SessionStore sessionStore = new SessionStore(getContext());
    charityId = sessionStore.getCharityId();
    if (sessionStore.getCharityId() == null) {
      charityId = "sample-charity";
    }

    String serializedSegment = null;
    if(getArguments() != null){
      // The key matches the one newInstance writes. Without it, segment stays null, the title is
      // empty and loadDonors requests nothing.
      serializedSegment = getArguments().getString("segment", null);
    }

    if (serializedSegment != null) {
      segment = gson.fromJson(serializedSegment, Segment.class);
    }

    setHasOptionsMenu(true);

    actionBar = getBaseActivity().getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(segment != null ? segment.getName() : "");
    }

    addSegment.setHint("Add Donor");
    // filteredDonors is passed here, so changes made to it show after notifyDataSetChanged.
    donorAdapter = new DonorListAdapter(getActivity(), filteredDonors, null, segment, false, null);
    recyclerView.setAdapter(donorAdapter);
    final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Load the next page once the end of the list is reached.
        if (!loading && lastVisibleItem >= allDonors.size() - 1 && allDonors.size() > 0 && currentPage < pageAmount) {
          loading = true;
          loadDonors();
        }
      }
    });
    // Pull to refresh is routed through a handler created for this fragment.
    swipeRefreshLayout.setOnRefreshListener(SegmentAddDonorRefreshListener.create(this));

    addSegment.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence searching, int i, int i1, int i2) {
        // Nothing to do.
      }

      @Override
      public void onTextChanged(CharSequence searching, int i, int before, int count) {

        // Any non-empty text filters the list and shows the clear button; empty text puts back
        // every loaded donor.
        if (searching != null && !searching.equals("") && searching.length() >= 1) {
          btnClear.setVisibility(View.VISIBLE);
          filterDonors(searching.toString());
        } else {
          refreshDonorList();
          btnClear.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Nothing to do.
      }
    });

    // Load donors.
    setLoading(true);
    // The progress bar shown just before stays visible until setLoading(false) runs in
    // onSearchStarted or onSegmentSaveDone.
    loadDonors();

    return view;
  }

  void onRefreshRequested() {
    // Only stops the spinner; no reload is started here.
    swipeRefreshLayout.setRefreshing(false);
  }

  private void loadDonors() {
    // Nothing is queried without a segment and its donor-list id.
    if(segment != null && segment.getDonorListId() != null) {
      // Results are observed on the main thread, where the fragment's views may be touched.
      database.getDonorsInFlag(segment)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(SegmentAddDonorListHandler.create(this));
    }
  }

  void onDonorsLoaded(List<String> donorIds) {
    // Subscribes to the injected Single<SearchApi> with a handler that holds donorIds.
    searchApi.subscribe(SegmentAddDonorSearchHandler.create(this, donorIds));
  }

  void onSearchRequested(List<String> donorIds, SearchApi api) {
    // Requests page currentPage of pageSize donors for the charity, sorted by sortField.
    Observable<PaginatedResponse<Donor>> donorsObservable =
        api.paginateDonors(charityId, currentPage, pageSize, true, sortField);
    // Cancels any request still running so that only the latest page's result is merged.
    if (donorSubscription != null && !donorSubscription.isUnsubscribed()) {
      donorSubscription.unsubscribe();
    }
    // Network work runs on io threads and results arrive on the main thread.
    donorSubscription = donorsObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .doOnError(new Action1<Throwable>() {
          @Override
          public void call(Throwable error) {
            // Clearing loading on error lets the next scroll retry the same page.
            loading = false;
          }
        })
        .doAfterTerminate(SegmentAddDonorReloadHandler.create(this))
        .unsubscribeOn(Schedulers.io())
        .subscribe(SegmentAddDonorResultHandler.create(this, donorIds), SegmentAddDonorErrorHandler.getInstance());
  }

  void onSearchStarted() {
    setLoading(false);
    swipeRefreshLayout.setRefreshing(false);
  }

  void onSearchResult(List<String> donorIds, PaginatedResponse<Donor> page) {
    // For example, a result for page 0 with pageAmount 3 sets currentPage to 1. After page 2 it is
    // 3, which is no longer below pageAmount, so scrolling stops requesting.
    currentPage = page.getCurrentPage() + 1;
    pageAmount = page.getPageAmount();
    if (page.getResult().size() > 0) {
      loading = false;
    }
    // Skip donors already in the flag and deactivated donors.
    for (Donor donor : page.getResult()) {
      // allDonors.contains uses Donor's equals, so a donor already added from an earlier page is
      // not added twice.
      if (!allDonors.contains(donor) && !donorIds.contains(donor.getId())
          && (donor.getDeactivated() == null || !donor.getDeactivated())) {
        allDonors.add(donor);
      }
    }
    // The whole list is sorted after each page, so donors from different pages interleave
    // alphabetically.
    Collections.sort(allDonors, new NameComparator());
    // Reapplies the current search text so newly merged donors respect it.
    String search = addSegment.getText().toString();
    if (search.length() > 0) {
      filterDonors(search);
    } else {
      refreshDonorList();
    }
  }

  static void onSearchError(Throwable error) {
    Log.e("segment-add-segment", "Unable to refresh donors", error);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_add_donor_segment, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Hides the up arrow and clears the title before leaving, since the support action bar
        // belongs to the activity.
        if (actionBar != null) {
          actionBar.setDisplayHomeAsUpEnabled(false);
          actionBar.setTitle("");
        }
        getFragmentManager().popBackStack();
        break;
      case R.id.action_save_segment:
        saveSegment();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  private void filterDonors(String search) {
    ArrayList<Donor> tempDonors = new ArrayList<>();

    for (Donor aux : allDonors) {
      // Case-insensitive substring match on display name, then on company. For example, "ann"
      // matches the name "Joanne" or the company "Annex", and each donor is added at most once.
      if(aux.getNameToShow() != null && aux.getNameToShow().toLowerCase().contains(search.toLowerCase()))
        tempDonors.add(aux);
      else if(aux.getCompany() != null && aux.getCompany().toLowerCase().contains(search.toLowerCase()))
        tempDonors.add(aux);
    }

    filteredDonors.clear();
    filteredDonors.addAll(tempDonors);

    donorAdapter.notifyDataSetChanged();
  }

  /**
   * Shows every loaded donor in allDonors' sorted order.
   */
  final void refreshDonorList() {
    filteredDonors.clear();
    filteredDonors.addAll(allDonors);
    donorAdapter.notifyDataSetChanged();
  }


  private void saveSegment() {
    // Saves only when at least one donor is selected in the adapter; otherwise a toast says none
    // could be added.
    if (donorAdapter.selectedDonors != null & donorAdapter.selectedDonors.size() > 0) {
      // Writes the selected donors to this segment's flag; the handler given to doAfterTerminate
      // runs after either success or error.
      database.addDonorsToFlag(segment, donorAdapter.selectedDonors)
          .observeOn(AndroidSchedulers.mainThread())
          .doAfterTerminate(SegmentAddDonorDoneHandler.create(this))
          .subscribe(
              SegmentAddDonorSegmentHandler.create(this),
              SegmentAddDonorFailureHandler.getInstance()
          );
    } else{
      Toast.makeText(getContext(), getString(R.string.msg_unable_add_donor_from_segment), Toast.LENGTH_LONG).show();
    }
  }

  void onSegmentSaveDone() {
    setLoading(false);
  }

  /**
   * Confirms with a toast, hides the up arrow and returns to the previous screen.
   */
  void onSegmentSelected(Segment savedSegment) {
    Toast.makeText(getContext(), getString(R.string.msg_add_donor_success), Toast.LENGTH_LONG).show();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }
    getFragmentManager().popBackStack();
    Log.i("segment-add-segment", "added donor(s) to flag");
  }

  static void onSegmentError(Throwable error) {
    Log.e("segment-add-segment", "Unable to add donor(s) to flag", error);
  }

  /**
   * While loading, only the progress bar shows, the list is hidden and pull to refresh is
   * disabled.
   */
  private void setLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    swipeRefreshLayout.setEnabled(!loading);
  }

  public static SegmentAddDonorFragment newInstance(Segment segment){
    SegmentAddDonorFragment fragment = new SegmentAddDonorFragment();

    // Registers a DateTime adapter so that Joda DateTime fields in the segment serialize.
    Gson gson = new GsonBuilder()
        .registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter())
        .create();

    // Store the serialized segment in arguments.
    Bundle bundle = new Bundle();
    // A null segment leaves the key out, and onCreateView then treats the segment as absent.
    if (segment != null) {
      bundle.putString("segment", gson.toJson(segment));
    }
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override public void onStop() {
    super.onStop();

    // Cancels a page request still running and clears loading so that scrolling can request again
    // when the view returns.
    if (donorSubscription != null && !donorSubscription.isUnsubscribed()) {
      donorSubscription.unsubscribe();
    }
    loading = false;
  }

  public class NameComparator implements Comparator<Donor> {
    @Override
    public int compare(Donor p1, Donor p2) {
      return compareNames(p1, p2);
    }
    public int compareNames(Donor p1, Donor p2) {
      // Null names count as empty, so they sort first. Names are upper-cased before comparing, so
      // "adam" sorts before "Bea".
      String name1 = (p1.getNameToShow() != null ? p1.getNameToShow().toUpperCase() : "");
      String name2 = (p2.getNameToShow() != null ? p2.getNameToShow().toUpperCase() : "");
      return name1.compareTo(name2);
    }
  }

}
