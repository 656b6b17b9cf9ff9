/*
 * Assigns the list fragment's content view, swipe refresh layout, recycler view and progress bar
 * from the inflated layout by id, and unbind sets those four fields back to null; unbind may run
 * only once.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  public PostListFragment_ViewBinding(PostListFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks content_view, so a layout missing any of these
    // views fails when bound.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PostListFragment target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.contentView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
