/*
 * Connects a MessagesListFragment to its inflated layout: the constructor looks up each view by
 * id, casts it, stores it in the fragment's field, and attaches click listeners that call getDate
 * and clearDate. Utils.findRequiredView throws when an id is missing, so a layout without any of
 * these views fails at bind time. unbind clears every field and listener and may be called only
 * once.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class MessagesListFragment_ViewBinding implements Unbinder {
  private MessagesListFragment target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View datePickerButtonView;

  private View closeDateButtonView;

  public MessagesListFragment_ViewBinding(final MessagesListFragment target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.datepicker_btn, "field 'datePickerButton' and method 'getDate'");
    target.datePickerButton = Utils.castView(view, R.id.datepicker_btn, "field 'datePickerButton'", ImageButton.class);
    datePickerButtonView = view;
    // DebouncingOnClickListener drops a second tap arriving before clicks are re-enabled on the
    // main thread, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeDateButton' and method 'clearDate'");
    target.closeDateButton = Utils.castView(view, R.id.close_btn, "field 'closeDateButton'", ImageButton.class);
    closeDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDate();
      }
    });
    target.noChatsView = Utils.findRequiredViewAsType(source, R.id.noChats, "field 'noChatsView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesListFragment target = this.target;
    // A second unbind throws, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.datePickerButton = null;
    target.dateView = null;
    target.closeDateButton = null;
    target.noChatsView = null;

    // Detaching the listeners stops the views from holding references back to the fragment.
    datePickerButtonView.setOnClickListener(null);
    datePickerButtonView = null;
    closeDateButtonView.setOnClickListener(null);
    closeDateButtonView = null;
  }
}
