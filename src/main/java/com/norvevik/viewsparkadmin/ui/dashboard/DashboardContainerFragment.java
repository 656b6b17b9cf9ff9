/*
 * Hosts the dashboard in a child container and routes its navigation. The activity must implement
 * both navigation interfaces. Request-content and messenger choices open in place with a
 * back-stack entry and an action-bar title, and every other choice goes up to the activity. Post
 * selections go up too, unless the post already has styled content.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.content.RequestContentFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatContainerFragment;
import com.norvevik.viewsparkadmin.ui.post.PostSelectionListener;

import org.viewspark.admin.R;

public class DashboardContainerFragment extends BaseFragment implements DashboardFragment.DashboardNavigation,
        PostSelectionListener {

    private DashboardFragment dashboardFragment;
    private ActionBar actionBar;
    DashboardFragment.DashboardNavigation navigation;
    PostSelectionListener postNavigation;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts happen at attach time, so an activity missing either interface fails here,
        // with a message naming it, rather than at the first navigation.
        try {
            navigation = (DashboardFragment.DashboardNavigation) activity;
            postNavigation = (PostSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement both DashboardNavigation & PostNavigation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_dashboard_container, container, false);
        ButterKnife.bind(this, root);
        getComponent().injectDashboardContainerFragment(this);

        setHasOptionsMenu(true);

        // Only a fresh creation adds the dashboard, because after a restore the child fragment
        // manager brings back its own; in that case dashboardFragment stays null.
        if(savedInstanceState == null) {
            this.dashboardFragment = new DashboardFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.content_view, this.dashboardFragment).commit();
        }

        this.actionBar = getBaseActivity().getSupportActionBar();

        return root;
    }

    @Override
    public void navigateTo(int tab) {
        // tab is a string resource id. For example, dashboard_nav_segments falls through to
        // default and reaches the activity's navigateTo.
        switch (tab) {
            case R.string.dashboard_nav_request_content:
                final RequestContentFragment fragment = new RequestContentFragment();
                showFragment(fragment, R.string.request_content);
                break;
            case R.string.dashboard_nav_messenger:
                final ChatContainerFragment chatFragment = new ChatContainerFragment();
                showFragment(chatFragment, R.string.tabs_messenger);
                break;
            default:
                navigation.navigateTo(tab);
        }
    }

    /**
     * replace swaps out whatever is in content_view, and addToBackStack lets Back return to the
     * dashboard using the pop animations. The title is set only when the activity has a support
     * action bar.
     */
    private <T extends Fragment> void showFragment(T fragment, int title) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.content_view, fragment)
                .addToBackStack(null)
                .commit();
        if(actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onQuerySelected(String query) {
        Log.d("Dashboard", "Empty CreateNewPost");    }

    @Override
    public void onPostSelected(Post post) {
        // A post with non-empty styled content gets an error snackbar. A null post, or one without
        // styled content, is passed to the activity.
        if (post != null && post.getStyledContent() != null && post.getStyledContent().length() > 0) {
            Snackbar.make(getView(), R.string.error_post_cannot_be_edited, Snackbar.LENGTH_LONG).show();
        } else {
            postNavigation.onPostSelected(post);
        }
    }
}
