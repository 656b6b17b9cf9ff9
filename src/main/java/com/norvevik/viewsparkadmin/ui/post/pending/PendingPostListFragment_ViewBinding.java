/*
 * Butter Knife binding for PendingPostListFragment: the constructor fills the fragment's four view
 * fields from the inflated layout, throwing if any id is missing or has the wrong type, and unbind
 * nulls them again. A second unbind throws IllegalStateException because target has already been
 * cleared.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class PendingPostListFragment_ViewBinding implements Unbinder {
  private PendingPostListFragment target;

  public PendingPostListFragment_ViewBinding(PendingPostListFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PendingPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once these fields are nulled, any later call to setLoading would throw NullPointerException.
    this.target = null;

    target.contentView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
