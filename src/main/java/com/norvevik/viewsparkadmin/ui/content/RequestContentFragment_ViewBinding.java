/*
 * Wires RequestContentFragment to its layout. It assigns the four bound views to the fragment's
 * package-private fields and attaches click listeners that call addUser and saveRequest. The
 * clickable views are kept here so unbind can drop them. unbind clears the fragment's fields and
 * throws if called a second time.
 */
package com.norvevik.viewsparkadmin.ui.content;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class RequestContentFragment_ViewBinding implements Unbinder {
    private RequestContentFragment target;

    private View addUserView;
    private View sendView;

    public RequestContentFragment_ViewBinding(final RequestContentFragment target, View source) {
        this.target = target;

        target.loadingOverlay = Utils.findRequiredView(source, R.id.loading_overlay, "field 'loadingOverlay'");
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.usersContainer = Utils.findRequiredViewAsType(source, R.id.users_container, "field 'usersContainer'", LinearLayout.class);
        target.requestMessage = Utils.findRequiredViewAsType(source, R.id.request_content_message, "field 'requestMessage'", EditText.class);
        // The quoted text names the handler in the error thrown when this id is missing from the
        // layout.
        addUserView = Utils.findRequiredView(source, R.id.add_user, "method 'addUser'");
        // DebouncingOnClickListener drops a repeated click that arrives together with an earlier
        // one, so one fast double tap calls the handler once.
        addUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addUser(clickedView);
            }
        });
        sendView = Utils.findRequiredView(source, R.id.request_content_send, "method 'saveRequest'");
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveRequest();
            }
        });
    }

    @Override
    public void unbind() {
        RequestContentFragment fragment = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.loadingOverlay = null;
        fragment.contentView = null;
        fragment.usersContainer = null;
        fragment.requestMessage = null;

        // Only this binding's references are dropped; the click listeners stay set on the views
        // themselves.
        addUserView = null;
        sendView = null;
    }
}
