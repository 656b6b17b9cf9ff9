/*
 * Builds the dashboard screen: it binds the buttons, takes the charity key from the session,
 * requires a parent that handles navigation and post selection, and embeds the pending-post list.
 * It then sets default button states, which the collaborator role and the stored configuration can
 * restrict. The messenger button starts disabled and can be enabled only through a chain: the
 * configuration query runs ConfigurationAction, its termination (completion or error) runs
 * LoadNotificationAction, and that starts the message check whose result reaches
 * MessagesResultAction. Clicks send string resource ids to the parent's navigateTo.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.api.NotificationApi;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.post.PostSelectionListener;
import com.norvevik.viewsparkadmin.ui.post.pending.PendingPostContainerFragment;
import com.norvevik.viewsparkadmin.util.ActivityUtils;

import org.viewspark.admin.R;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class DashboardFragment extends BaseFragment implements com.norvevik.viewsparkadmin.ui.post.PostSelectionListener {

    @BindView(R.id.create_and_request_container) View createAndRequestContainer;
    @BindView(R.id.create_request_lower_view) View createRequestLowerView;
    @BindView(R.id.segments_analytics_lower_view) View segmentsAnalyticsLowerView;
    @BindView(R.id.donations) Button lastTwoWeeksDonations;
    @BindView(R.id.analytics) Button analyticsButton;
    @BindView(R.id.segments) Button segments;
    @BindView(R.id.messenger) Button messengerButton;
    /**
     * Assigned by DashboardFragment_MembersInjector, not here; the database must be set before the
     * configuration query in onCreateView.
     */
    ViewsparkDatabase database;
    Single<NotificationApi> notificationApi;
    String charityKey;
    DashboardNavigation navigation;
    PostSelectionListener postNavigation;
    /**
     * Set by ConfigurationAction and read by MessagesResultAction before it enables the messenger
     * button.
     */
    Boolean messengerDisabled = false;

    @Override
    public void onQuerySelected(String query) {
        postNavigation.onQuerySelected(query);
    }

    @Override
    public void onPostSelected(Post post) {
        // Same rule as the container: a post with styled content is refused with a snackbar, and
        // any other post goes to the parent.
        if (post != null && post.getStyledContent() != null && post.getStyledContent().length() > 0) {
            Snackbar.make(getView(), R.string.error_post_cannot_be_edited, Snackbar.LENGTH_LONG).show();
        } else {
            postNavigation.onPostSelected(post);
        }
    }

    /**
     * tab is a string resource id, the same ids that the click handlers below send.
     */
    public interface DashboardNavigation {
        void navigateTo(int tab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, root);
        // A missing charity id falls back to "sample-charity"; the key is later sent with the
        // message check.
        SessionStore session = new SessionStore(getContext());
        charityKey = session.getCharityId();
        charityKey = session.getCharityId() == null ? "sample-charity" : charityKey;

        // The parent must implement both interfaces or view creation throws;
        // DashboardContainerFragment implements both.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null || !(parentFragment instanceof DashboardNavigation)) {
            throw new RuntimeException("Parent fragment must implement dashboard navigation.");
        }
        this.navigation = (DashboardNavigation) parentFragment;
        if (parentFragment == null || !(parentFragment instanceof PostSelectionListener)) {
            throw new RuntimeException("Parent fragment must implement pending post navigation.");
        }
        this.postNavigation = (PostSelectionListener) parentFragment;

        getComponent().injectDashboardFragment(this);

        PendingPostContainerFragment post = new PendingPostContainerFragment();
        // The pending post list is added on every view creation.
        getChildFragmentManager().beginTransaction().replace(R.id.donations_container, post).commit();

        // When ActivityUtils reports the activity active, the create/request area and its lower
        // view are hidden; otherwise both are shown.
        if(ActivityUtils.isActive((MainActivity) getActivity())) {
            createAndRequestContainer.setVisibility(View.GONE);
            createRequestLowerView.setVisibility(View.GONE);
        } else {
            createAndRequestContainer.setVisibility(View.VISIBLE);
            createRequestLowerView.setVisibility(View.VISIBLE);
        }

        // Buttons are reset on every view creation because the fragment can outlive its view.
        // Donations and analytics start enabled in white, and messenger starts disabled in the
        // 0x88FFFFFF colour.
        lastTwoWeeksDonations.setEnabled(true);
        lastTwoWeeksDonations.getCompoundDrawables()[1].setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        lastTwoWeeksDonations.setTextColor(Color.WHITE);
        lastTwoWeeksDonations.setVisibility(View.VISIBLE);

        analyticsButton.setEnabled(true);
        analyticsButton.getCompoundDrawables()[1].setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        analyticsButton.setTextColor(Color.WHITE);
        analyticsButton.setVisibility(View.VISIBLE);

        messengerButton.setEnabled(false);
        messengerButton.getCompoundDrawables()[1].setColorFilter(0x88FFFFFF, PorterDuff.Mode.MULTIPLY);
        messengerButton.setTextColor(0x88FFFFFF);
        messengerButton.setVisibility(View.VISIBLE);

        // Collaborators lose the donations, analytics, segments and messenger buttons; GONE also
        // frees their layout space.
        if (session.isCollaborator()) {
            lastTwoWeeksDonations.setEnabled(false);
            lastTwoWeeksDonations.setVisibility(View.GONE);
            analyticsButton.setEnabled(false);
            analyticsButton.setVisibility(View.GONE);
            segments.setEnabled(false);
            segments.setVisibility(View.GONE);
            messengerButton.setEnabled(false);
            messengerButton.setVisibility(View.GONE);
            createRequestLowerView.setVisibility(View.GONE);
            segmentsAnalyticsLowerView.setVisibility(View.GONE);
        }

        // Once the configuration has been applied, check for messages to enable the messenger button
        database.getConfiguration().observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(LoadNotificationAction.create(this, session))
                .subscribe(ConfigurationAction.create(this));
        // Configuration results arrive through observeOn(mainThread), so the view is returned
        // before ConfigurationAction or the messenger chain runs.
        return root;
    }

    /**
     * Adds no items itself; the framework calls it because onCreateView sets
     * setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The container opens request content and messenger itself; segments, analytics, create post
     * and donations are passed on to the activity.
     */
    @OnClick(R.id.request) void gotToRequestContent(View view) {
        navigation.navigateTo(R.string.dashboard_nav_request_content);
    }

    @OnClick(R.id.segments) void gotToSegments(View view) {
        navigation.navigateTo(R.string.dashboard_nav_segments);
    }

    @OnClick(R.id.analytics) void gotToPostsList(View view) {
        navigation.navigateTo(R.string.dashboard_nav_analytics);
    }

    @OnClick(R.id.post) void gotToNewPosts(View view) {
        navigation.navigateTo(R.string.dashboard_nav_create_post);
    }

    @OnClick(R.id.donations) void gotToDonations(View view) {
        navigation.navigateTo(R.string.dashboard_nav_donations);
    }

    @OnClick(R.id.messenger) void goToMessenger(View view) {
        navigation.navigateTo(R.string.dashboard_nav_messenger);
    }
}
