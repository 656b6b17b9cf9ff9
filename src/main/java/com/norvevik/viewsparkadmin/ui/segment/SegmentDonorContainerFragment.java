/*
 * Hosts the segment and donor screens as child fragments inside one content view and answers the
 * segment and donor callbacks coming from those children. On first creation it places a
 * SegmentDonorFragment. Each later screen replaces it through a back-stacked transaction that
 * first hides this fragment's options menu and expands the app bar, and refreshSegments or
 * onFinished turns the menu back on. Flag removals go through database.deleteDonorFromFlag: the
 * success callback edits the caller's list and adapter in place, stream errors are only logged,
 * and exceptions thrown while starting the call show a toast.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.donor.DonorActionListener;
import com.norvevik.viewsparkadmin.ui.donor.DonorAddSegmentFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorDetailFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorListAdapter;
import com.norvevik.viewsparkadmin.util.ActivityUtils;

import java.util.List;

import org.viewspark.admin.R;

public class SegmentDonorContainerFragment extends BaseFragment
    implements DonorActionListener, SegmentActions {
  /**
   * Read by addDonorToSegment and onSegmentChosen but not assigned in this class, so it must be
   * set before either runs.
   */
  ViewsparkDatabase database;
  private SegmentDonorFragment segmentDonorFragment;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle b) {
    View v = inflater.inflate(R.layout.fragment_segment_donor_container, container, false);
    ButterKnife.bind(this, v);
    getComponent().injectSegmentHolder(this);
    setHasOptionsMenu(true);
    // Runs only on first creation; after a state restore the child manager brings back its own
    // fragments, and segmentDonorFragment stays null.
    if (b == null) {
      segmentDonorFragment = new SegmentDonorFragment();
      getChildFragmentManager()
          .beginTransaction()
          .replace(R.id.content_view, segmentDonorFragment)
          .commit();
    }
    return v;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_fragment_segments_list, menu);
    MenuItem menuItem = menu.findItem(R.id.action_new_segment);
    // The cast has no instanceof guard, so the host must be a MainActivity whenever the menu is
    // built; the new-segment item shows only while ActivityUtils.isActive returns false.
    if (ActivityUtils.isActive(((MainActivity) getActivity()))) {
      menuItem.setVisible(false);
    } else {
      menuItem.setVisible(true);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    // Only the new-segment item is handled here and returns true; every other id goes to the
    // superclass.
    switch (item.getItemId()) {
      case R.id.action_new_segment:
        openNewSegmentEditor();
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  private void openNewSegmentEditor() {
    SegmentEditFragment f = new SegmentEditFragment();
    f.loadColors(getContext());
    showChildFragment(f);
  }

  /**
   * Calls popBackStack() on the child fragment manager, then shows the menu again that showChildFragment hid.
   */
  @Override
  public void refreshSegments() {
    getChildFragmentManager().popBackStack();
    setMenuVisibility(true);
  }

  @Override
  public void showSegmentDetails(Segment segment) {
    showChildFragment(SegmentDetailFragment.newInstance(segment));
  }

  @Override
  public void deleteSegment(Segment segment) {
    // Shows SegmentAddDonorFragment for the given segment, expanding the app bar without animation
    // before the swap.
    if (getActivity() instanceof MainActivity) {
      AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
      if (appBarLayout != null) {
        appBarLayout.setExpanded(true, false);
      }
    }
    showChildFragment(SegmentAddDonorFragment.newInstance(segment));
  }

  @Override
  public void editSegment(Segment segment) {
    showChildFragment(SegmentEditFragment.newInstance(segment, getContext()));
  }

  @Override
  public void addDonorToSegment(
      final Segment segment,
      final Donor donorToAdd,
      final List<Donor> donorList,
      final DonorListAdapter donorListAdapter) {
    try {
      // On success, DeleteDonorSuccessAction removes donorToAdd from donorList and refreshes
      // donorListAdapter; errors emitted by the stream go to DeleteDonorErrorAction, which only
      // logs them.
      database.deleteDonorFromFlag(segment, donorToAdd).subscribe(
          DeleteDonorSuccessAction.create(this, donorList, donorToAdd, donorListAdapter),
          DeleteDonorErrorAction.getInstance());
    } catch (Exception e) {
      // Reached only by exceptions thrown synchronously while building or subscribing to the call,
      // not by errors the stream emits later.
      Toast.makeText(getContext(), getString(R.string.msg_delete_flag_error), Toast.LENGTH_LONG)
          .show();
      Log.e("segment-donor-container", "Flag doesn't belong to donor ");
    }
  }

  /**
   * Hides this fragment's menu and, when an app bar exists, calls setExpanded(true, false) on it before the
   * child is swapped in. onFinished or refreshSegments turns the menu back on.
   */
  private void showChildFragment(android.support.v4.app.Fragment fragment) {
    setMenuVisibility(false);
    if (getActivity() instanceof MainActivity) {
      AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
      if (appBarLayout != null) {
        appBarLayout.setExpanded(true, false);
      }
    }
    // addToBackStack lets the back button or refreshSegments' popBackStack return to the previous
    // child, and the second animation pair plays on that pop.
    getChildFragmentManager()
        .beginTransaction()
        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        .replace(R.id.content_view, fragment)
        .addToBackStack((String) null)
        .commit();
  }

  @Override
  public void onDonorEdit(Donor donor) {
    if (getActivity() instanceof MainActivity) {
      AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
      if (appBarLayout != null) {
        appBarLayout.setExpanded(true, false);
      }
    }
    // Menu hiding and the back-stacked swap come from showChildFragment.
    showChildFragment(DonorAddSegmentFragment.newInstance(donor));
  }

  @Override
  public void onSegmentChosen(
      final Segment segment,
      final Donor donor,
      final List<Segment> list,
      DonorSegmentListAdapter ad) {
    // On success, the caller's own list is changed in place before ad.notifyDataSetChanged() is called. Stream errors
    // are only logged, with no toast.
    try {
      database.deleteDonorFromFlag(segment, donor).subscribe(
          DonorSegmentLoadAction.create(this, list, segment, ad),
          ErrorLogAction.getInstance());
    } catch (Exception e) {
      // Same split as in addDonorToSegment: only synchronous failures reach this toast.
      Toast.makeText(getContext(), getString(R.string.msg_delete_flag_error), Toast.LENGTH_LONG)
          .show();
      Log.e("segment-donor-container", "Flag doesn't belong to donor ");
    }
  }

  /**
   * Removes the segment from the given list by equals(), refreshes ad and shows a toast through
   * fragment. getString throws unless fragment is still attached. result is not read.
   */
  static void onDonorSegmentLoad(SegmentDonorContainerFragment fragment, List list, Segment segment,
      DonorSegmentListAdapter ad, Void result) {
    list.remove(segment);
    ad.notifyDataSetChanged();
    Toast.makeText(fragment.getContext(), fragment.getString(R.string.msg_deleted), Toast.LENGTH_LONG)
        .show();
    Log.i("segment-donor-container", "deleteDonorFromFlag successfully");
  }

  /**
   * Logs a fixed message; the Throwable itself is not written to the log.
   */
  static void logError(Throwable error) {
    Log.e("segment-donor-container", "deleteDonorFromFlag error");
  }

  @Override
  public void onFinished() {
    // Undoes the setMenuVisibility(false) made when a child was pushed; unlike refreshSegments, it
    // does not pop the back stack.
    setMenuVisibility(true);
  }

  @Override
  public void onDonorClicked(Donor donor) {
    // Repeats showChildFragment's steps inline for DonorDetailFragment: expand the app bar, hide
    // the menu, then do an animated, back-stacked replace.
    if (getActivity() instanceof MainActivity) {
      AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
      if (appBarLayout != null) {
        appBarLayout.setExpanded(true, false);
      }
    }
    setMenuVisibility(false);
    DonorDetailFragment fragment = DonorDetailFragment.newInstance(donor);
    getChildFragmentManager()
        .beginTransaction()
        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        .replace(R.id.content_view, fragment)
        .addToBackStack((String) null)
        .commit();
  }
}
