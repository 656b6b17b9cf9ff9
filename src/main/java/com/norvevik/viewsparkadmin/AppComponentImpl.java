/*
 * Wires the admin app's dependencies and hands them out through the AppComponent methods. A
 * Builder must be given an AppModule before build(); the constructor then runs initialize once.
 * That method turns the module into providers and combines those providers into one members
 * injector per screen or service. Providers wrapped in DoubleCheck create their value on first use
 * and return that same object afterwards, so the database, API client, session, Gson and URL
 * objects are shared by all injectors of one component. Each inject method forwards its argument
 * to the matching injector, and the accessors return the cached shared objects.
 */
package com.norvevik.viewsparkadmin;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.norvevik.viewspark.database.APIUrls;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.api.ApiClient;
import com.norvevik.viewsparkadmin.api.NotificationApi;
import com.norvevik.viewsparkadmin.api.SearchApi;
import com.norvevik.viewsparkadmin.service.push.PushInstanceIdService;
import com.norvevik.viewsparkadmin.service.push.PushServiceMembersInjector;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.LoginActivity;
import com.norvevik.viewsparkadmin.ui.LoginActivityMembersInjector;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.MainActivityMembersInjector;
import com.norvevik.viewsparkadmin.ui.SplashActivity;
import com.norvevik.viewsparkadmin.ui.about.AboutUsContainerFragment;
import com.norvevik.viewsparkadmin.ui.about.AboutUsContainerMembersInjector;
import com.norvevik.viewsparkadmin.ui.charity.CharityInfoFragment;
import com.norvevik.viewsparkadmin.ui.charity.CharityInfoFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.content.RequestContentFragment;
import com.norvevik.viewsparkadmin.ui.content.RequestContentFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.dashboard.DashboardContainerFragment;
import com.norvevik.viewsparkadmin.ui.dashboard.DashboardFragment;
import com.norvevik.viewsparkadmin.ui.dashboard.DashboardFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.donations.DonationListFragment;
import com.norvevik.viewsparkadmin.ui.donations.DonationListFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.donations.ScheduledDonationListFragment;
import com.norvevik.viewsparkadmin.ui.donations.ScheduledDonationListFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.donor.DonorAddSegmentFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorAddSegmentFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.donor.DonorDetailFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorDetailFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.donor.DonorListFragment;
import com.norvevik.viewsparkadmin.ui.donor.DonorListFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.messenger.ChatContainerFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatDetailFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatDetailInjector;
import com.norvevik.viewsparkadmin.ui.messenger.MessagesFragmentInjector;
import com.norvevik.viewsparkadmin.ui.messenger.MessagesListFragment;
import com.norvevik.viewsparkadmin.ui.post.PostContainerFragment;
import com.norvevik.viewsparkadmin.ui.post.PostDetailFragment;
import com.norvevik.viewsparkadmin.ui.post.PostDetailFragmentInjector;
import com.norvevik.viewsparkadmin.ui.post.PostListFragment;
import com.norvevik.viewsparkadmin.ui.post.PostListFragmentInjector;
import com.norvevik.viewsparkadmin.ui.post.PostRecordInjector;
import com.norvevik.viewsparkadmin.ui.post.comments.PostCommentsListFragment;
import com.norvevik.viewsparkadmin.ui.post.comments.PostCommentsListFragmentInjector;
import com.norvevik.viewsparkadmin.ui.post.pending.PendingPostAdapterInjector;
import com.norvevik.viewsparkadmin.ui.post.pending.PendingPostListAdapter;
import com.norvevik.viewsparkadmin.ui.post.pending.PendingPostListFragment;
import com.norvevik.viewsparkadmin.ui.post.pending.PendingPostListFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.project.ProjectDetailFragment;
import com.norvevik.viewsparkadmin.ui.project.ProjectDetailFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.project.ProjectListFragment;
import com.norvevik.viewsparkadmin.ui.project.ProjectListFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.segment.SegmentAddDonorFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentAddDonorFragmentInjector;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDetailFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDetailFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorContainerFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.segment.SegmentEditFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentEditFragmentInjector;
import com.norvevik.viewsparkadmin.ui.segment.SegmentListFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentListFragmentInjector;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorContainerFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.user.UserDetailFragment;
import com.norvevik.viewsparkadmin.ui.user.UserDetailFragment_MembersInjector;
import com.norvevik.viewsparkadmin.ui.user.UserListFragment;
import com.norvevik.viewsparkadmin.ui.user.UserListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rx.Single;

public final class AppComponentImpl implements AppComponent {
  /**
   * Cached for the component's lifetime and passed into ViewsparkDatabaseProvider, so the database
   * accessor and this reference come from the same module call.
   */
  private Provider<DatabaseReference> databaseReferenceProvider;

  /**
   * The most widely shared dependency: most injectors below take it, and viewsparkDatabase()
   * returns its single cached instance.
   */
  private Provider<ViewsparkDatabase> viewsparkDatabaseProvider;

  /**
   * Built from the database provider, so it can only be created after viewsparkDatabaseProvider is
   * assigned; only the login injector takes it.
   */
  private Provider<ApiClient> viewsparkApiProvider;

  /**
   * Session store from AppSettingsProvider, cached; the login, main, post detail, about and push
   * injectors share it.
   */
  private Provider<SessionStore> clientSessionProvider;

  private MembersInjector<LoginActivity> loginInjector;

  private MembersInjector<MainActivity> mainInjector;

  private MembersInjector<PostListFragment> postListInjector;

  private MembersInjector<PostContainerFragment> postHolderInjector;

  private Provider<Gson> gsonProvider;

  private Provider<APIUrls> apiUrlsProvider;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching here and each get() goes back to
   * AdminRetrofitProvider; the search and notification Retrofit and API providers are the same.
   */
  private Provider<Single<Retrofit>> adminRetrofitProvider;

  private Provider<Single<AdminApi>> adminApiProvider;

  private Provider<Single<Retrofit>> searchRetrofitProvider;

  private Provider<Single<SearchApi>> searchApiProvider;

  private MembersInjector<PostDetailFragment> postDetailInjector;

  private MembersInjector<PostCommentsListFragment> postCommentsInjector;

  private MembersInjector<PendingPostListFragment> pendingPostListInjector;

  private MembersInjector<PendingPostListAdapter> pendingPostAdapterInjector;

  private MembersInjector<ProjectListFragment> projectListInjector;

  private MembersInjector<ProjectDetailFragment> projectDetailInjector;

  private MembersInjector<UserListFragment> userListInjector;

  private MembersInjector<UserDetailFragment> userDetailInjector;

  private MembersInjector<CharityInfoFragment> charityInfoInjector;

  private MembersInjector<AboutUsContainerFragment> aboutHolderInjector;

  private MembersInjector<SegmentDonorContainerFragment> segmentHolderInjector;

  private MembersInjector<SegmentEditFragment> segmentEditInjector;

  private MembersInjector<SegmentListFragment> segmentListInjector;

  private MembersInjector<DonorListFragment> donorListInjector;

  private MembersInjector<DonorDetailFragment> donorDetailInjector;

  private MembersInjector<RequestContentFragment> requestContentInjector;

  private MembersInjector<PushInstanceIdService> pushInstanceIdInjector;

  private MembersInjector<DonationListFragment> donationListInjector;

  private MembersInjector<ScheduledDonationListFragment> scheduledDonationListInjector;

  private MembersInjector<DonorAddSegmentFragment> donorAddSegmentInjector;

  private Provider<StorageReference> storageReferenceProvider;

  private MembersInjector<SegmentDonorFragment> segmentDonorInjector;

  private MembersInjector<SegmentDetailFragment> segmentDetailInjector;

  private MembersInjector<SegmentAddDonorFragment> segmentAddDonorInjector;

  private Provider<Single<Retrofit>> notificationRetrofitProvider;

  private Provider<Single<NotificationApi>> notificationApiProvider;

  private MembersInjector<DashboardFragment> dashboardInjector;

  private MembersInjector<MessagesListFragment> messagesListInjector;

  private MembersInjector<ChatDetailFragment> chatDetailInjector;

  /**
   * Private, so a component can only be made through Builder.build, which has already checked that
   * appModule is set; the assert runs only when the JVM has assertions enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder; components built separately keep separate DoubleCheck
   * caches, so their singletons are not shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters here: each create call captures the provider fields as they are at
   * that moment. A provider must therefore be assigned before any provider or injector that takes
   * it, or that consumer would be handed a null field. The order of the field declarations above
   * plays no part.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // First in the chain, because ViewsparkDatabaseProvider needs it next, and the database in
    // turn feeds the API client and most injectors.
    this.databaseReferenceProvider =
        DoubleCheck.provider(DatabaseReferenceProvider.create(builder.appModule));

    this.viewsparkDatabaseProvider =
        DoubleCheck.provider(
            ViewsparkDatabaseProvider.create(builder.appModule, databaseReferenceProvider));

    this.viewsparkApiProvider =
        DoubleCheck.provider(
            ViewsparkApiProvider.create(builder.appModule, viewsparkDatabaseProvider));

    // Depends only on the module; it just has to precede the login injector, the first one that
    // uses it.
    this.clientSessionProvider =
        DoubleCheck.provider(AppSettingsProvider.create(builder.appModule));

    // From here on, injectors are built from the providers assigned above, each taking only the
    // providers its target needs.
    this.loginInjector =
        LoginActivityMembersInjector.create(
            viewsparkDatabaseProvider, viewsparkApiProvider, clientSessionProvider);

    this.mainInjector =
        MainActivityMembersInjector.create(viewsparkDatabaseProvider, clientSessionProvider);

    // Both post injectors here take only the database provider; PostRecordInjector serves
    // PostContainerFragment.
    this.postListInjector = PostListFragmentInjector.create(viewsparkDatabaseProvider);

    this.postHolderInjector = PostRecordInjector.create(viewsparkDatabaseProvider);

    // Gson and the API URLs are cached like the database; Gson goes to many detail and edit
    // injectors, while the URLs feed only the three Retrofit providers.
    this.gsonProvider = DoubleCheck.provider(GsonProvider.create(builder.appModule));

    this.apiUrlsProvider = DoubleCheck.provider(ApiUrlsProvider.create(builder.appModule));

    // Admin, search and notification each pair a Retrofit provider built from Gson and the URLs
    // with an API provider built from that Retrofit provider, so the Retrofit line must come first
    // in each pair.
    this.adminRetrofitProvider =
        AdminRetrofitProvider.create(builder.appModule, gsonProvider, apiUrlsProvider);

    this.adminApiProvider = AdminApiProvider.create(builder.appModule, adminRetrofitProvider);

    this.searchRetrofitProvider =
        SearchRetrofitProvider.create(builder.appModule, gsonProvider, apiUrlsProvider);

    this.searchApiProvider = SearchApiProvider.create(builder.appModule, searchRetrofitProvider);

    // Post detail takes the largest set of any injector here: Gson, database, admin API, session
    // and search API.
    this.postDetailInjector =
        PostDetailFragmentInjector.create(
            gsonProvider,
            viewsparkDatabaseProvider,
            adminApiProvider,
            clientSessionProvider,
            searchApiProvider);

    this.postCommentsInjector =
        PostCommentsListFragmentInjector.create(viewsparkDatabaseProvider, adminApiProvider);

    this.pendingPostListInjector =
        PendingPostListFragment_MembersInjector.create(viewsparkDatabaseProvider, adminApiProvider);

    this.pendingPostAdapterInjector = PendingPostAdapterInjector.create(viewsparkDatabaseProvider);

    this.projectListInjector =
        ProjectListFragment_MembersInjector.create(viewsparkDatabaseProvider);

    this.projectDetailInjector =
        ProjectDetailFragment_MembersInjector.create(gsonProvider, viewsparkDatabaseProvider);

    this.userListInjector = UserListFragment_MembersInjector.create(viewsparkDatabaseProvider);

    // User detail receives only Gson, with no database provider.
    this.userDetailInjector = UserDetailFragment_MembersInjector.create(gsonProvider);

    this.charityInfoInjector = CharityInfoFragment_MembersInjector.create(viewsparkDatabaseProvider);

    this.aboutHolderInjector =
        AboutUsContainerMembersInjector.create(viewsparkDatabaseProvider, clientSessionProvider);

    this.segmentHolderInjector =
        SegmentDonorContainerFragment_MembersInjector.create(viewsparkDatabaseProvider);

    this.segmentEditInjector =
        SegmentEditFragmentInjector.create(adminApiProvider, gsonProvider, viewsparkDatabaseProvider);

    this.segmentListInjector = SegmentListFragmentInjector.create(viewsparkDatabaseProvider);

    // Along with user detail, donor list is built without the database provider; it receives the
    // search and admin APIs instead.
    this.donorListInjector = DonorListFragment_MembersInjector.create(searchApiProvider, adminApiProvider);

    this.donorDetailInjector = DonorDetailFragment_MembersInjector.create(gsonProvider, viewsparkDatabaseProvider);

    this.requestContentInjector = RequestContentFragment_MembersInjector.create(viewsparkDatabaseProvider);

    this.pushInstanceIdInjector = PushServiceMembersInjector.create(clientSessionProvider, viewsparkDatabaseProvider);

    this.donationListInjector = DonationListFragment_MembersInjector.create(viewsparkDatabaseProvider, adminApiProvider);

    this.scheduledDonationListInjector = ScheduledDonationListFragment_MembersInjector
        .create(adminApiProvider, viewsparkDatabaseProvider);

    this.donorAddSegmentInjector = DonorAddSegmentFragment_MembersInjector.create(gsonProvider, viewsparkDatabaseProvider);

    // Cached storage reference; no injector here takes it, so it is reached only through
    // storageReference(), and assigning it this late is harmless.
    this.storageReferenceProvider =
        DoubleCheck.provider(StorageReferenceFactory.create(builder.appModule));

    this.segmentDonorInjector = SegmentDonorFragment_MembersInjector.create(viewsparkDatabaseProvider);

    this.segmentDetailInjector = SegmentDetailFragment_MembersInjector
        .create(gsonProvider, viewsparkDatabaseProvider, searchApiProvider);

    this.segmentAddDonorInjector = SegmentAddDonorFragmentInjector.create(gsonProvider, viewsparkDatabaseProvider, searchApiProvider);

    // The notification pair must be assigned before the dashboard, messages list and chat detail
    // injectors, the three that use it.
    this.notificationRetrofitProvider =
        NotificationRetrofitProvider.create(builder.appModule, gsonProvider, apiUrlsProvider);

    this.notificationApiProvider =
        NotificationApiProvider.create(builder.appModule, notificationRetrofitProvider);


    this.dashboardInjector = DashboardFragment_MembersInjector.create(viewsparkDatabaseProvider, notificationApiProvider);

    this.messagesListInjector = MessagesFragmentInjector.create(viewsparkDatabaseProvider, notificationApiProvider);

    this.chatDetailInjector = ChatDetailInjector.create(gsonProvider, viewsparkDatabaseProvider, notificationApiProvider);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    loginInjector.injectMembers(loginActivity);
  }

  /**
   * MembersInjectors.noOp injects nothing, so this leaves the activity unchanged; the dashboard
   * and chat container methods behave the same way.
   */
  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    MembersInjectors.<SplashActivity>noOp().injectMembers(splashActivity);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    mainInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectPostListFragment(PostListFragment postListFragment) {
    postListInjector.injectMembers(postListFragment);
  }

  @Override
  public void injectPostContainerFragment(PostContainerFragment postContainerFragment) {
    postHolderInjector.injectMembers(postContainerFragment);
  }

  @Override
  public void injectPostDetailFragment(PostDetailFragment postDetailFragment) {
    postDetailInjector.injectMembers(postDetailFragment);
  }

  @Override
  public void injectPostCommentsListFragment(PostCommentsListFragment postCommentsListFragment) {
    postCommentsInjector.injectMembers(postCommentsListFragment);
  }

  @Override
  public void injectPendingPostListFragment(PendingPostListFragment pendingPostListFragment) {
    pendingPostListInjector.injectMembers(pendingPostListFragment);
  }

  @Override
  public void injectProjectListFragment(ProjectListFragment projectListFragment) {
    projectListInjector.injectMembers(projectListFragment);
  }

  @Override
  public void injectProjectDetailFragment(ProjectDetailFragment projectDetailFragment) {
    projectDetailInjector.injectMembers(projectDetailFragment);
  }

  @Override
  public void injectUserListFragment(UserListFragment userListFragment) {
    userListInjector.injectMembers(userListFragment);
  }

  @Override
  public void injectUserDetailFragment(UserDetailFragment userDetailFragment) {
    userDetailInjector.injectMembers(userDetailFragment);
  }

  @Override
  public void injectCharityInfoFragment(CharityInfoFragment charityInfoFragment) {
    charityInfoInjector.injectMembers(charityInfoFragment);
  }

  @Override
  public void injectAboutHolder(AboutUsContainerFragment aboutUsContainerFragment) {
    aboutHolderInjector.injectMembers(aboutUsContainerFragment);
  }

  @Override
  public void injectSegmentHolder(SegmentDonorContainerFragment segmentDonorContainerFragment) {
    segmentHolderInjector.injectMembers(segmentDonorContainerFragment);
  }

  @Override
  public void injectSegmentEditFragment(SegmentEditFragment segmentEditFragment) {
    segmentEditInjector.injectMembers(segmentEditFragment);
  }

  @Override
  public void injectSegmentListFragment(SegmentListFragment segmentListFragment) {
    segmentListInjector.injectMembers(segmentListFragment);
  }

  @Override
  public void injectDonorListFragment(DonorListFragment donorListFragment) {
    donorListInjector.injectMembers(donorListFragment);
  }

  @Override
  public void injectDonorDetailFragment(DonorDetailFragment donorDetailFragment) {
    donorDetailInjector.injectMembers(donorDetailFragment);
  }

  @Override
  public void injectDashboardContainerFragment(DashboardContainerFragment dashboardContainerFragment) {
    MembersInjectors.<DashboardContainerFragment>noOp().injectMembers(dashboardContainerFragment);
  }

  @Override
  public void injectRequestContentFragment(RequestContentFragment requestContentFragment) {
    requestContentInjector.injectMembers(requestContentFragment);
  }

  @Override
  public void injectPushInstanceIdService(PushInstanceIdService pushInstanceIdService) {
    pushInstanceIdInjector.injectMembers(pushInstanceIdService);
  }

  @Override
  public void injectDonationListFragment(DonationListFragment donationListFragment) {
    donationListInjector.injectMembers(donationListFragment);
  }

  @Override
  public void injectScheduledDonationListFragment(ScheduledDonationListFragment scheduledDonationListFragment) {
    scheduledDonationListInjector.injectMembers(scheduledDonationListFragment);
  }

  @Override
  public void injectDonorAddSegmentFragment(DonorAddSegmentFragment donorAddSegmentFragment) {
    donorAddSegmentInjector.injectMembers(donorAddSegmentFragment);
  }

  /**
   * Returns the DoubleCheck-cached reference, so every call on this component yields the instance
   * that ViewsparkDatabaseProvider was built with.
   */
  @Override
  public DatabaseReference databaseReference() {
    return databaseReferenceProvider.get();
  }

  /**
   * Also cached, so after the first successful call the same storage reference is returned.
   */
  @Override
  public StorageReference storageReference() {
    return storageReferenceProvider.get();
  }

  /**
   * The same cached instance the injectors receive through viewsparkDatabaseProvider.
   */
  @Override
  public ViewsparkDatabase viewsparkDatabase() {
    return viewsparkDatabaseProvider.get();
  }

  @Override
  public void injectSegmentDonorFragment(SegmentDonorFragment segmentDonorFragment) {
    segmentDonorInjector.injectMembers(segmentDonorFragment);
  }

  @Override
  public void injectSegmentDetailFragment(SegmentDetailFragment segmentDetailFragment) {
    segmentDetailInjector.injectMembers(segmentDetailFragment);
  }

  @Override
  public void injectSegmentAddDonorFragment(SegmentAddDonorFragment segmentAddDonorFragment) {
    segmentAddDonorInjector.injectMembers(segmentAddDonorFragment);
  }

  @Override
  public void injectDashboardFragment(DashboardFragment dashboardFragment) {
    dashboardInjector.injectMembers(dashboardFragment);
  }

  @Override
  public void injectMessagesListFragment(MessagesListFragment messagesListFragment) {
    messagesListInjector.injectMembers(messagesListFragment);
  }

  @Override
  public void injectChatDetailFragment(ChatDetailFragment chatDetailFragment) {
    chatDetailInjector.injectMembers(chatDetailFragment);
  }

  @Override
  public void injectChatContainerFragment(ChatContainerFragment chatContainerFragment) {
    MembersInjectors.<ChatContainerFragment>noOp().injectMembers(chatContainerFragment);
  }

  /**
   * Collects the single required module; build() may be called more than once, and each call makes
   * a new component with its own caches.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Fails with an IllegalStateException naming AppModule when appModule(...) was never called,
      // instead of letting initialize pass a null module to every factory.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Rejects null at once through checkNotNull, so build()'s check only catches the setter never
     * being called; a second call replaces the module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
