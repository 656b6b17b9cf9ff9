/*
 * A ButterKnife binding for ScheduledDonationListFragment. The constructor looks up the
 * swipe-refresh layout, the recycler view and the progress bar in the source view and stores them
 * on the fragment. unbind sets those fields back to null and drops the target, so a binding can be
 * undone only once.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class ScheduledDonationListFragment_ViewBinding implements Unbinder {
    private ScheduledDonationListFragment target;

    public ScheduledDonationListFragment_ViewBinding(ScheduledDonationListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout without any of these three ids fails at bind time.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ScheduledDonationListFragment target = this.target;
        // Because target is nulled on the first unbind, a second call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.progressBar = null;
    }
}
