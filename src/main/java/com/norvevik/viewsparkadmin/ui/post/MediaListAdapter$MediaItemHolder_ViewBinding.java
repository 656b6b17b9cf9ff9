/*
 * Connects a MediaListAdapter.MediaItemHolder to its item view. The constructor finds the required
 * preview view, stores it in the holder's preview field and sends debounced clicks on it to
 * imageTapped. unbind undoes both steps.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class MediaListAdapter$MediaItemHolder_ViewBinding implements Unbinder {
  private MediaListAdapter.MediaItemHolder target;

  /**
   * Kept apart from the holder's field so unbind can remove the click listener after that field
   * has been set to null.
   */
  private View previewView;

  public MediaListAdapter$MediaItemHolder_ViewBinding(final MediaListAdapter.MediaItemHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'imageTapped'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", ImageView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageTapped(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MediaListAdapter.MediaItemHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here and does not touch the
    // view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;

    previewView.setOnClickListener(null);
    previewView = null;
  }
}
