/*
 * Binds the three view fields of a ChatDetailAdapter.MessageViewHolder from an item view and wires
 * a click on the message body to its messageClicked method. unbind undoes this, and only once.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class ChatDetailAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    private ChatDetailAdapter.MessageViewHolder target;

    private View messageBodyView;

    public ChatDetailAdapter$MessageViewHolder_ViewBinding(final ChatDetailAdapter.MessageViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.message_body, "field 'messageContent' and method 'messageClicked'");
        target.messageContent = Utils.castView(view, R.id.message_body, "field 'messageContent'", TextView.class);
        messageBodyView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches messageClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.messageClicked(clickedView);
            }
        });
        // This is an optional lookup: when the item layout lacks error_message, errorIcon is left
        // null, and the adapter checks for that before use.
        target.errorIcon = Utils.findOptionalViewAsType(source, R.id.error_message, "field 'errorIcon'", ImageView.class);
        target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatDetailAdapter.MessageViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageContent = null;
        target.errorIcon = null;
        target.messageDate = null;
        // messageBodyView is kept from construction so its listener can still be removed after the
        // target fields are nulled.
        messageBodyView.setOnClickListener(null);
    }
}
