/*
 * Connects the dashboard layout to the fragment. The constructor looks up each view by id, assigns
 * the fields the fragment reads, and installs click listeners that forward to the fragment's
 * handler methods. It keeps its own references to the six clicked views so that unbind can detach
 * their listeners. unbind is meant to be called once after construction, and it clears the
 * fragment's view fields so they no longer point at a discarded layout.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DashboardFragment target;

  private View viewDonations;

  private View viewAnalytics;

  private View viewMessenger;

  private View viewSegments;

  private View viewRequest;

  private View viewPost;

  /**
   * findRequiredView fails with the given description if an id is missing from source, and
   * castView fails if the view found is not a Button, so a layout mismatch shows up here rather
   * than later in onCreateView.
   */
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.createAndRequestContainer = Utils.findRequiredView(source, R.id.create_and_request_container, "field 'createAndRequestContainer'");
    target.createRequestLowerView = Utils.findRequiredView(source, R.id.create_request_lower_view, "field 'createRequestLowerView'");
    target.segmentsAnalyticsLowerView = Utils.findRequiredView(source, R.id.segments_analytics_lower_view, "field 'segmentsAnalyticsLowerView'");
    view = Utils.findRequiredView(source, R.id.donations, "field 'lastTwoWeeksDonations' and method 'gotToDonations'");
    target.lastTwoWeeksDonations = Utils.castView(view, R.id.donations, "field 'lastTwoWeeksDonations'", Button.class);
    viewDonations = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a fast double tap triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToDonations(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.analytics, "field 'analyticsButton' and method 'gotToPostsList'");
    target.analyticsButton = Utils.castView(view, R.id.analytics, "field 'analyticsButton'", Button.class);
    viewAnalytics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToPostsList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messenger, "field 'messengerButton' and method 'goToMessenger'");
    target.messengerButton = Utils.castView(view, R.id.messenger, "field 'messengerButton'", Button.class);
    viewMessenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToMessenger(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.segments, "field 'segments' and method 'gotToSegments'");
    target.segments = Utils.castView(view, R.id.segments, "field 'segments'", Button.class);
    viewSegments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToSegments(v);
      }
    });
    // The request and post views are click targets only; no fragment field holds them, so
    // viewRequest and viewPost are the only references kept for unbinding.
    view = Utils.findRequiredView(source, R.id.request, "method 'gotToRequestContent'");
    viewRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToRequestContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post, "method 'gotToNewPosts'");
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToNewPosts(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws here instead of reaching the already-cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so that it does not keep the old view hierarchy after its
    // view is destroyed.
    target.createAndRequestContainer = null;
    target.createRequestLowerView = null;
    target.segmentsAnalyticsLowerView = null;
    target.lastTwoWeeksDonations = null;
    target.analyticsButton = null;
    target.messengerButton = null;
    target.segments = null;

    viewDonations.setOnClickListener(null);
    viewDonations = null;
    viewAnalytics.setOnClickListener(null);
    viewAnalytics = null;
    viewMessenger.setOnClickListener(null);
    viewMessenger = null;
    viewSegments.setOnClickListener(null);
    viewSegments = null;
    viewRequest.setOnClickListener(null);
    viewRequest = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
  }
}
