/*
 * Connects ChatDetailFragment to its layout: the constructor finds each required view by id, puts
 * it in the fragment's fields and makes the send button call sendNewSms. unbind reverses all of
 * this and may run only once per binding.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class ChatDetailFragment_ViewBinding implements Unbinder {
  private ChatDetailFragment target;

  /**
   * Each lookup throws if its id is missing from source, so the layout must hold every view listed
   * here.
   */
  public ChatDetailFragment_ViewBinding(ChatDetailFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.donorNumber = Utils.findRequiredViewAsType(source, R.id.donor_number, "field 'donorNumber'", TextView.class);
    target.donorName = Utils.findRequiredViewAsType(source, R.id.donor_name, "field 'donorName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendNewSms'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageButton.class);
    sendButtonView = view;
    // The debouncing listener ignores taps that come in before an earlier tap has been handled,
    // which keeps rapid taps from firing sendNewSms several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendNewSms();
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", EditText.class);
  }

  /**
   * Kept so unbind can remove the click listener after the fragment's fields are cleared.
   */
  private View sendButtonView;
  @Override
  @CallSuper
  public void unbind() {
    ChatDetailFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.donorNumber = null;
    target.donorName = null;
    target.sendButton = null;
    target.messageText = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    this.target = null;
  }
}
