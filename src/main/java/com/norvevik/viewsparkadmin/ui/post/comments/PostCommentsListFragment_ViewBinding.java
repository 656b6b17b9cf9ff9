/*
 * Fills the list fragment's four view fields from its inflated layout and clears them again on
 * unbind. The fragment calls ButterKnife.bind in onCreateView before it uses any of them. Each
 * lookup throws if the id is missing or the view has the wrong type.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import org.viewspark.admin.R;

public class PostCommentsListFragment_ViewBinding implements Unbinder {
    private PostCommentsListFragment target;



    public PostCommentsListFragment_ViewBinding(PostCommentsListFragment target, View source) {
        this.target = target;

        target.contentView = butterknife.internal.Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.postComments = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.post_comments, "field 'postComments'", TextView.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PostCommentsListFragment target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.postComments = null;
        target.recyclerView = null;
        target.progressBar = null;
    }
}
