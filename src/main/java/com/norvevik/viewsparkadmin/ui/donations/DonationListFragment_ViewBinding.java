/*
 * Binds DonationListFragment's swipe-refresh layout, recycler view and progress bar by id from its
 * inflated view. unbind sets them back to null so the fragment keeps no views once its view is
 * gone. All three lookups are required, and unbind works once.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class DonationListFragment_ViewBinding implements Unbinder {
    private DonationListFragment target;

    public DonationListFragment_ViewBinding(DonationListFragment target, View source) {
        this.target = target;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    }

    public void unbind() {
        DonationListFragment target = this.target;
        // The first unbind nulls target, so a repeated call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.swipeRefreshLayout = null;
            target.recyclerView = null;
            target.progressBar = null;
        }
    }
}
