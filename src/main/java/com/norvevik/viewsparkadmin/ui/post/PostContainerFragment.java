/*
 * Hosts the post list in the news_container child slot and swaps a post detail screen into that
 * same slot when a post is picked, kept on the child back stack so popping returns to the list. On
 * a fresh start (no saved state), intent extras can open a pending post by id or a donation post,
 * and a nav_option argument equal to the create-post string id opens a blank new post. Every route
 * to a detail screen passes through showDetail, which hides this fragment's menu. onQuerySelected
 * reverses that by popping the detail, restoring the menu and showing a message.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.util.ActivityUtils;

import org.viewspark.admin.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * This is the container for the post list fragment.
 *      @see PostListFragment,
 *       which will display the current posts.
 */
public class PostContainerFragment extends BaseFragment implements PostSelectionListener {

    /**
     * Filled by injectPostContainerFragment in onCreateView; loadPost reads it, so injection has
     * to happen before the intent extras are handled.
     */
    public ViewsparkDatabase database;

    /**
     * Holds the id returned by committing the initial list transaction.
     */
    private int transactionId;

    /**
     * Set by loadPost and cancelled in onDestroyView, so a lookup that finishes after the view is
     * gone cannot open a detail screen.
     */
    private Subscription pendingPostSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        final View storiesView = inflater.inflate(R.layout.fragment_post_container, container, false);
        // Runs before the saved-state branch because loadPost inside it needs the injected
        // database.
        getComponent().injectPostContainerFragment(this);

        // Only set up the children when there is no saved state.
        if (savedInstanceState == null) {

            // Clear the back stack and create the
            // news list fragment.

            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            final PostListFragment storiesFragment = new PostListFragment();
            // Uses replace rather than add, so whatever sits in news_container is swapped for a
            // new list; the inclusive pop just before drops any detail entries left on the child
            // back stack.
            transactionId = getChildFragmentManager().beginTransaction()
                    .replace(R.id.news_container, storiesFragment)
                    .commit();

            // Will check if there is a post id as param.
            // If it is there, we should open it right now.
            final String postId = getActivity().getIntent().getStringExtra("postId");
            Log.i("container", "Existing post id is " + postId);
            // The lookup is asynchronous, so the detail screen opens after this method returns,
            // once the database emits.
            if (postId != null) {
                Log.i("container", "Going to " + postId);
                loadPost(postId);
            }
            final String donorId = getActivity().getIntent().getStringExtra("donorId");
            final String donorName = getActivity().getIntent().getStringExtra("donorName");
            final String donationId = getActivity().getIntent().getStringExtra("donationId");
            final String donationAmount = getActivity().getIntent().getStringExtra("donationAmount");
            // A donation post opens only when donorId, donationAmount and donationId are all
            // present; donorName may be null.
            if (donorId != null && donationAmount != null & donationId != null) {
                openDonationPost(donorId, donationAmount, donorName, donationId);
            }
        }
        // Restore and option selected.
        int selectedOption = 0;
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, or without this key, selectedOption stays 0 and matches no string
            // resource, so no new post opens.
            selectedOption = args.getInt("nav_option");
        }

        // nav_option holds a string resource id. This check only runs when there is no saved state.
        if (savedInstanceState == null && selectedOption == R.string.dashboard_nav_create_post) {
            // openNewPost passes a null post, which PostDetailFragment.newInstance receives as a
            // new post.
            openNewPost();
        }
        return storiesView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first keeps items already placed by the activity or an earlier inflate from
        // showing up twice.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_post_list, menu);

        MenuItem createVisible = menu.findItem(R.id.action_new_post);
        // The create action shows only while ActivityUtils.isActive reports false for the hosting
        // MainActivity.
        if (ActivityUtils.isActive((MainActivity) getActivity())) {
            createVisible.setVisible(false);
        } else {
            createVisible.setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean response;
        switch (item.getItemId()) {

            case R.id.action_new_post:
                openNewPost();
                response = true;
                break;

            default:
                response = super.onOptionsItemSelected(item);
                break;
        }
        return response;
    }

    /**
     * Will return from the post details, showing the given message.
     */
    @Override
    public void onQuerySelected(String query) {
        // Fragment transactions such as popBackStack throw IllegalStateException once state is
        // saved, so the whole return is skipped in that case.
        if (!isStateSaved()) {

            // Pops the detail entry added by showDetail and shows the menu that showDetail hid.
            getChildFragmentManager().popBackStack();
            setMenuVisibility(true);

            Snackbar.make(getView(), query, Snackbar.LENGTH_LONG).show();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides any keyboard left open by the detail form, using the container view's window
            // token.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

            if (getActivity() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(R.string.tabs_posts);
                }
            }
        }
    }

    /**
     * Will load the post with the passed id.
     *
     * @param postId Post id to be previewed.
     */
    private void loadPost(String postId) {
        // The result is delivered on the main thread. The detail opens only when the post exists
        // and state is not yet saved, and the requested id is stamped onto the post before it goes
        // through onPostSelected.
        pendingPostSubscription = database.singlePendingPost(postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        optionalPost -> {
                            if (optionalPost.isPresent() && !isStateSaved()) {
                                Post post = optionalPost.get();
                                post.setId(postId);
                                onPostSelected(post);
                            }
                        },
                        PostListErrorHandler.create()
                );
    }

    @Override
    public void onDestroyView() {
        if (pendingPostSubscription != null) {
            // Nulled after unsubscribing so a second onDestroyView skips this block.
            pendingPostSubscription.unsubscribe();
            pendingPostSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Logs the error under the "container" tag and does nothing else.
     */
    static void handleError(Throwable error) {
        Log.e("container", "Error ", error);
    }

    /**
     * Show new post view.
     */
    public void openNewPost() {
        // A null post is the new-post case; it passes the styled-content check in onPostSelected.
        onPostSelected(null);
    }

    /**
     * Opens the post detail for a donation.
     */
    public void openDonationPost(String donorId, String donationAmount, String donorName, String donationId) {
        showDetail(PostDetailFragment.newDonationInstance(donorId, donationAmount, donorName, donationId));
    }

    /**
     * Will navigate to a post content.
     *
     * @param post Post to be visualized.
     */
    @Override
    public void onPostSelected(Post post) {

        // A post with non-empty styled content is refused with a snackbar and no navigation; null
        // posts and posts with null or empty styled content go on to the detail screen.
        if (post != null &&
                post.getStyledContent() != null &&
                post.getStyledContent().length() > 0) {
            Snackbar.make(getView(), R.string.error_post_cannot_be_edited, Snackbar.LENGTH_LONG).show();
            return;
        }

        showDetail(PostDetailFragment.newInstance(post));
    }

    /**
     * Shows a post detail screen.
     *
     * @param detailFragment
     */
    private void showDetail(PostDetailFragment detailFragment) {

        // The menu is hidden before the activity checks run.
        setMenuVisibility(false);
        final FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        if (activity.isDestroyed()) {
            return;
        }

        // Verify activity.
        if (activity instanceof MainActivity) {
            AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true, false);
            }
            // Pops any detail already shown, synchronously, so the child back stack holds at most
            // one detail entry above the list.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStackImmediate();
            }
            // Checked again after the synchronous pop; in that case a blank new-post fragment is
            // committed in place of the requested one.
            if (activity.isDestroyed() || activity.isFinishing()) {
                detailFragment = PostDetailFragment.newInstance(null);
            }
            // addToBackStack lets the back button or onQuerySelected return to the list. The four
            // animations cover entering, leaving, and the reverse pair used on pop.
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.news_container, detailFragment).addToBackStack(null).commit();
        }
    }
}
