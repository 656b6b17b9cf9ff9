/*
 * Butter Knife view binding for one pending-post row: the constructor looks up each required view
 * in the row's source view, stores it on the PostViewHolder or in a private field, and wires
 * debounced click listeners to holder methods, and unbind reverses all of it. Views the holder
 * needs both as a field and as a click target are stored twice, so unbind can still detach their
 * listeners after the holder fields are nulled. Each binding can be unbound only once.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import org.viewspark.admin.R;

public class PendingPostListAdapter$PostViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PendingPostListAdapter.PostViewHolder holder;

  private View publishButton;

  private View actionsButton;

  private View fullPostLayout;

  /**
   * Edit, delete and the main layout have no holder field; these private references are the only
   * way unbind can reach them to clear their listeners.
   */
  private View editButton;

  private View deleteButton;

  private View hideMenuLayout;

  public PendingPostListAdapter$PostViewHolder_ViewBinding(
          final PendingPostListAdapter.PostViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has a
    // different type, and the quoted text names the field in that error.
    holder.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    holder.postImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'", ImageView.class);
    holder.postDate = Utils.findRequiredViewAsType(source, R.id.post_date, "field 'postDate'", TextView.class);
    holder.postAuthor = Utils.findRequiredViewAsType(source, R.id.post_author, "field 'postAuthor'", TextView.class);
    holder.postContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'postContent'", TextView.class);
    holder.postStatus = Utils.findRequiredViewAsType(source, R.id.post_status, "field 'postStatus'", TextView.class);
    publishButton = Utils.findRequiredView(source, R.id.publish, "field 'publishButton' and method 'publishPost'");
    holder.publishButton = publishButton;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // and re-enabled on the next main-loop pass, so a fast double tap calls publishPost once.
    publishButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.publishPost(view);
      }
    });
    actionsButton = Utils.findRequiredView(source, R.id.actions, "field 'actionsButton' and method 'showMenu'");
    holder.actionsButton = actionsButton;
    actionsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.showMenu(view);
      }
    });
    holder.menu = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'menu'", FrameLayout.class);
    // full_post is looked up as a plain View for its click listener, then cast to
    // SwipeRevealLayout for the holder, so a view of the wrong type fails at castView.
    fullPostLayout = Utils.findRequiredView(source, R.id.full_post, "field 'swipeRevealLayout' and method 'postClicked'");
    holder.swipeRevealLayout = Utils.castView(fullPostLayout, R.id.full_post, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
    fullPostLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.postClicked(view);
      }
    });
    editButton = Utils.findRequiredView(source, R.id.edit, "method 'editPost'");
    editButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.editPost(view);
      }
    });
    deleteButton = Utils.findRequiredView(source, R.id.delete, "method 'deletePost'");
    deleteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.deletePost(view);
      }
    });
    hideMenuLayout = Utils.findRequiredView(source, R.id.main_layout, "method 'hideMenu'");
    hideMenuLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.hideMenu(view);
      }
    });
  }

  @Override
  public void unbind() {
    PendingPostListAdapter.PostViewHolder holder = this.holder;
    // A second unbind throws because this.holder was already cleared by the first.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.postTitle = null;
    holder.postImage = null;
    holder.postDate = null;
    holder.postAuthor = null;
    holder.postContent = null;
    holder.postStatus = null;
    holder.publishButton = null;
    holder.actionsButton = null;
    holder.menu = null;
    holder.swipeRevealLayout = null;

    // Removing the listeners stops these views from holding the anonymous classes that capture the
    // holder.
    publishButton.setOnClickListener(null);
    publishButton = null;
    actionsButton.setOnClickListener(null);
    actionsButton = null;
    fullPostLayout.setOnClickListener(null);
    fullPostLayout = null;
    editButton.setOnClickListener(null);
    editButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    hideMenuLayout.setOnClickListener(null);
    hideMenuLayout = null;
  }
}
