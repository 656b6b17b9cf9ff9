/*
 * Declares what the app's dependency graph offers: inject methods for activities, fragments and a
 * push service, each filling that object's injected members from shared providers, plus three
 * accessors for the Firebase database reference, the storage reference and ViewsparkDatabase.
 * AppComponentImpl implements it from an AppModule and caches those three objects, so within one
 * component each accessor returns the same instance and the injectors receive those same objects.
 */
package com.norvevik.viewsparkadmin;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.service.push.PushInstanceIdService;
import com.norvevik.viewsparkadmin.ui.LoginActivity;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.SplashActivity;
import com.norvevik.viewsparkadmin.ui.about.AboutUsContainerFragment;
import com.norvevik.viewsparkadmin.ui.charity.CharityInfoFragment;
import com.norvevik.viewsparkadmin.ui.content.RequestContentFragment;
import com.norvevik.viewsparkadmin.ui.dashboard.DashboardContainerFragment;
import com.norvevik.viewsparkadmin.ui.dashboard.DashboardFragment;
import com.norvevik.viewsparkadmin.ui.donations.DonationListFragment;
import com.norvevik.viewsparkadmin.ui.donations.ScheduledDonationListFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorAddSegmentFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorDetailFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorListFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatContainerFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatDetailFragment;
import com.norvevik.viewsparkadmin.ui.messenger.MessagesListFragment;
import com.norvevik.viewsparkadmin.ui.post.PostContainerFragment;
import com.norvevik.viewsparkadmin.ui.post.PostDetailFragment;
import com.norvevik.viewsparkadmin.ui.post.PostListFragment;
import com.norvevik.viewsparkadmin.ui.post.comments.PostCommentsListFragment;
import com.norvevik.viewsparkadmin.ui.post.pending.PendingPostListFragment;
import com.norvevik.viewsparkadmin.ui.project.ProjectDetailFragment;
import com.norvevik.viewsparkadmin.ui.project.ProjectListFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentAddDonorFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDetailFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorContainerFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentEditFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentListFragment;
import com.norvevik.viewsparkadmin.ui.user.UserDetailFragment;
import com.norvevik.viewsparkadmin.ui.user.UserListFragment;

/**
 * Application component to handle dependency injection between modules.
 *
 */
public interface AppComponent {
    /**
     * Login receives the database, the API client and the session store; it is the only target
     * given the API client.
     */
    void injectLoginActivity(LoginActivity loginActivity);
    /**
     * In AppComponentImpl this uses the no-op injector, so calling it leaves the activity
     * unchanged.
     */
    void injectSplashActivity(SplashActivity splashActivity);
    void injectMainActivity(MainActivity mainActivity);
    void injectAboutHolder(AboutUsContainerFragment fragment);
    void injectCharityInfoFragment(CharityInfoFragment fragment);
    void injectRequestContentFragment(RequestContentFragment requestContentFragment);
    void injectDashboardFragment(DashboardFragment dashboardFragment);
    /**
     * Also a no-op in AppComponentImpl, like the splash and chat container methods.
     */
    void injectDashboardContainerFragment(DashboardContainerFragment dashboardContainerFragment);
    void injectDonationListFragment(DonationListFragment donationListFragment);
    void injectScheduledDonationListFragment(ScheduledDonationListFragment scheduledDonationListFragment);
    void injectDonorAddSegmentFragment(DonorAddSegmentFragment fragment);
    void injectDonorDetailFragment(DonorDetailFragment fragment);
    void injectDonorListFragment(DonorListFragment fragment);
    void injectChatDetailFragment(ChatDetailFragment chatDetailFragment);
    void injectMessagesListFragment(MessagesListFragment messagesListFragment);
    /**
     * A no-op in AppComponentImpl; the chat detail and message list fragments are the ones given
     * the notification API.
     */
    void injectChatContainerFragment(ChatContainerFragment fragment);
    void injectPostDetailFragment(PostDetailFragment postDetailFragment);
    void injectPostListFragment(PostListFragment postListFragment);
    void injectPostContainerFragment(PostContainerFragment fragment);
    void injectPostCommentsListFragment(PostCommentsListFragment postCommentsListFragment);
    void injectPendingPostListFragment(PendingPostListFragment pendingPostListFragment);
    void injectProjectDetailFragment(ProjectDetailFragment fragment);
    void injectProjectListFragment(ProjectListFragment fragment);
    /**
     * Filled from Gson, the database and the search API, the same three providers the segment
     * detail injector uses.
     */
    void injectSegmentAddDonorFragment(SegmentAddDonorFragment segmentAddDonor);
    void injectSegmentDetailFragment(SegmentDetailFragment segmentDetailFragment);
    void injectSegmentDonorFragment(SegmentDonorFragment segmentDonorFragment);
    void injectSegmentEditFragment(SegmentEditFragment fragment);
    void injectSegmentListFragment(SegmentListFragment fragment);
    /**
     * Implemented with SegmentDonorContainerFragment_MembersInjector, fed only the database
     * provider.
     */
    void injectSegmentHolder(SegmentDonorContainerFragment segmentHolder);
    void injectUserDetailFragment(UserDetailFragment fragment);
    void injectUserListFragment(UserListFragment fragment);
    /**
     * The only non-UI target here: the push service receives the session store and the database.
     */
    void injectPushInstanceIdService(PushInstanceIdService pushInstanceIdService);

    /**
     * Unlike the inject methods, these hand objects out directly; AppComponentImpl returns its
     * DoubleCheck-cached instance on each call.
     */
    DatabaseReference databaseReference();
    StorageReference storageReference();
    ViewsparkDatabase viewsparkDatabase();
}
