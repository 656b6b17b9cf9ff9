/*
 * Connects a PostListAdapter.PostViewHolder to the views of one list row: each annotated field
 * gets the view with its id, and clicks on full_post go to the holder's postClicked. unbind
 * reverses the wiring and may run only once.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class PostListAdapter$PostViewHolder_ViewBinding implements Unbinder {
  private PostListAdapter.PostViewHolder target;

  private View fullPostView;

  public PostListAdapter$PostViewHolder_ViewBinding(final PostListAdapter.PostViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view has another type,
    // so a bad layout fails at bind time and not on first use.
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'", ImageView.class);
    target.postDate = Utils.findRequiredViewAsType(source, R.id.post_date, "field 'postDate'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'postContent'", TextView.class);
    target.postStatus = Utils.findRequiredViewAsType(source, R.id.post_status, "field 'postStatus'", TextView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.post_upload_progress, "field 'uploadProgress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.full_post, "method 'postClicked'");
    fullPostView = view;
    // The debouncing listener drops a click that arrives while another click on these bindings is
    // being handled, so one tap opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PostListAdapter.PostViewHolder target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postTitle = null;
    target.postImage = null;
    target.postDate = null;
    target.postContent = null;
    target.postStatus = null;
    target.uploadProgress = null;

    // Removing the listener drops the anonymous listener's hold on the holder.
    fullPostView.setOnClickListener(null);
    fullPostView = null;
  }
}
