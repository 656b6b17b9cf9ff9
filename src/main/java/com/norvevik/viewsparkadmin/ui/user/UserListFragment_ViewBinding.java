/*
 * Binds UserListFragment's content, swipe-refresh, recycler and progress views by id and nulls
 * them in unbind.
 */
package com.norvevik.viewsparkadmin.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import org.viewspark.admin.R;

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    // contentView is taken untyped as a View; the other three are cast and throw
    // IllegalStateException naming the field on a missing id or wrong type.
    target.contentView = butterknife.internal.Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.swipeRefreshLayout =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.recyclerView =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override public void unbind() {
    UserListFragment target = this.target;
    // A second unbind throws; after unbind, setLoading would fail on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
