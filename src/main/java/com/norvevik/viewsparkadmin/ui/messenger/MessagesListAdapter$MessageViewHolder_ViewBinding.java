/*
 * Binds a MessagesListAdapter.MessageViewHolder to its row view: four views are looked up by id
 * into the holder's fields, and a click on the full_message view calls chatClicked with the
 * clicked view.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class MessagesListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessagesListAdapter.MessageViewHolder target;

  public MessagesListAdapter$MessageViewHolder_ViewBinding(MessagesListAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so every row layout must contain all of these ids.
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_dot, "field 'unreadMessage'", ImageView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.donorNumber = Utils.findRequiredViewAsType(source, R.id.donor_number, "field 'donorNumber'", TextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.full_message, "method 'chatClicked'");
    fullMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chatClicked(clickedView);
      }
    });
  }

  /**
   * Held so unbind can detach the click listener; unbind nulls the holder's fields and this
   * reference, and a repeat call throws.
   */
  private View fullMessageView;
  @Override
  @CallSuper
  public void unbind() {
    MessagesListAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unreadMessage = null;
    target.messageContent = null;
    target.donorNumber = null;
    target.messageDate = null;

    fullMessageView.setOnClickListener(null);
    fullMessageView = null;
    this.target = null;
  }
}
