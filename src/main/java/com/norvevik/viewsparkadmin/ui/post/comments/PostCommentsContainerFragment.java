/*
 * Hosts the comment list of one post. Each time its view is created, it reads the postId argument
 * and puts a new list fragment for that id into the comments container through the child fragment
 * manager.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewsparkadmin.ui.BaseFragment;

import org.viewspark.admin.R;

/**
 * Container for the comments list of a Post.
 */

public class PostCommentsContainerFragment extends BaseFragment {
  private int transactionId;

  public PostCommentsContainerFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    View fragmentView = inflater.inflate(R.layout.fragment_post_comments_container,
            container, false);

    getParentFragment();
    // The child back stack is cleared only on a fresh start; after a restore, saved child state is
    // left as it is before the replace.
    if (savedInstanceState == null) {
      // Pop the whole child back stack (inclusive)
      getChildFragmentManager().popBackStack(null, 1);
    }

    // A missing bundle or key gives a null postId, and the list fragment then requests nothing.
    String postId = getArguments() != null ? getArguments().getString("postId", null) : null;
    PostCommentsListFragment commentsFragment = PostCommentsListFragment.newInstance(postId);

    // commit returns a back stack id only for transactions added to the back stack, and this one
    // is not.
    transactionId = getChildFragmentManager().beginTransaction().replace(R.id.comments_container,
            commentsFragment).commit();

    return fragmentView;
  }

  /**
   * Stores postId under the "postId" key that onCreateView reads.
   */
  public static PostCommentsContainerFragment newInstance(String postId) {
    PostCommentsContainerFragment fragment = new PostCommentsContainerFragment();
    Bundle bundle = new Bundle();
    bundle.putString("postId", postId);
    fragment.setArguments(bundle);

    return fragment;
  }
}
