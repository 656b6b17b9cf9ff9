/*
 * Hosts the pending-post screen: on first creation it places a PendingPostListFragment in its
 * news_container child slot, then relays that child's callbacks to its own parent fragment, which
 * must implement PostSelectionListener. Query text passes straight through, while a selected post
 * is filtered first, so a post with styled content is refused with a Snackbar instead of being
 * forwarded.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.post.PostSelectionListener;

import org.viewspark.admin.R;

public class PendingPostContainerFragment extends BaseFragment implements PendingPostActions {

    private PostSelectionListener navigation;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_post_container, container, false);
        // The parent is checked during view creation, so placing this fragment under an unsuitable
        // parent crashes at once with a RuntimeException.
        Fragment parent = getParentFragment();
        if (parent == null || !(parent instanceof PostSelectionListener)) {
            throw new RuntimeException("Parent fragment must implement pending post navigation.");
        }
        navigation = (PostSelectionListener) parent;

        // Only on a fresh start: after recreation the fragment manager restores the child itself,
        // and adding one here would stack a second list.
        if (savedInstanceState == null) {
            // Clear the whole child back stack
            getChildFragmentManager().popBackStack((String) null, 1);
            PendingPostListFragment postList = new PendingPostListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.news_container, postList).commit();
        }
        return view;
    }

    @Override
    public void onQuerySelected(String query) {
        navigation.onQuerySelected(query);
    }

    @Override
    public void onPostSelected(Post post) {
        if (post != null && post.getStyledContent() != null && post.getStyledContent().length() > 0) {
            Snackbar.make(getView(), R.string.error_post_cannot_be_edited, Snackbar.LENGTH_LONG).show();
        } else {
            navigation.onPostSelected(post);
        }
    }

    @Override
    public void deletePost(Post post) {

    }

    @Override
    public void publishPost(Post post) {

    }
}
