/*
 * A ButterKnife binding for DonorAddSegmentFragment. The constructor finds five views in the
 * inflated layout, stores them in the fragment's package-visible fields, and sends clicks on the
 * clear button to clearSearch. unbind undoes all of this, nulling the fields and removing the
 * click listener, and can run only once.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class DonorAddSegmentFragment_ViewBinding implements Unbinder {
    private DonorAddSegmentFragment target;

    /**
     * Kept apart from the fragment's btnClear field so that unbind can still remove the listener
     * after that field is nulled.
     */
    private View btnClearView;


    public DonorAddSegmentFragment_ViewBinding(final DonorAddSegmentFragment target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view has an unexpected type, so
        // layout mismatches fail while binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.addSegment = Utils.findRequiredViewAsType(source, R.id.add_segment, "field 'addSegment'", EditText.class);
        // The view is fetched as a plain View first so the same instance serves both the field and
        // the click method; castView then checks that it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'clearSearch'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
        btnClearView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next loop pass,
        // so a fast double tap clears the search only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.clearSearch(clicked);
                    }
                });
    }

    @Override
    public void unbind() {
        DonorAddSegmentFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.progressBar = null;
        target.addSegment = null;
        target.btnClear = null;

        // Detaching the listener drops its reference to the fragment, so the view can no longer
        // call clearSearch after unbinding.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
    }
}
