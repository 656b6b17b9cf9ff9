package com.norvevik.viewsparkadmin.ui.post;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.media.ExifInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.DatabaseCommon;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Configuration;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.EmailAccount;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.MediaUploadRequest;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.api.SearchApi;
import com.norvevik.viewsparkadmin.api.dto.CloneResponse;
import com.norvevik.viewsparkadmin.api.dto.DonorResponse;
import com.norvevik.viewsparkadmin.api.dto.LinkResponse;
import com.norvevik.viewsparkadmin.api.dto.TitleLength;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.CropActivity;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.donor.DonorNameComparator;
import com.norvevik.viewsparkadmin.ui.post.MediaListAdapter.MediaItem;
import com.norvevik.viewsparkadmin.ui.post.chips.PostTargetChipAdapter;
import com.norvevik.viewsparkadmin.ui.post.comments.PostCommentsContainerFragment;
import com.norvevik.viewsparkadmin.ui.post.targets.PostTarget;
import com.norvevik.viewsparkadmin.util.ActivityUtils;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;
import com.norvevik.viewsparkadmin.util.DialogHelper;
import com.norvevik.viewsparkadmin.util.ItemClickSupport;
import com.norvevik.viewsparkadmin.util.MediaRenderer;
import com.norvevik.viewsparkadmin.util.ScheduleTimeUtils;
import com.norvevik.viewsparkadmin.util.ViewUtils;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.plumillonforge.android.chipview.OnChipClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import org.viewspark.admin.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.google.common.collect.FluentIterable.from;

/**
 * Implements MediaListAdapter.MediaItemListener so the extra-media adapter created in
 * onCreateView, which gets this fragment as its listener, can report taps to onMediaItemTapped.
 */
public class PostDetailFragment extends BaseFragment implements MediaListAdapter.MediaItemListener {

    @BindView(R.id.chipView)
    ChipView chipView;
    @BindView(R.id.chipViewExclude)
    ChipView chipViewExclude;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loadingOverlay)
    View loadingOverlay;
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.post_title)
    EditText postTitle;
    @BindView(R.id.post_content)
    EditText postContent;
    @BindView(R.id.post_schedule)
    TextView scheduledDatetime;
    @BindView(R.id.project_container)
    View projectContainer;
    @BindView(R.id.project_separator)
    View projectSeparator;
    @BindView(R.id.project_spinner)
    Spinner projectSpinner;
    @BindView(R.id.sending_email_container)
    View sendingEmailContainer;
    @BindView(R.id.sending_email_spinner)
    Spinner sendingEmailSpinner;
    @BindView(R.id.post_content_image)
    ImageView postImage;
    @BindView(R.id.post_extra_image)
    RecyclerView extraMedia;
    @BindView(R.id.enable_social)
    SwitchCompat enableSocial;
    @BindView(R.id.post_twitter)
    SwitchCompat postTwitter;
    @BindView(R.id.post_facebook)
    SwitchCompat postFacebook;
    @BindView(R.id.enable_sharing)
    SwitchCompat enableSharing;
    @BindView(R.id.display_give_button)
    SwitchCompat displayGiveButton;
    @BindView(R.id.post_by_interval)
    SwitchCompat intervalTime;
    @BindView(R.id.clear_date_btn)
    ImageButton clearDateButton;
    @BindView(R.id.search_segment_layout)
    LinearLayout searchSegmentLayout;
    @BindView(R.id.search_segment)
    EditText searchSegment;
    @BindView(R.id.search_results)
    RecyclerView searchRecyclerView;
    @BindView(R.id.segment_message)
    TextView segmentMessage;
    @BindView(R.id.search_segment_exclude)
    EditText searchSegmentExclude;
    @BindView(R.id.search_results_exclude)
    RecyclerView searchRecyclerViewExclude;
    @BindView(R.id.segment_message_exclude)
    TextView segmentMessageExclude;
    @BindView(R.id.edit_icon)
    ImageView editIcon;
    @BindView(R.id.motivation_code)
    EditText motivationCode;
    @BindView(R.id.motivation_code_layout)
    View motivationCodeLayout;

    @BindView(R.id.download)
    TextView download;

    @BindView(R.id.send_push)
    SwitchCompat sendPush;

    @BindView(R.id.send_text)
    SwitchCompat sendText;
    @BindView(R.id.send_email)
    SwitchCompat sendEmail;

    /**
     * Never assigned in this class; onCreateView uses it right after the component injection call,
     * together with adminApi, searchApi, gson and accessControl.
     */
    ViewsparkDatabase database;
    /**
     * Each server call subscribes to or flatMaps this Single to get an AdminApi instance before
     * making the request.
     */
    Single<AdminApi> adminApi;
    Single<SearchApi> searchApi;
    /**
     * Latest include-side donor search results. handleDonorResponse replaces its contents in
     * place, and the text watcher swaps in an empty list when the typed text drops to one
     * character or less.
     */
    List<Donor> searchDonors;
    /**
     * Backing list of the exclude results adapter; refreshSearchResults clears and refills it in
     * place so the adapter keeps the same list object.
     */
    List<PostTarget> excludeSearchItems;
    /**
     * Targets chosen as exclusions. savePost splits them by type into the excludeSegments and
     * excludeDonors maps.
     */
    List<PostTarget> excludedItems;
    List<Donor> excludeSearchDonors;
    private RecyclerView.LayoutManager searchLayoutManager;
    private RecyclerView.LayoutManager excludeLayoutManager;
    List<EmailAccount> sendingEmails;
    /**
     * Shared by loadTargetDonors and searchDonors, so starting either one cancels whichever donor
     * request is still pending.
     */
    Subscription searchDonorsSubscription;
    private Subscription videoLinkSubscription;
    private Subscription subscription;
    /**
     * Backing list of the include results adapter; the focus listener may replace it with a new
     * list, after which refreshSearchResults hands the current list to the adapter again.
     */
    List<PostTarget> searchItems;
    /**
     * Charity identifier sent with every AdminApi and SearchApi call; set once in onCreateView.
     */
    String charitySlug;
    /**
     * Null for a new post or a donation thank-you post; otherwise parsed from the "post" argument
     * and read by most decisions about what stays editable.
     */
    Post post;
    Gson gson;
    /**
     * Media used by the download feature and by the video link lookup. It starts as the first
     * media entry and is replaced by the last video among the remaining entries.
     */
    Media currentMedia;
    /**
     * Id returned by DownloadManager.enqueue; the completion receiver shows its toast only for a
     * broadcast carrying this id.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    private SearchResultAdapter searchAdapter;
    private SearchResultAdapter excludeSearchAdapter;
    /**
     * Targets chosen for inclusion. savePost splits them by type into the segments and donors
     * maps, and isSelectable hides them from both result lists.
     */
    List<PostTarget> selectedItems;
    /**
     * Current include-side search text. With more than one character it drives the remote donor
     * search and the segment name match; otherwise all segments are offered.
     */
    String segmentSearchText = "";
    String excludeSegmentSearchText = "";
    private String includeSummary = "";
    private String excludeSummary = "";
    /**
     * Every loaded segment, kept so refreshSearchResults can filter by name locally without
     * another database call.
     */
    List<Segment> allSegments = new ArrayList<>();
    /**
     * Target file of a pending camera image capture. While it is non-null, onActivityResult reads
     * the file instead of the intent data; it is cleared once the result is handled.
     */
    File capturedFile = null;
    /**
     * Request code (1 for main media, 2 for extra media) to reuse after a runtime permission
     * grant, because onRequestPermissionsResult only receives the permission request code.
     */
    int pendingImageSource;
    /**
     * Default limit until applyConfiguration overwrites it. loadMediaPreview rejects longer videos
     * and it is passed as the camera duration limit.
     */
    int maxVideoLength = 20; //seconds
    /**
     * Default width in pixels until configuration arrives; scaleImageLocally scales larger images
     * down to this width.
     */
    int maxImageSize = 1500; //pixels
    /**
     * Title limit used before the server returns one; applyTitleLength replaces it, and read-only
     * posts are set back to 104.
     */
    Long titleMaxLength = 104L;
    /**
     * Limit applied to the motivation code field through a LengthFilter; a lowercase long suffix,
     * same as 30L.
     */
    private Long motivationCodeLength = 30l;
    /**
     * Scheduled publish time in epoch milliseconds; 0 means no schedule, and savePost then uses
     * the current time.
     */
    long scheduledTime;
    /**
     * From configuration; without apps the push switch is off and disabled for editable posts, and
     * the sharing master switch ignores push.
     */
    boolean hasApps = false;
    /**
     * Becomes false only when a post is passed in; a donation thank-you post also counts as new.
     */
    boolean newPost = true;
    /**
     * Set while updateSocialSwitch changes the master switch, so socialCheckChanged does not copy
     * that change back onto both network switches.
     */
    private boolean updatingSocial = false;
    private boolean updatingSharing = false;
    /**
     * Tracks focus of the include search field; result lists are shown only while their field is
     * focused.
     */
    private boolean segmentSearchFocused = false;
    private boolean excludeSegmentSearchFocused = false;
    private MediaRenderer imageLoader;
    private List<MediaItem> extraMediaItems;
    private MediaListAdapter extraMediaAdapter;
    SessionStore accessControl;
    /**
     * Main media slot: getMedia holds already stored media and getNewMedia holds a pending upload
     * request from the picker or camera.
     */
    MediaListAdapter.MediaItem mainMedia;
    boolean informativePostEnabled = false;
    /**
     * Set once the interval check has adjusted the schedule, so the next check passes 0 instead of
     * the stored time to ScheduleTimeUtils.
     */
    private boolean intervalConfirmed = false;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local target
     * could be collected before its bitmap callback runs.
     */
    Target picassoTarget;
    /**
     * When present from donation arguments, savePost replaces the post's donation id map with a
     * single entry for it.
     */
    String donationId = null;
    private String pendingSubject = null;
    /**
     * Start with the summary text and get names appended by the loaders, each joined with ": "
     * after a trailing ">" or ", " otherwise.
     */
    StringBuilder includeSummaryBuilder = new StringBuilder();
    StringBuilder excludeSummaryBuilder = new StringBuilder();

    /**
     * The parent fragment, checked in onCreateView; onQuerySelected receives the status text after
     * save, unpublish and clone.
     */
    PostSelectionListener navigator;
    /**
     * Index 0 is camera and 1 is gallery, the same order the instance onNegativeClick switches on.
     */
    private CharSequence[] imageSourceOptions = new CharSequence[]{"Camera", "Gallery"};

    public PostDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Fails fast before any setup unless the fragment is nested in a parent that implements
        // PostSelectionListener, because every finished action reports through it.
        Fragment parent = getParentFragment();
        if (parent == null || !(parent instanceof PostSelectionListener)) {
            throw new RuntimeException("Parent fragment must implement newsfeed navigation.");
        }
        navigator = (PostSelectionListener) parent;
        extraMediaItems = new ArrayList<>();
        imageLoader = MediaRenderer.builder()
                .centerCrop(true)
                .fit(true)
                .build();

        final View rootView = inflater.inflate(R.layout.fragment_post_detail, container, false);
        // Binding comes before injection and before any widget access; it also wires the @OnClick
        // and @OnCheckedChanged handlers, so later setChecked calls in this method fire those
        // handlers.
        ButterKnife.bind(this, rootView);
        getComponent().injectPostDetailFragment(this);
        SessionStore session = new SessionStore(getContext());

        String charityId = session.getCharityId();
        // Falls back to the literal slug "sample-charity" when the session has no charity id.
        charitySlug = (session.getCharityId() != null) ? charityId : "sample-charity";

        // The title stays disabled until a title length is known, so nothing typed can outrun the
        // filter that applyTitleLength installs.
        postTitle.setEnabled(false);
        // Results are delivered on the main thread because the configuration handling changes
        // views.
        database.getConfiguration()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostDetailEventAction.create(this), PostDetailFailureAction.create());

        // Retried up to 3 more times after a failure. The title field stays disabled until a
        // length arrives; a final failure is logged and enables it with the default limit.
        adminApi.subscribe(AdminApiRefreshAction.create(this));

        /* Project selection is hidden */
        projectContainer.setVisibility(View.GONE);
        projectSeparator.setVisibility(View.GONE);

        // Without this, onCreateOptionsMenu is not called and the publish, save, unpublish and
        // clone items never appear.
        setHasOptionsMenu(true);

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).setAppBarScrollable(true);
        }

        mainMedia = new MediaItem();
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered on every view creation and unregistered in onDestroy; the receiver reacts
        // only to the download id this fragment enqueued.
        getActivity().registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        String postJson = null;
        String donorId = null;
        String amount = null;
        String donorName = null;
        // A "post" argument means editing an existing post; the donor fields come from
        // newDonationInstance and prefill a thank-you post.
        if (getArguments() != null) {
            postJson = getArguments().getString("post", null);
            donorId = getArguments().getString("donorId", null);
            amount = getArguments().getString("amount", null);
            donorName = getArguments().getString("donorName", null);
            donationId = getArguments().getString("donationId", null);
        }

        // Rejects any input that contains a space
        InputFilter SPACE_FILTER = SequenceInputFilter.getInstance();
        // Filters run in array order: the 30-character cap first, then the space filter, so "AB
        // CD" is dropped whole while "ABCD" is kept.
        InputFilter LENGTH_FILTER = new InputFilter.LengthFilter(motivationCodeLength.intValue());
        motivationCode.setFilters(new InputFilter[]{LENGTH_FILTER, SPACE_FILTER});

        if (postJson != null) {
            // Edit mode: the form is filled from the deserialized post, and later loaders use the
            // post to preselect targets.
            newPost = false;
            post = gson.fromJson(postJson, Post.class);
            postTitle.setText(post.getTitle());
            postContent.setText(post.getContent());
            motivationCode.setText(post.getMotivationCode() != null ? post.getMotivationCode() : "");
            // A delivered or delivering post shows read-only audience summaries instead of the
            // chip editors and search fields.
            if ("delivered".equals(post.getStatus()) || "delivering".equals(post.getStatus())) {
                chipView.setVisibility(View.GONE);
                chipView.setChipLayoutRes(R.layout.fragment_custom_chipview);
                chipViewExclude.setVisibility(View.GONE);
                chipViewExclude.setChipLayoutRes(R.layout.fragment_custom_chipview);
                searchSegment.setVisibility(View.GONE);
                searchSegmentExclude.setVisibility(View.GONE);
                segmentMessage.setVisibility(View.VISIBLE);
                segmentMessageExclude.setVisibility(View.VISIBLE);
                searchSegmentLayout.setPadding(0, 60, 0, 70);

                // Counts segments and donors together; for example 2 segments and 3 donors give "5
                // Segments and Donors Added", and none gives "Entire File".
                int size = 0;
                if (post.getSegments() != null) {
                    size += post.getSegments().size();
                }
                if (post.getDonors() != null) {
                    size += post.getDonors().size();
                }

                if (informativePostEnabled)
                    displayGiveButton.setVisibility(View.VISIBLE);

                includeSummary = size > 0 ? size + " Segments and Donors Added" : "Entire File";
                includeSummaryBuilder.append(includeSummary);
                segmentMessage.setText(Html.fromHtml(includeSummary), TextView.BufferType.SPANNABLE);

                int excludeSize = 0;
                if (post.getExcludeSegments() != null) {
                    excludeSize += post.getExcludeSegments().size();
                }

                if (post.getExcludeDonors() != null) {
                    excludeSize += post.getExcludeDonors().size();
                }

                // The exclude summary always shows a count, so a post with no exclusions reads "0
                // Segments and Donors Excluded".
                excludeSummary = excludeSize + " Segments and Donors Excluded";
                excludeSummaryBuilder.append(excludeSummary);
                segmentMessageExclude.setText(Html.fromHtml(excludeSummary), TextView.BufferType.SPANNABLE);

                intervalTime.setEnabled(false);
                sendingEmailSpinner.setEnabled(false);
                motivationCode.setEnabled(false);
                motivationCode.setHint("No Motivation Code");
            }

            // An informative post shows the give-button switch unchecked; any other type leaves it
            // checked, and savePost maps checked to "news".
            if ("informative".equals(post.getPostType())) {
                displayGiveButton.setVisibility(View.VISIBLE);
                displayGiveButton.setChecked(false);
            } else {
                displayGiveButton.setChecked(true);
            }
            if (post.getScheduleTime() != null) {
                scheduledTime = post.getScheduleTime();
            }
            // A missing validatePublishTime flag leaves the interval switch off.
            intervalTime.setChecked((post.getValidatePublishTime() != null) ? post.getValidatePublishTime() : false);
            // A missing disableNotifications value counts as true, so the sharing switch starts
            // off unless the notifications map below turns it on.
            enableSharing.setChecked(!Optional.fromNullable(post.getDisableNotifications()).or(true));

            if (post.getPublishToSocial() != null && post.getPublishToSocial().get("facebook") != null) {
                postFacebook.setChecked(post.getPublishToSocial().get("facebook"));
            }
            if (post.getPublishToSocial() != null && post.getPublishToSocial().get("twitter") != null) {
                postTwitter.setChecked(post.getPublishToSocial().get("twitter"));
            }
            // The master switch is set first; its handler pushes the same value onto the three
            // channel switches, and the three setChecked calls that follow then restore each
            // channel's stored value.
            if (post.getNotifications() != null) {
                boolean isSharing = Optional.fromNullable(post.getNotifications().get("push")).or(false) &&
                        Optional.fromNullable(post.getNotifications().get("sms")).or(false) &&
                        Optional.fromNullable(post.getNotifications().get("email")).or(false);
                enableSharing.setChecked(isSharing);
                sendPush.setChecked(Optional.fromNullable(post.getNotifications().get("push")).or(false));
                sendText.setChecked(Optional.fromNullable(post.getNotifications().get("sms")).or(false));
                sendEmail.setChecked(Optional.fromNullable(post.getNotifications().get("email")).or(false));
            }
            // Delivered or non-editable posts lock every switch and keep the title at a fixed
            // 104-character filter.
            if ("delivered".equals(post.getStatus()) || !post.allowsEdition()) {
                enableSocial.setEnabled(false);
                postFacebook.setEnabled(false);
                postTwitter.setEnabled(false);
                enableSharing.setEnabled(false);
                sendEmail.setEnabled(false);
                sendPush.setEnabled(false);
                sendText.setEnabled(false);
                displayGiveButton.setEnabled(false);
                clearDateButton.setEnabled(false);
                InputFilter EDIT_TITLE_FILTER = new InputFilter.LengthFilter(104);
                postTitle.setFilters(new InputFilter[]{EDIT_TITLE_FILTER});
                postTitle.setHint(R.string.add_a_viewspark_title);
            }

            if ((post.getMedia() != null) && (post.getMedia().size() > 0)) {
                Iterator<String> mediaItemKeyIterator = post.getMedia().keySet().iterator();
                // The first key of the media map becomes the main media; the rest go to the extra
                // media list.
                String key = mediaItemKeyIterator.next();
                Media mediaItem = post.getMedia().get(key);
                mainMedia.setMediaId(key);
                mainMedia.setMedia(mediaItem);

                imageLoader.render(post, postImage);
                currentMedia = mediaItem;
                // Each extra entry becomes a MediaItem; when several extras are videos, the last
                // one seen ends up as currentMedia.
                while (mediaItemKeyIterator.hasNext()) {
                    MediaItem extraMediaItem = new MediaItem();
                    String extraMediaKey = mediaItemKeyIterator.next();
                    extraMediaItem.setMediaId(extraMediaKey);
                    extraMediaItem.setMedia(post.getMedia().get(extraMediaKey));
                    extraMediaItems.add(extraMediaItem);
                    if (post.getMedia().get(extraMediaKey).getType().equals("video"))
                        currentMedia = post.getMedia().get(extraMediaKey);
                }
                Log.i("post-detail", "Extra media has " + extraMediaItems.size() + " items");
                if ((currentMedia.getType().equals("video") && currentMedia.getMediaUrl() != null && currentMedia.getMediaUrl().contains("vimeo://") && currentMedia.getProcessed())) {
                    fetchVideoUrl(currentMedia.getMediaUrl().replace("vimeo://", ""));
                }

                download.setVisibility(View.VISIBLE);
            }

            // When ActivityUtils.isActive reports true for the hosting activity, every editing
            // widget is disabled, including the title that applyTitleLength may enable again
            // later.
            if (ActivityUtils.isActive((MainActivity) getActivity())) {
                editIcon.setVisibility(View.GONE);
                postTitle.setEnabled(false);
                postContent.setEnabled(false);
                postImage.setEnabled(false);
                chipView.setEnabled(false);
                chipViewExclude.setEnabled(false);
                intervalTime.setEnabled(false);
                enableSocial.setEnabled(false);
                postFacebook.setEnabled(false);
                postTwitter.setEnabled(false);
                enableSharing.setEnabled(false);
                sendEmail.setEnabled(false);
                sendPush.setEnabled(false);
                sendText.setEnabled(false);
            }


            if (actionBar != null) {
                actionBar.setTitle(R.string.post_detail);
            }
        } else if (actionBar != null) {
            // A new post starts with the sharing master on, which through sharingCheckChanged
            // turns on text, email and, when apps exist, push.
            actionBar.setTitle(R.string.new_post);
            enableSharing.setChecked(true);
        }

        if (savedInstanceState != null) {
            // Restores a schedule picked before a configuration change; a stored 0 leaves any
            // schedule taken from the post in place.
            Long epochTime = savedInstanceState.getLong("scheduled-epoch-time");
            if (epochTime > 0) {
                scheduledTime = epochTime;
            }
        }

        if (scheduledTime > 0) {
            scheduledDatetime.setText(ScheduleTimeUtils.describeSchedule(scheduledTime));
        }

        // Both sides get their own candidate list, chosen list, layout manager and adapter, so
        // include and exclude searches never share state.
        searchItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        excludeSearchItems = new ArrayList<>();
        excludedItems = new ArrayList<>();
        searchRecyclerView.setHasFixedSize(true);
        searchLayoutManager = new LinearLayoutManager(getContext());
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchAdapter = new SearchResultAdapter(searchItems);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerViewExclude.setHasFixedSize(true);
        excludeLayoutManager = new LinearLayoutManager(getContext());
        searchRecyclerViewExclude.setLayoutManager(excludeLayoutManager);
        excludeSearchAdapter = new SearchResultAdapter(excludeSearchItems);
        searchRecyclerViewExclude.setAdapter(excludeSearchAdapter);

        // Tapping a result adds it as a chip and to selectedItems; the refresh then drops it from
        // the results because isSelectable filters chosen ids.
        ItemClickSupport.get(searchRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                PostTarget target = searchItems.get(position);
                chipView.add(target);
                selectedItems.add(target);
                refreshSearchResults(false);
            }
        });

        ItemClickSupport.get(searchRecyclerViewExclude).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                PostTarget target = excludeSearchItems.get(position);
                chipViewExclude.add(target);
                excludedItems.add(target);
                refreshSearchResults(true);
            }
        });

        searchDonors = new ArrayList<>();
        PostTargetChipAdapter chipAdapter = new PostTargetChipAdapter(getContext());
        chipView.setAdapter(chipAdapter);
        // Removing a chip drops it from selectedItems, and the refresh lets it appear in the
        // results again.
        chipView.setOnChipClickListener(new OnChipClickListener() {
            @Override
            public void onChipClick(Chip chip) {
                chipView.remove(chip);
                selectedItems.remove(chip);
                refreshSearchResults(false);
            }
        });

        excludeSearchDonors = new ArrayList<>();
        PostTargetChipAdapter excludeChipAdapter = new PostTargetChipAdapter(getContext());
        chipViewExclude.setAdapter(excludeChipAdapter);
        chipViewExclude.setOnChipClickListener(new OnChipClickListener() {
            @Override
            public void onChipClick(Chip chip) {
                chipViewExclude.remove(chip);
                excludedItems.remove(chip);
                refreshSearchResults(true);
            }
        });

        // On focus with at most one typed character, all segments are listed; with more, the
        // remote donor search runs. Losing focus only hides the list.
        searchSegment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                segmentSearchFocused = hasFocus;
                if (hasFocus) {
                    if (segmentSearchText.length() <= 1) {
                        if (allSegments == null) {
                            return;
                        }
                        searchItems = new ArrayList<PostTarget>();
                        for (int i = 0; i < allSegments.size(); i++) {
                            searchItems.add(new PostTarget(allSegments.get(i)));
                        }
                        refreshSearchResults(false);
                    } else {
                        searchDonors(false);
                    }
                    scrollToSearch(false);
                } else {
                    searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Two or more characters start a remote donor search; shorter text clears the donor
        // results, leaving only segments.
        searchSegment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                segmentSearchText = s.toString();
                if (segmentSearchText.length() <= 1) {
                    searchDonors = new ArrayList<Donor>();
                    refreshSearchResults(false);
                } else {
                    searchDonors(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        searchSegmentExclude.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                excludeSegmentSearchFocused = hasFocus;
                if (hasFocus) {
                    if (excludeSegmentSearchText.length() <= 1) {
                        if (allSegments == null) {
                            return;
                        }
                        excludeSearchItems = new ArrayList<PostTarget>();
                        for (int i = 0; i < allSegments.size(); i++) {
                            excludeSearchItems.add(new PostTarget(allSegments.get(i)));
                        }
                        refreshSearchResults(true);
                    } else {
                        searchDonors(true);
                    }
                    scrollToSearch(true);
                } else {
                    searchRecyclerViewExclude.setVisibility(View.GONE);
                }
            }
        });

        searchSegmentExclude.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                excludeSegmentSearchText = s.toString();
                if (excludeSegmentSearchText.length() <= 1) {
                    excludeSearchDonors = new ArrayList<Donor>();
                    refreshSearchResults(true);
                } else {
                    searchDonors(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        // Segments load asynchronously; onSegmentsLoaded also preselects the post's saved segment
        // targets.
        database.getSegments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateAction.create(this), ErrorAction.create(this));

        // Only donor ids whose map value is true are requested; for example {a: true, b: false}
        // requests just a. Include and exclude ids go in one request.
        if (post != null && (post.hasTargetDonors() || post.hasTargetExcludeDonors())) {
            Set<String> ids = new HashSet<>();
            if (post.getDonors() != null) {
                for (String key : post.getDonors().keySet()) {
                    if (post.getDonors().get(key))
                        ids.add(key);
                }
            }
            if (post.getExcludeDonors() != null) {
                for (String key : post.getExcludeDonors().keySet()) {
                    if (post.getExcludeDonors().get(key))
                        ids.add(key);
                }
            }
            adminApi.subscribe(AdminApiSetAction.create(this, ids));
        }

        // The second argument is true only when there is no post.
        extraMediaAdapter = new MediaListAdapter(getActivity(), (post == null), extraMediaItems, this);
        extraMedia.setAdapter(extraMediaAdapter);
        // A one-row horizontal grid, so extra media thumbnails scroll sideways.
        extraMedia.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));

        // The comments container is added only for an existing post, because it needs the post id.
        if (postJson != null) {
            com.norvevik.viewsparkadmin.ui.post.comments.PostCommentsContainerFragment commentsFragment = PostCommentsContainerFragment.newInstance(post.getId());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.comments_container, commentsFragment)
                    .addToBackStack((String) null)
                    .commit();
        } else if (donorId != null) {
            // With an amount, the post starts as "Thank You" with content like "25 gift"; without
            // one, the content is the donor name.
            if (amount != null) {
                postTitle.setText("Thank You");
                postContent.setText(amount + " gift");
            } else {
                postContent.setText(donorName);
            }
            // The donor from the donation is preselected as an include chip, so a thank-you post
            // targets that donor unless the user removes it.
            PostTarget target = new PostTarget();
            target.setDisplayName(donorName);
            target.setName(donorName);
            target.setId(donorId);
            target.setType(R.string.target_donor);
            chipView.add(target);
            selectedItems.add(target);
            searchItems.add(target);
            searchAdapter.setItems(searchItems);
            searchRecyclerView.setVisibility(segmentSearchFocused ? View.VISIBLE : View.GONE);
        }

        return rootView;
    }

    /**
     * Logs a configuration load failure; the form keeps its default limits.
     */
    static void handleFailure(Throwable throwable) {
        Log.e("post-detail", "An error occurred loading the configuration", throwable);
    }

    /**
     * Asks the server for the title length. On final failure the title is enabled with whatever
     * titleMaxLength holds, 104 unless already replaced.
     */
    void fabShow(AdminApi api) {
        api.getTitleLength(charitySlug)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageAction.create(this), throwable -> {
                    Log.e("post-detail", "Unable to load title length", throwable);
                    postTitle.setEnabled(true);
                });
    }

    /**
     * Follows the InputFilter.filter contract: returning "" discards the whole inserted range if
     * any character is a space, and null keeps the input unchanged.
     */
    static CharSequence withEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == ' ') {
                return "";
            }
        }
        return null;
    }

    /**
     * Failure of the segment load only logs and shows a snackbar; search then works with whatever
     * allSegments holds.
     */
    void errorHandler(Throwable throwable) {
        Log.e("post-detail", "Unable to load segments", throwable);
        Snackbar.make(contentView, "Failed to load segments.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Forwards to loadTargetDonors with the arguments in the order that method expects.
     */
    void setMediaTypes(Set<String> ids, AdminApi api) {
        loadTargetDonors(api, ids);
    }

    /**
     * Does nothing for an absent configuration, so the defaults for video length, image size and
     * switch states remain.
     */
    void applyConfiguration(Optional<Configuration> configuration) {
        if (configuration.isPresent()) {
            maxVideoLength = configuration.get().getMaxVideoLength();
            maxImageSize = configuration.get().getMaxImageSize();
            // A missing hasApps value counts as false.
            hasApps = configuration.get().getHasApps() != null ? configuration.get().getHasApps() : false;
            // Without apps, push is forced off and disabled, but only for a new post or one not
            // yet delivered, leaving a delivered post's stored setting visible.
            if (!hasApps && ((post != null && !"delivered".equals(post.getStatus())) || newPost)) {
                sendPush.setChecked(false);
                sendPush.setEnabled(false);
            }
            // With apps, push is visible and enabled for editable posts, and a new post starts
            // with push on.
            if (hasApps) {
                sendPush.setVisibility(View.VISIBLE);
                if ((post != null && !"delivered".equals(post.getStatus())) || newPost) {
                    sendPush.setEnabled(true);
                }
                if (newPost) {
                    sendPush.setChecked(true);
                }
            }
            if (configuration.get().getHideSocialShare() != null && configuration.get().getHideSocialShare()) {
                enableSocial.setVisibility(View.GONE);
                postTwitter.setVisibility(View.GONE);
                postFacebook.setVisibility(View.GONE);
            } else {
                enableSocial.setVisibility(View.VISIBLE);
                postTwitter.setVisibility(View.VISIBLE);
                postFacebook.setVisibility(View.VISIBLE);
            }
            if (configuration.get().getEnableInformativePost() != null
                    && configuration.get().getEnableInformativePost()) {
                informativePostEnabled = true;
                displayGiveButton.setVisibility(View.VISIBLE);
            }
            // Extra sending addresses from configuration; a missing map yields an empty list.
            sendingEmails = configuration.get().getExtraEmails() != null
                    ? new ArrayList<>(configuration.get().getExtraEmails().values()) : new ArrayList<>();
            EmailAccount defaultAccount = new EmailAccount();
            defaultAccount.setName("Default Sending Email");
            EmailAccount selectedAccount;
            // A post that names a sending email selects the configured account with the same
            // address; if none matches, the post's own account is added to the list so it can
            // still be shown.
            if (post != null && post.getExtraEmail() != null) {
                selectedAccount = sendingEmails.stream()
                        .filter(EmailAccountPredicate.create(this))
                        .findAny()
                        .orElse(null);
                if (selectedAccount == null) {
                    sendingEmails.add(post.getExtraEmail());
                    selectedAccount = post.getExtraEmail();
                }
            } else {
                selectedAccount = defaultAccount;
            }
            // Sorting happens before the default entry is inserted at index 0, so "Default Sending
            // Email" stays first regardless of names.
            sendingEmails.sort(EmailAccountComparator.getInstance());
            sendingEmails.add(0, defaultAccount);
            ArrayAdapter<EmailAccount> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_dropdown_item, sendingEmails);
            sendingEmailSpinner.setAdapter(adapter);
            // indexOf finds the selected account in the list just built; without a post email this
            // is the default entry at index 0.
            sendingEmailSpinner.setSelection(sendingEmails.indexOf(selectedAccount));
            // With only the default entry, touching the spinner shows a message instead of opening
            // an empty choice.
            if (sendingEmails.size() == 1) {
                View.OnTouchListener listener = PostDetailTouchListener.create(this);
                sendingEmailSpinner.setOnTouchListener(listener);
            }
            if (configuration.get().getEnableMotivationCode() != null
                    && configuration.get().getEnableMotivationCode()) {
                motivationCodeLayout.setVisibility(View.VISIBLE);
            }
            if (configuration.get().getDefaultInformativePost() != null
                    && configuration.get().getDefaultInformativePost() && newPost) {
                displayGiveButton.setChecked(false);
            }
            // Time restriction support turns the interval switch on, which publishPost then checks
            // through needsIntervalConfirmation.
            if (configuration.get().getEnableTimeRestriction() != null
                    && configuration.get().getEnableTimeRestriction()) {
                intervalTime.setVisibility(View.VISIBLE);
                intervalTime.setChecked(true);
            }
            // Recomputes the sharing master switch from the channel switches, since the push
            // changes above may have altered them.
            updateSharingState();
        }
    }

    /**
     * True when the account's email equals the post's extra email, compared case-sensitively.
     */
    static boolean all(PostDetailFragment fragment, EmailAccount account) {
        return fragment.post.getExtraEmail().getEmail().equals(account.getEmail());
    }

    /**
     * Case-insensitive ordering by display text; "beta" and "Alpha" compare as "BETA" and "ALPHA",
     * so Alpha sorts first.
     */
    static int name(EmailAccount first, EmailAccount second) {
        return first.toString().toUpperCase().compareTo(second.toString().toUpperCase());
    }

    /**
     * Shows the snackbar only on ACTION_DOWN, so one touch gives one message, and returns true to
     * consume the event so the spinner does not open.
     */
    static boolean handleTouch(PostDetailFragment fragment, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Snackbar.make(fragment.getView(),
                    "Now you can send ViewSparks from different email accounts, contact ViewSpark to learn more.",
                    Snackbar.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Installs the server length as the title filter and hint; a length of 60 gives the hint "Add
     * ViewSpark Subject" and "(Limit 60 Letters)" on a second line.
     */
    void applyTitleLength(TitleLength response) {
        titleMaxLength = response.getLength();
        postTitle.setEnabled(true);
        postTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxLength.intValue())});
        postTitle.setHint("Add ViewSpark Subject \n(Limit " + titleMaxLength.toString() + " Letters)");
        // A delivered or non-editable post goes back to the fixed 104-character filter and
        // standard hint after the server value is applied.
        if (post != null && ("delivered".equals(post.getStatus()) || !post.allowsEdition())) {
            titleMaxLength = 104L;
            postTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxLength.intValue())});
            postTitle.setHint(R.string.add_a_viewspark_title);
        }
    }

    void onSegmentsLoaded(List<Segment> segments) {
        // Copies the list so later changes by the caller do not change allSegments.
        allSegments = new ArrayList<>(segments);
        List<PostTarget> targets = from(segments)
                .transform(segment -> new PostTarget(segment))
                .filter(MediaAvailablePredicate.getInstance())
                .toList();
        searchItems.addAll(targets);
        // Preselection runs only for a post with saved segment targets; each match becomes a chip
        // and is added to the summary builder.
        if (post != null && (post.hasTargetSegments() || post.hasTargetExcludeSegments())) {
            for (PostTarget target : targets) {
                if (post.getSegments() != null && post.getSegments().containsKey(target.getId())) {
                    chipView.add(target);
                    selectedItems.add(target);
                    // Appends ": " after a builder ending in ">" and ", " otherwise; for "Entire
                    // File" and a segment named Gold the builder becomes "Entire File, Gold".
                    includeSummaryBuilder.append(includeSummaryBuilder.toString().endsWith(">") ? ": " : ", ").append(target.getName());
                }
                if (post.getExcludeSegments() != null && post.getExcludeSegments().containsKey(target.getId())) {
                    chipViewExclude.add(target);
                    excludedItems.add(target);
                    excludeSummaryBuilder.append(excludeSummaryBuilder.toString().endsWith(">") ? ": " : ", ").append(target.getName());
                }
            }
            // Both sides are refreshed so the preselected segments drop out of the include and
            // exclude results.
            refreshSearchResults(false);
            refreshSearchResults(true);
        }
    }

    /**
     * Fetches details for the given donor ids. The loading overlay is cleared after the request
     * ends, whether it succeeded or failed.
     */
    private void loadTargetDonors(AdminApi api, Set<String> ids) {
        Observable<List<Donor>> infoDonors = api.getInfoDonors(charitySlug, new ArrayList<>(ids));
        if (searchDonorsSubscription != null && !searchDonorsSubscription.isUnsubscribed()) {
            searchDonorsSubscription.unsubscribe();
        }
        searchDonorsSubscription = infoDonors
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(ClearAction.create(this))
                .unsubscribeOn(Schedulers.io())
                .subscribe(this::onTargetDonorsLoaded, PostDetailErrorAction.create(this));
    }

    /**
     * Clears the loading overlay after the target donor request finishes.
     */
    void withClear() {
        setLoading(false);
    }

    /**
     * Failure to load the preselected donors only logs and shows a snackbar; no donors are
     * preselected.
     */
    static void handleLoadError(PostDetailFragment fragment, Throwable throwable) {
        Log.e("post-detail", "Unable to load all donors", throwable);
        Snackbar.make(fragment.contentView, "Failed to load donors.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Builds two independent target lists from the same donors with different predicates, one for
     * include candidates and one for exclude candidates.
     */
    private void onTargetDonorsLoaded(List<Donor> donors) {
        List<PostTarget> targetDonors = new ArrayList<>(from(donors)
                .transform(donor -> new PostTarget(donor))
                .filter(MediaFilterPredicate.getInstance())
                .filter(MediaTypePredicate.create(this))
                .toList());
        List<PostTarget> excludedDonors = new ArrayList<>(from(donors)
                .transform(donor -> new PostTarget(donor))
                .filter(MediaSelectedPredicate.getInstance())
                .filter(MediaVisiblePredicate.create(this))
                .toList());
        searchItems.addAll(targetDonors);
        excludeSearchItems.addAll(excludedDonors);
        // Only donors present in the post's donors map become include chips; the exclude pass
        // below does the same with the excludeDonors map.
        if (post != null && post.hasTargetDonors()) {
            for (PostTarget target : targetDonors) {
                if (post.getDonors().containsKey(target.getId())) {
                    chipView.add(target);
                    selectedItems.add(target);
                    includeSummaryBuilder.append(includeSummaryBuilder.toString().endsWith(">") ? ": " : ", ").append(target.getName());
                }
            }
            refreshSearchResults(false);
        }
        if (post != null && post.hasTargetExcludeDonors()) {
            for (PostTarget target : excludedDonors) {
                if (post.getExcludeDonors().containsKey(target.getId())) {
                    chipViewExclude.add(target);
                    excludedItems.add(target);
                    excludeSummaryBuilder.append(excludeSummaryBuilder.toString().endsWith(">") ? ": " : ", ").append(target.getName());
                }
            }
            refreshSearchResults(true);
        }
    }

    /**
     * True when the post's donors map contains the target id; false when the map is null.
     */
    static boolean isEmpty(PostDetailFragment fragment, PostTarget target) {
        return fragment.post.getDonors() != null && fragment.post.getDonors().containsKey(target.getId());
    }

    /**
     * True when the post's excludeDonors map contains the target id; false when the map is null.
     */
    static boolean isVisible(PostDetailFragment fragment, PostTarget target) {
        return fragment.post.getExcludeDonors() != null && fragment.post.getExcludeDonors().containsKey(target.getId());
    }

    /**
     * Rebuilds one side's results from its donor search results plus the segments matching its
     * text, then removes ids already chosen on either side.
     */
    final void refreshSearchResults(Boolean exclude) {
        List<Donor> donors = exclude ? excludeSearchDonors : searchDonors;
        String text = exclude ? excludeSegmentSearchText : segmentSearchText;

        List<PostTarget> selections = new ArrayList<>(from(donors)
                .transform(PostDetailDonorFunc.create())
                .filter(PostDetailItemFilter.create())
                .toList());

        // With text of one character or less every segment passes the name filter, so focusing an
        // empty field lists all segments not yet chosen.
        selections.addAll(from(allSegments)
                .filter(PostDetailSegmentFilter.create(text))
                .transform(PostDetailSegmentFunc.create())
                .filter(PostDetailSearchItemFilter.create())
                .toList());

        // Leaves out targets that are already selected or excluded
        ArrayList<PostTarget> items = new ArrayList<>(from(selections)
                .filter(PostDetailItemSelectionFilter.create(this))
                .toList());

        // Sorted by name ignoring case, so donors and segments are mixed in one alphabetical list.
        Collections.sort(items, PostDetailItemComparator.create());

        // The chosen side's list is cleared and refilled in place, and the list shows only while
        // its field has focus.
        if (exclude) {
            excludeSearchItems.clear();
            excludeSearchItems.addAll(items);
            excludeSearchAdapter.setItems(excludeSearchItems);
            searchRecyclerViewExclude.setVisibility(excludeSegmentSearchFocused ? View.VISIBLE : View.GONE);
        } else {
            searchItems.clear();
            searchItems.addAll(items);
            searchAdapter.setItems(searchItems);
            searchRecyclerView.setVisibility(segmentSearchFocused ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Wraps a donor as a search target.
     */
    static PostTarget getDonorKey(Donor donor) {
        return new PostTarget(donor);
    }

    /**
     * Case-insensitive substring match once text has two or more characters; "go" matches "Gold
     * Donors", while "g" matches every segment.
     */
    static boolean matchesSegment(String text, Segment segment) {
        return text.length() > 1 ? segment.getName().toUpperCase().contains(text.toUpperCase()) : true;
    }

    /**
     * Wraps a segment as a search target.
     */
    static PostTarget segmentKey(Segment segment) {
        return new PostTarget(segment);
    }

    /**
     * Checks by id against both chosen lists, so a target picked for inclusion cannot be offered
     * as an exclusion and the reverse.
     */
    static boolean isSelectable(PostDetailFragment fragment, PostTarget target) {
        for (PostTarget selected : fragment.selectedItems) {
            if (target.getId().equals(selected.getId())) {
                return false;
            }
        }
        for (PostTarget excluded : fragment.excludedItems) {
            if (target.getId().equals(excluded.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Case-insensitive comparison of target names, used to sort the results.
     */
    static int comparePostTargets(PostTarget first, PostTarget second) {
        return first.getName().toUpperCase().compareTo(second.getName().toUpperCase());
    }

    /**
     * Cancels any pending donor request first, so only the latest typed text produces results.
     */
    private void searchDonors(Boolean exclude) {
        if (searchDonorsSubscription != null && !searchDonorsSubscription.isUnsubscribed()) {
            searchDonorsSubscription.unsubscribe();
        }

        searchDonorsSubscription = searchApi.flatMap(PostDetailSearchFunc.create(this, exclude))
                .subscribe(PostDetailResultAction.create(this, exclude), PostDetailErrorHandler.create(this));
    }

    /**
     * Reads the search text when this is called, not when the request ends; the loading overlay is
     * cleared after the request finishes either way.
     */
    static Single<DonorResponse> searchDonorsWith(PostDetailFragment fragment, Boolean exclude, SearchApi api) {
        return api.getDonors(fragment.charitySlug,
                        exclude ? fragment.excludeSegmentSearchText : fragment.segmentSearchText, true, false)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(PostDetailRefreshAction.create(fragment))
                        .unsubscribeOn(Schedulers.io())
                        .toSingle();
    }

    static void finishRefresh(PostDetailFragment fragment) {
        fragment.setLoading(false);
    }

    static void handleErrorResponse(PostDetailFragment fragment, Throwable throwable) {
        Log.e("post-detail", "Unable to load donors by search", throwable);
        Snackbar.make(fragment.contentView, "Failed to load donors by search.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Replaces the chosen side's donor results in place, sorts them by name and rebuilds that
     * side's result list.
     */
    static void handleDonorResponse(PostDetailFragment fragment, Boolean exclude, DonorResponse response) {
        if (exclude) {
            fragment.excludeSearchDonors.clear();
            fragment.excludeSearchDonors.addAll(response.getDonors());
            Collections.sort(fragment.excludeSearchDonors, new DonorNameComparator());
        } else {
            fragment.searchDonors.clear();
            fragment.searchDonors.addAll(response.getDonors());
            Collections.sort(fragment.searchDonors, new DonorNameComparator());
        }
        fragment.refreshSearchResults(exclude);
    }

    /**
     * Posted so the scroll runs after pending layout; scrolling to the field's bottom edge brings
     * the result list just under it into view.
     */
    private void scrollToSearch(final Boolean exclude) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, exclude ? searchSegmentExclude.getBottom() : searchSegment.getBottom());
            }
        });
    }

    /**
     * Cancels any earlier lookup so only the latest video link lands in currentMedia.
     */
    private void fetchVideoUrl(String videoId) {
        if (videoLinkSubscription != null && !videoLinkSubscription.isUnsubscribed()) {
            videoLinkSubscription.unsubscribe();
        }
        videoLinkSubscription = adminApi
                .flatMap(PostDetailAdminFunc.create(this, videoId))
                .subscribe(PostDetailStatusAction.create(this), PostDetailDismissAction.create());
    }

    /**
     * Requests the playable link for the given video id on the io scheduler and returns it on the
     * main thread.
     */
    static Single<LinkResponse> adminSearch(PostDetailFragment fragment, String videoId, AdminApi api) {
        return api.getVideoLink(fragment.charitySlug, videoId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .toSingle();
    }

    /**
     * A failed link lookup is only logged; currentMedia keeps its stored URL.
     */
    static void handleFetchError(Throwable throwable) {
        Log.e("post-detail", "Unable to load video url", throwable);
    }

    /**
     * Overwrites currentMedia's URL with the fetched link, which startDownload and downloadMedia
     * then use.
     */
    static void handleLinkResponse(PostDetailFragment fragment, LinkResponse response) {
        if (response != null) {
            fragment.currentMedia.setMediaUrl(response.getLink());
        }
    }

    /**
     * Cancels pending donor and video link requests so their callbacks do not touch views after
     * the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (searchDonorsSubscription != null && !searchDonorsSubscription.isUnsubscribed()) {
            searchDonorsSubscription.unsubscribe();
        }
        if (videoLinkSubscription != null && !videoLinkSubscription.isUnsubscribed()) {
            videoLinkSubscription.unsubscribe();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(downloadCompleteReceiver);
    }

    /**
     * Assigned in onCreateOptionsMenu and read by mediaRefresh to enable or dim the actions while
     * loading.
     */
    MenuItem publishMenuItem;
    MenuItem saveMenuItem;
    MenuItem unpublishMenuItem;
    MenuItem cloneMenuItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears first so items from an earlier inflation or from other fragments do not stay in
        // the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_post_detail, menu);

        publishMenuItem = menu.findItem(R.id.action_publish_post);
        saveMenuItem = menu.findItem(R.id.action_save_post);
        unpublishMenuItem = menu.findItem(R.id.action_unpublish);
        cloneMenuItem = menu.findItem(R.id.action_clone_post);

        boolean collaborator = accessControl.isCollaboratorOrAbove();
        boolean publisher = accessControl.isPublisherOrAbove();
        // A new post counts as editable; an existing one only if it allows editing, and in either
        // case the user must be a collaborator or above.
        boolean editable = (post != null && post.allowsEdition()) || post == null;

        editable = editable && collaborator;
        publishMenuItem.setVisible(editable && publisher);
        // Save is hidden for delivered posts even when they are otherwise editable.
        saveMenuItem.setVisible(editable && collaborator && (post == null || !post.getStatus().equals("delivered")));
        // Unpublish shows for publishers on delivered or draft posts, or for the post's own author
        // while it is still uploading, and in both cases only for collaborators or above.
        unpublishMenuItem.setVisible((publisher && post != null && (post.getStatus().equals("delivered") || post.getStatus().equals("draft")) || post != null && post.getStatus().equals("uploading") && post.getAuthorId() != null && post.getAuthorId().equals(FirebaseAuth.getInstance().getUid())) && collaborator);

        // Only delivered posts can be cloned, and only by publishers.
        cloneMenuItem.setVisible(publisher && post != null && post.getStatus().equals("delivered"));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            //respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up pops the parent's child back stack, returning to the screen that pushed this
                // fragment.
                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                fragmentManager.popBackStack();
                break;

            case R.id.action_publish_post:
                // Publishing starts with every check: interval, confirmation dialog and
                // validation.
                publishPost(true, false, false);
                break;

            case R.id.action_save_post:
                // Saving skips the interval check and the confirmation dialog and is treated as a
                // draft, because publish is false.
                publishPost(false, true, true);
                break;

            case R.id.action_clone_post:
                showCloneDialog();
                break;

            case R.id.action_unpublish:
                showUnpublishDialog();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Expands the hosting MainActivity's app bar after a validation error moves focus to a field.
     */
    private void expandAppBar() {
        if (getActivity() instanceof MainActivity) {
            AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
        }
    }

    /**
     * Asks for confirmation; only the positive button starts the unpublish request.
     */
    private void showUnpublishDialog() {
        (new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert))
                .setTitle("Unpublish Post")
                .setMessage(R.string.unpublish_confirm)
                .setPositiveButton(android.R.string.yes, PostDetailPositiveClickListener.create(this))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Shows the loading overlay before requesting an AdminApi for the unpublish.
     */
    static void onPositiveClick(PostDetailFragment fragment, DialogInterface dialog, int which) {
        fragment.setLoading(true);
        fragment.adminApi.subscribe(ApiResponseHandler.create(fragment));
    }

    /**
     * Uploading and draft posts are deleted with false as the last argument, other statuses with
     * true.
     */
    void unpublishPost(AdminApi api) {
        Observable<Boolean> observable;
        if (post.getStatus() != null
                && (post.getStatus().equals("uploading") || post.getStatus().equals("draft"))) {
            observable = api.deletePost(charitySlug, post.getId(), false);
        } else {
            observable = api.deletePost(charitySlug, post.getId(), true);
        }
        // Online, the outcome is reported on the main thread; offline, the request is subscribed
        // anyway and the user is told immediately that it will happen when connected.
        if (database.isConnected()) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(RefreshAction.create(this))
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(BooleanAction.create(this),
                            ThrowableAction.create(this));
        } else {
            observable.subscribe(BooleanIgnoreAction.getInstance(),
                    ThrowableIgnoreAction.getInstance());
            navigator.onQuerySelected("Post will be unpublished when connection is available");
        }
    }

    /**
     * Clears the loading overlay when the unpublish request ends.
     */
    static void withHide(PostDetailFragment fragment) {
        fragment.setLoading(false);
    }

    /**
     * Reports success through the parent navigator.
     */
    void onMediaRefreshed(Boolean result) {
        navigator.onQuerySelected("Post unpublished successfully.");
    }

    /**
     * Shows an error snackbar; the post stays in its current state on screen.
     */
    void onMediaRefreshError(Throwable throwable) {
        Snackbar.make(contentView, "An error occurred when unpublishing the post.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Offline-path success handler; only logs.
     */
    static void ignored(Boolean result) {
        Log.i("post-detail", "Post unpublished");
    }

    /**
     * Offline-path error handler; only logs.
     */
    static void ignored(Throwable throwable) {
        Log.e("post-detail", "Error while unpublishing", throwable);
    }

    /**
     * Passes the server's clone message to the parent navigator.
     */
    void withMessage(CloneResponse response) {
        Log.i("post-detail", "Post cloned");
        navigator.onQuerySelected(response.getMessage());
    }

    private void showCloneDialog() {
        (new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert))
                .setTitle("Clone Post")
                .setMessage(R.string.clone_confirm)
                .setPositiveButton(android.R.string.yes, DialogConfirmListener.create(this))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Shows the loading overlay before requesting an AdminApi for the clone.
     */
    void onPositiveClick(DialogInterface dialog, int which) {
        setLoading(true);
        adminApi.subscribe(AdminApiAction.create(this));
    }

    /**
     * Sends the clone request for the current post with "Android" as the last argument and handles
     * the answer on the main thread.
     */
    void apiErrorHandler(AdminApi api) {
        api.clonePost(charitySlug, post.getId(), true, "Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseAction.create(this), DismissErrorAction.create(this));
    }

    /**
     * A failed clone clears the loading overlay and shows an error snackbar.
     */
    void withDismiss(Throwable throwable) {
        Log.e("post-detail", "Error while cloning", throwable);
        setLoading(false);
        Snackbar.make(contentView, "An error occurred when cloning the post.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returns true when this publish attempt must stop. With the interval switch on, a non-zero
     * time from validatePublishTime replaces the schedule and stops, and the dialog callback later
     * calls publishPost again with the interval check skipped. With the switch off and no
     * schedule, it calls publishPost itself with the check skipped and tells the caller to stop.
     */
    private boolean needsIntervalConfirmation(final boolean publish) {
        if (intervalTime.isChecked()) {
            // After one confirmation, 0 is passed so the schedule already adjusted is not
            // validated twice.
            final long time = intervalConfirmed ? 0 : scheduledTime;
            Long validTime = ScheduleTimeUtils.validatePublishTime(getActivity(), time, new DialogHelper.DialogCallback() {
                public void onTextEntered(String text) {
                    Log.w("IntervalTime", " positiveClick isChecked");
                    publishPost(publish, true, false);
                }
            });
            if (validTime != 0) {
                scheduledTime = validTime;
                intervalConfirmed = true;
                return true;
            }
        } else {
            // With the switch off and a schedule set, it returns false and the publish proceeds
            // with that schedule.
            if (scheduledTime == 0) {
                publishPost(publish, true, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true to proceed only when skipConfirm is set; otherwise it shows a summary dialog
     * whose OK calls publishPost again with skipConfirm true, and returns false so the current
     * attempt stops.
     */
    private boolean confirmPublish(final boolean publishNow, final boolean skipInterval, final boolean skipConfirm) {
        if (skipConfirm)
            return true;

        Long allDonorsCount = 0L;
        Long donorCount = 0L;
        Long excludedSegmentCount = 0L;
        Long excludedDonorCount = 0L;

        // allDonorsCount counts segment targets and donorCount counts the remaining targets.
        for (PostTarget target : selectedItems) {
            if (target.getType() == R.string.target_segment) {
                allDonorsCount++;
            } else {
                donorCount++;
            }
        }

        for (PostTarget target : excludedItems) {
            if (target.getType() == R.string.target_segment) {
                excludedSegmentCount++;
            } else {
                excludedDonorCount++;
            }
        }

        // Null when the default entry, which has no email, is selected.
        final EmailAccount emailAccount =
                sendingEmailSpinner.getSelectedItem() != null &&
                        ((EmailAccount) sendingEmailSpinner.getSelectedItem()).getEmail() != null ?
                        (EmailAccount) sendingEmailSpinner.getSelectedItem() :
                        null;

        final String fromEmailInfo = emailAccount==null?"using the default email address":String.format("using the email address %s - %s", emailAccount.getName(), emailAccount.getEmail());

        // With 2 chosen segments, 1 donor and 1 excluded segment the dialog lists 2 Segments, 1
        // Specific Donors, 1 Excluded Segments and 0 Excluded Donors; with nothing chosen it says
        // the post goes to All Donors.
        final String message = allDonorsCount == 0 && donorCount == 0 && excludedDonorCount==0 && excludedSegmentCount==0
                ?
                String.format("This ViewSpark is going to be published to All Donors %s.", fromEmailInfo)
                :
                String.format("This ViewSpark is going to be published %s to:\n\n - %d Segments \n - %d Specific Donors \n - %d Excluded Segments \n - %d Excluded Donors.", fromEmailInfo, allDonorsCount, donorCount, excludedSegmentCount, excludedDonorCount);

        DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {
            @Override
            public void onTextEntered(String input) {
                Log.w("PublishPost", " positiveClick");
                publishPost(publishNow, skipInterval, true);
            }
        };
        // The dialog is asynchronous, so the current attempt returns false and only the OK
        // callback continues.
        DialogHelper.showConfirmDialog(getActivity(), R.string.publish_post, R.string.publish, android.R.string.ok, android.R.string.cancel, callback, false, message);
        return false;
    }

    /**
     * Publish Post
     */
    private void publishPost(final boolean publish, final boolean skipInterval, final boolean skipConfirm) {

        String title = postTitle.getText().toString();
        String content = postContent.getText().toString();

        final EmailAccount emailAccount =
                sendingEmailSpinner.getSelectedItem() != null &&
                ((EmailAccount) sendingEmailSpinner.getSelectedItem()).getEmail() != null ?
                (EmailAccount) sendingEmailSpinner.getSelectedItem() :
                null;

        // An empty motivation code is saved as null instead of an empty string.
        final String motivationCodeNo;
        if(motivationCode.getText().toString().equals("")){
            motivationCodeNo = null;

        }else{
            motivationCodeNo = motivationCode.getText().toString();
        }

        // A draft counts as empty when title and content are empty and the main media is absent or
        // only default media with no new upload pending.
        boolean hasDraftContent = true;
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && (mainMedia.getMedia() == null || (mainMedia.getMedia().getDefaultMedia() != null && mainMedia.getMedia().getDefaultMedia() == true)) && mainMedia.getNewMedia() == null) {
            hasDraftContent = false;
        }

        // Checks run in order and only the first failure is shown: title, content, title length,
        // required media, then draft content.
        if (publish && TextUtils.isEmpty(title)) {
            postTitle.setError(getString(R.string.field_required));
            postTitle.requestFocus();
            expandAppBar();
        } else if (publish && TextUtils.isEmpty(content)) {
            postContent.setError(getString(R.string.field_required));
            postContent.requestFocus();
            expandAppBar();
        } else if (title.length() > titleMaxLength && !post.getStatus().equals("delivered")) {
            postTitle.setError("Subject max length is " + titleMaxLength.toString());
            postTitle.requestFocus();
            expandAppBar();
        } else if ((mainMedia.getMedia() == null && mainMedia.getNewMedia() == null) && publish
                ||
                (mainMedia.getMedia() != null && (mainMedia.getMedia().getDefaultMedia() != null && mainMedia.getMedia().getDefaultMedia() == true) && mainMedia.getNewMedia() == null) && publish) {

            Snackbar.make(getView(), "You must provide an image or a video.", Snackbar.LENGTH_LONG).show();
        } else if (!hasDraftContent && !publish) {

            Snackbar.make(getView(), "You must provide at least a media file or subject or content to save a Draft.", Snackbar.LENGTH_LONG).show();
        } else {
            postTitle.setError(null);
            postContent.setError(null);

            // When the interval check stops this attempt, its own dialog callback or direct call
            // continues the publish.
            if (!skipInterval && needsIntervalConfirmation(publish)) {
                Log.w("IntervalTime", " NO publish");
            } else if (!publish || (!newPost && !"draft".equals(post.getStatus()) && !"onhold".equals(post.getStatus())) || confirmPublish(publish, skipInterval, skipConfirm)) {
                Log.w("IntervalTime", " publishing");
                setLoading(true);
                List<Single<MediaItem>> extraMediaUploads = from(extraMediaItems)
                        .transform(PostDetailMediaFunc.create(this))
                        .toList();
                Single<List<MediaItem>> uploadList;
                // Starting from an empty list, each flatMap stage begins only after the previous
                // stage has emitted its list; with no extras the result is a Single of an empty
                // list.
                if (extraMediaUploads.size() > 0) {
                    uploadList = Single.<List<MediaItem>>just(new ArrayList<>());
                    for (Single<MediaItem> mediaUpload : extraMediaUploads) {
                        uploadList = uploadList.flatMap(PostDetailListFunc.create(mediaUpload));
                    }
                } else {
                    uploadList = Single.<List<MediaItem>>just(new ArrayList<>());
                }
                Boolean isNewPost = post == null;
                final Single<List<MediaItem>> extraUploads = uploadList;

                // Prepares the main media first, then combines it with the extra uploads and saves
                // the post; the loading overlay is cleared when the chain ends either way.
                prepareMediaUpload(mainMedia)
                    .flatMap(PostDetailMediaSaveFunc.create(this, extraUploads))
                    .flatMap(PostDetailEmailFunc.create(this, isNewPost, publish, title, content, null, emailAccount, motivationCodeNo))
                    .doAfterTerminate(ReloadAction.create(this))
                    .subscribe(
                            result -> {
                                // savePost returns null when offline, which selects the message
                                // about creating the post once a connection is available.
                                if (result != null) {
                                    navigator.onQuerySelected("Publication can take some minutes. You can keep app in background and track progress later at post list.");
                                } else {
                                    navigator.onQuerySelected("Post will be created when connection is available.");
                                }
                            },
                            ErrorHandlerAction.create(this)
                    );
            }
        }
    }

    /**
     * Subscribes on the main thread so the Picasso call inside scaleImageLocally starts there, as
     * Picasso's into requires.
     */
    static Single<MediaItem> prepareMediaItem(PostDetailFragment fragment, MediaItem item) {
        return fragment.prepareMediaUpload(item)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the prepared item to the given list and emits the same list object, so chained stages
     * keep appending to one list.
     */
    static Single<List<MediaItem>> uploadMediaList(Single<MediaItem> mediaUpload, List<MediaItem> items) {
        return mediaUpload.map(item -> {
                            items.add(item);
                            return items;
                        });
    }

    /**
     * The main media comes first when present, so savePost sees it before any extras.
     */
    static Single<ArrayList<MediaItem>> uploadMediaItem(PostDetailFragment fragment, Single<List<MediaItem>> extraUploads, MediaItem preparedMedia) {
        return extraUploads.map(extraItems -> {
                        ArrayList<MediaItem> mediaItems = new ArrayList<>();
                        if (fragment.mainMedia.getMedia() != null || fragment.mainMedia.getNewMedia() != null) {
                            mediaItems.add(fragment.mainMedia);
                        }
                        // Extra media is only kept when the main media is not a new upload
                        if (fragment.mainMedia.getNewMedia() == null) {
                            mediaItems.addAll(extraItems);
                        }
                        return mediaItems;
                    });
    }

    /**
     * Forwards every argument unchanged to savePost.
     */
    static Single<?> sendEmail(PostDetailFragment fragment, Boolean isNewPost, boolean publish, String title, String content, String projectId,
                               EmailAccount emailAccount, String motivationCodeNo, ArrayList<MediaItem> mediaItems) {
        return fragment.savePost(isNewPost, publish, title, content, projectId, emailAccount, motivationCodeNo, mediaItems);
    }

    /**
     * Clears the loading overlay when the publish chain ends.
     */
    void reload() {
        setLoading(false);
    }

    /**
     * Checks getView because the fragment may have lost its view by the time the upload fails.
     */
    void onError(Throwable throwable) {
        Log.e("post-detail", "Post upload failed.", throwable);
        if (getView() != null) {
            Snackbar.make(getView(), "Failed to create the post.", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a fresh Post from the form. Existing posts keep their server fields; new posts take
     * the social switches. Media items with a pending upload go to the upload list, and the rest
     * stay in the media map.
     */
    private Single<?> savePost(Boolean isNewPost, boolean publish, String title, String content, String projectId,
                               EmailAccount emailAccount, String motivationCodeNo, ArrayList<MediaItem> mediaItems) {
        Post postToSave = new Post();
        // Fields the form does not edit are copied from the loaded post so an edit does not drop
        // them.
        if (!isNewPost) {
            postToSave.setId(post.getId());
            postToSave.setAuthorId(post.getAuthorId());
            postToSave.setTargetedDonors(post.getTargetedDonors());
            postToSave.setNotificationsCount(post.getNotificationsCount());
            postToSave.setDonationIds(post.getDonationIds());
            postToSave.setSegmentsCount(post.getSegmentsCount());
            postToSave.setShortUrl(post.getShortUrl());
            postToSave.setTotalClicks(post.getTotalClicks());
            postToSave.setPublishToSocial(post.getPublishToSocial());
            postToSave.setGiveButtonUrl(post.getGiveButtonUrl());
            postToSave.setGiveButtonLabel(post.getGiveButtonLabel());
            postToSave.setClonedFrom(post.getClonedFrom());
            postToSave.setCloned(post.getCloned());
            postToSave.setClonedOn(post.getClonedOn());
            postToSave.setClonedBy(post.getClonedBy());
        } else {
            // Only new posts take the Facebook and Twitter switches; edits keep the stored social
            // map.
            Map<String, Boolean> social = new HashMap<>();
            social.put("facebook", postFacebook.isChecked());
            social.put("twitter", postTwitter.isChecked());
            postToSave.setPublishToSocial(social);
        }
        // A donation id replaces any donation ids copied from the existing post with a one-entry
        // map.
        if (donationId != null) {
            Map<String, Boolean> donations = new HashMap<>();
            donations.put(donationId, true);
            postToSave.setDonationIds(donations);
        }
        // Publishing sets skipDraft; saving a draft leaves it false.
        postToSave.setSkipDraft(publish);
        // An unchecked give-button switch saves as "informative"; checked saves as "news".
        postToSave.setPostType(!displayGiveButton.isChecked() ? "informative" : "news");
        // Empty title or content is saved as null.
        postToSave.setTitle(TextUtils.isEmpty(title) ? null : title);
        postToSave.setContent(TextUtils.isEmpty(content) ? null : content);
        postToSave.setProjectId(projectId);
        postToSave.setExtraEmail(emailAccount);
        postToSave.setMotivationCode(motivationCodeNo);
        postToSave.setValidatePublishTime(intervalTime.isChecked());
        Map<String, Boolean> notifications = new HashMap<>();
        notifications.put("push", sendPush.isChecked());
        notifications.put("sms", sendText.isChecked());
        notifications.put("email", sendEmail.isChecked());
        postToSave.setNotifications(notifications);
        // Without a schedule, the post's schedule time is the moment of saving.
        if (scheduledTime > 0L) {
            postToSave.setScheduleTime(scheduledTime);
        } else {
            postToSave.setScheduleTime(new Date().getTime());
        }
        if (post != null) {
            postToSave.setCreatedOn(post.getCreatedOn());
        }
        // Items with a pending upload are sent as upload requests and left out of the media map;
        // the rest are kept by their media id.
        Map<String, Media> media = new HashMap<>();
        List<MediaUploadRequest> uploads = new ArrayList<>();
        for (MediaItem item : mediaItems) {
            if (item.getNewMedia() != null) {
                uploads.add(item.getNewMedia());
                continue;
            }
            media.put(item.getMediaId(), item.getMedia());
        }
        postToSave.setMedia(media);
        Map<String, Boolean> segments = new HashMap<>();
        Map<String, Boolean> donors = new HashMap<>();
        // Targets are split by type into segment and donor maps with true values, as the loaders
        // expect when preselecting.
        for (PostTarget target : selectedItems) {
            if (target.getType() == R.string.target_segment) {
                segments.put(target.getId(), true);
                continue;
            }
            donors.put(target.getId(), true);
        }
        Map<String, Boolean> excludeSegments = new HashMap<>();
        Map<String, Boolean> excludeDonors = new HashMap<>();
        for (PostTarget target : excludedItems) {
            if (target.getType() == R.string.target_segment) {
                excludeSegments.put(target.getId(), true);
                continue;
            }
            excludeDonors.put(target.getId(), true);
        }
        // Empty maps are not set, so the Post keeps its default for any side with no targets.
        if (segments.size() > 0) {
            postToSave.setSegments(segments);
        }
        if (donors.size() > 0) {
            postToSave.setDonors(donors);
        }
        if (excludeSegments.size() > 0) {
            postToSave.setExcludeSegments(excludeSegments);
        }
        if (excludeDonors.size() > 0) {
            postToSave.setExcludeDonors(excludeDonors);
        }
        if (isNewPost) {
            postToSave.setOrigin("Android");
        }
        Single<?> single;
        if (isNewPost) {
            // Wraps the created result in Optional, so a null result still reaches the caller as a
            // non-null value and shows the success message.
            single = database.createPost(postToSave, uploads).map(Optional::fromNullable);
        } else {
            single = database.editPost(postToSave, uploads);
        }
        // Offline, the save is still subscribed so it can complete later, and null is returned so
        // publishPost shows the offline message.
        if (!database.isConnected()) {
            Log.w("post-detail", "We actually got a result, but database seems to be offline");
            single.subscribe();
            single = Single.just(null);
        }
        return single;
    }

    /**
     * Runs the overlay and menu update on the UI thread, and skips it when the fragment is
     * detached.
     */
    private void setLoading(boolean value) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(BooleanRefreshRunnable.create(this, value));
        }
    }

    /**
     * While loading, the overlay shows and the four actions are disabled with their icons at half
     * alpha (128); otherwise fully opaque (255).
     */
    void mediaRefresh(boolean value) {
        loadingOverlay.setVisibility(value ? View.VISIBLE : View.GONE);
        saveMenuItem.setEnabled(!value);
        saveMenuItem.getIcon().setAlpha(value ? 128 : 255);
        publishMenuItem.setEnabled(!value);
        publishMenuItem.getIcon().setAlpha(value ? 128 : 255);
        unpublishMenuItem.setEnabled(!value);
        unpublishMenuItem.getIcon().setAlpha(value ? 128 : 255);
        cloneMenuItem.setEnabled(!value);
        cloneMenuItem.getIcon().setAlpha(!value ? 255 : 128);
    }

    /**
     * Leaves items without a pending upload, or with an invalid media type, unchanged. Images are
     * scaled into a temporary JPEG; videos pass their URI through.
     */
    private Single<MediaItem> prepareMediaUpload(MediaItem mediaItem) {
        if (mediaItem.getNewMedia() == null || !DatabaseCommon.isValidMediaType(mediaItem.getNewMedia().getMediaType())) {
            return Single.just(mediaItem);
        } else if (mediaItem.getMedia() != null || mediaItem.getNewMedia() != null) {
            final String mediaType = mediaItem.getNewMedia().getMediaType();
            Observable<Uri> observable;
            if (mediaType.equals("video")) {
                observable = copyVideoLocally(mediaItem.getNewMedia().getContentUri());
            } else {
                observable = scaleImageLocally(mediaItem.getNewMedia().getContentUri());
            }
            // Replaces the item's upload request with one pointing at the prepared file and
            // returns the same, now changed, item.
            return observable.map(uri -> MediaUploadRequest.builder()
                            .contentUri(uri)
                            .entityNode("pendingPosts")
                            .mediaType(mediaType)
                            .build())
                    .toSingle().map(request -> {
                        mediaItem.setNewMedia(request);
                        return mediaItem;
                    });
        } else {
            return Single.just(mediaItem);
        }
    }

    @NonNull
    private Observable<Uri> scaleImageLocally(final Uri uri) {
        return Observable.create(subscriber -> {
            picassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Log.d("post-detail", "Picasso provided resulting image.");
                    try {
                        // Written to the app cache directory with an "upload" prefix and ".jpg"
                        // suffix.
                        File file = File.createTempFile("upload", ".jpg", getActivity().getApplication().getCacheDir());
                        OutputStream stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                        stream.close();
                        Uri scaledUri = Uri.fromFile(file);
                        Log.d("post-detail", "Picked IMAGE file temp stored at: " + scaledUri.toString());
                        subscriber.onNext(scaledUri);
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        subscriber.onError(e);
                        return;
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {
                    // A failed decode becomes an error, which ends the publish chain in its error
                    // handler.
                    subscriber.onError(new RuntimeException("Could not manipulate input image."));
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                }
            };
            // A height of 0 keeps the aspect ratio, and onlyScaleDown leaves images already
            // narrower than the limit unscaled.
            Picasso.with(getContext()).load(uri).resize(maxImageSize, 0).onlyScaleDown().into(picassoTarget);
            Log.d("post-detail", "Picasso was called.");
        });
    }

    @NonNull
    private Observable<Uri> copyVideoLocally(final Uri uri) {
        return Observable.create(subscriber -> {
            try {
                subscriber.onNext(uri);
            } catch (Exception e) {
                Log.e("post-detail", "Error while trying to get a local copy of the video file", e);
                subscriber.onError(e);
                return;
            } finally {
                subscriber.onCompleted();
            }
        });
    }

    @OnClick({R.id.post_content_image})
    void imageClicked() {
        // Clearing focus hides both result lists through their focus listeners before the chooser
        // dialog opens.
        searchSegment.clearFocus();
        searchSegmentExclude.clearFocus();
        new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setItems(imageSourceOptions, DialogCancelListener.create(this))
                .show();
    }

    /**
     * Handles the main-media source choice: 0 is camera and 1 is gallery. On Android M and later
     * the permissions are requested first, and the action resumes in onRequestPermissionsResult
     * with pendingImageSource 1.
     */
    void onNegativeClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                pendingImageSource = 1;
                                // Request code 3 resumes with showMediaTypeDialog after the grant.
                                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.MANAGE_DOCUMENTS}, 3);
                                break;
                            }
                            showMediaTypeDialog(1);
                            break;
                        case 1:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                pendingImageSource = 1;
                                // Request code 2 resumes with openGallery after the grant.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_DOCUMENTS}, 2);
                                break;
                            }
                            openGallery(1);
                            break;
                        default:
                            break;
                    }
    }

    /**
     * Starts download and saves file to External dir /Download/Viewspark folder.
     */
    public void downloadMedia(String filename) {
        try {
            if (isNetworkAvailable()) {
                ViewUtils.showToast(getActivity(), "Download has started.");
                String extension = "";
                // A stored extension is lowercased and gets a leading dot when it has none; "JPG"
                // becomes ".jpg" and ".MP4" becomes ".mp4".
                if (currentMedia.getExtension() != null) {
                    extension = (currentMedia.getExtension().contains(".") ? currentMedia.getExtension().toLowerCase() : "." + currentMedia.getExtension().toLowerCase());
                } else {
                    // Without a stored extension, the text after the media id in the URL is used,
                    // up to "?alt=media&token=" for images or to the end for videos; for a name
                    // "abc.png?alt=media&token=t" with id "abc" that gives ".png".
                    int inicial = currentMedia.getMediaUrl().indexOf(currentMedia.getId());
                    int inicialcorte = inicial + currentMedia.getId().length();
                    int finalcorte = currentMedia.getType().equals("video") ? currentMedia.getMediaUrl().length() : currentMedia.getMediaUrl().indexOf("?alt=media&token=");
                    extension = currentMedia.getMediaUrl().substring(inicialcorte, finalcorte);
                }
                filename += extension;
                Log.d("post-detail", "Filename:" + filename);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(currentMedia.getMediaUrl()));
                // Allowed over Wi-Fi and mobile data but not while roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                request.setTitle("Viewspark");
                request.setDescription("Downloading Viewspark " + currentMedia.getType());
                request.setVisibleInDownloadsUi(true);
                // Saved under the public Downloads directory in a Viewspark folder.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Viewspark/" + filename);
                downloadId = downloadManager.enqueue(request);
            } else {
                ViewUtils.showToast(getActivity(), "Sorry! something is wrong with the internet connection.");
            }
        } catch (Exception e) {
            Log.e("post-detail", "Error trying to download media. URL:" + currentMedia.getMediaUrl(), e);
            ViewUtils.showToast(getActivity(), "Error trying to download media.");
        }
    }


    /**
     * On Android M and later, asks for storage write permission first; request code 4 calls this
     * method again after the grant.
     */
    void startDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                return;
            }
        }

        if (currentMedia.getMediaUrl() != null && !currentMedia.getMediaUrl().isEmpty()) {
            // The base name is the current date in yyyy-MM-dd form followed by the media id;
            // downloadMedia adds the extension.
            downloadMedia(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + currentMedia.getId());
        } else {
            ViewUtils.showToast(getActivity(), "Sorry! something is wrong with the media data.");
        }
    }

    /**
     * Other apps' and earlier downloads also broadcast completion, so the id check keeps the toast
     * to this fragment's download.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                Log.d("Download", "onCompleted");
                // Capitalizes the media type for the toast, so "video" shows as "Video has been
                // saved".
                ViewUtils.showToast(getActivity(), currentMedia.getType().substring(0, 1).toUpperCase() + currentMedia.getType().substring(1) + " has been saved on /Download/Viewspark/");
            }
        }
    };

    @OnClick({R.id.download})
    void onClickDownload(View v) {
        startDownload();
    }

    /* Switch state change listeners */

    @OnCheckedChanged(R.id.enable_sharing)
    void sharingCheckChanged(boolean checked) {
        if (!updatingSharing) {
            sendPush.setChecked(hasApps && checked);
            sendText.setChecked(checked);
            sendEmail.setChecked(checked);
        }
    }

    @OnCheckedChanged(R.id.send_push)
    void sendPushChecked(boolean checked) {
        // Each channel change recomputes the master switch.
        updateSharingSwitch();
    }

    @OnCheckedChanged(R.id.send_text)
    void sendTextChecked(boolean checked) {
        updateSharingSwitch();
    }

    @OnCheckedChanged(R.id.send_email)
    void sendEmailChecked(boolean checked) {
        updateSharingSwitch();
    }

    /**
     * The master is on when text and email are on and either push is on or, without apps, the post
     * is new or not delivered. For example, turning text off sets the master off while leaving
     * push and email as they were.
     */
    private void updateSharingSwitch() {
        boolean shareAll;

        if ((!hasApps && ((post != null && !"delivered".equals(post.getStatus())) || newPost) || sendPush.isChecked())
                && sendText.isChecked() && sendEmail.isChecked()) {
            shareAll = true;
        } else {
            shareAll = false;
        }
        if (shareAll != enableSharing.isChecked()) {
            // The flag stops sharingCheckChanged from copying this programmatic change back onto
            // the channels.
            updatingSharing = true;
            enableSharing.setChecked(shareAll);
            updatingSharing = false;
        }
    }

    /**
     * With apps the master reflects all three channels; without apps only text and email count.
     */
    final void updateSharingState() {
        if (hasApps) {
            enableSharing.setChecked(sendPush.isChecked() && sendText.isChecked() && sendEmail.isChecked());
        } else {
            enableSharing.setChecked(sendText.isChecked() && sendEmail.isChecked());
        }
    }

    @OnCheckedChanged(R.id.display_give_button)
    void displayGiveButtonChanged(boolean checked) {
        displayGiveButton.setChecked(checked);
    }

    @OnCheckedChanged(R.id.enable_social)
    void socialCheckChanged(boolean checked) {
        if (!updatingSocial) {
            postTwitter.setChecked(checked);
            postFacebook.setChecked(checked);
        }
    }

    @OnCheckedChanged(R.id.post_twitter)
    void postToTwitterChecked(boolean checked) {
        updateSocialSwitch();
    }

    @OnCheckedChanged(R.id.post_facebook)
    void postToFacebookChecked(boolean checked) {
        updateSocialSwitch();
    }

    /**
     * The master is on only when both Twitter and Facebook are on; the flag prevents the change
     * from being copied back.
     */
    private void updateSocialSwitch() {
        boolean socialOn = postTwitter.isChecked() && postFacebook.isChecked();
        if (socialOn != enableSocial.isChecked()) {
            updatingSocial = true;
            enableSocial.setChecked(socialOn);
            updatingSocial = false;
        }
    }

    @Override
    public void onMediaItemTapped(MediaItem mediaItem) {
        if (mediaItem == null) {
            final CharSequence[] items = {"Camera", "Gallery"};
            (new AlertDialog.Builder(getContext()))
                    .setCancelable(true)
                    .setItems(items, PostDetailNegativeClickListener.create(this))
                    .show();
        }
    }

    /**
     * Handles the extra-media source choice with request code 2: 0 opens the image/video dialog,
     * and 1 opens the gallery after the read permission on Android M and later.
     */
    static void onNegativeClick(PostDetailFragment fragment, DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                fragment.showMediaTypeDialog(2);
                                break;
                            case 1:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    fragment.pendingImageSource = 2;
                                    fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                                    break;
                                }
                                fragment.openGallery(2);
                                break;
                            default:
                                break;
                        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery(pendingImageSource);
        }
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showMediaTypeDialog(pendingImageSource);
        }
        // Download Media
        if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

    /**
     * The request code passed as type comes back to onActivityResult, so 1 fills the main media
     * and 2 adds extra media.
     */
    private void openGallery(int type) {
        Intent intent;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        // The chooser filters on images, but EXTRA_MIME_TYPES also lets videos be picked.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(Intent.createChooser(intent, "Select Picture/Video"), type);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 27 reopens the image source chooser instead of reading data.
        if (resultCode == 27) {
            imageClicked();
        } else if (resultCode == Activity.RESULT_OK) {
            // A camera image capture returns no data URI, so a pending capturedFile also counts as
            // a usable result.
            if (data != null && (data.getData() != null) || capturedFile != null) {
                switch (requestCode) {
                    case 1: {
                        Uri pickedImage;
                        if (capturedFile != null) {
                            pickedImage = getFileUri(capturedFile);
                        } else {
                            pickedImage = data.getData();
                        }
                        // Images have their EXIF orientation applied before cropping so the
                        // preview and upload appear upright.
                        if (getContext().getContentResolver().getType(pickedImage).startsWith("image/")) {
                            try {
                                ExifInterface rotateMeta = null;
                                Bitmap b = null;
                                OutputStream r = null;
                                // A captured photo is rewritten in place; a gallery image is
                                // written to a new cache file, and pickedImage switches to that
                                // file.
                                if (capturedFile != null) {
                                    rotateMeta = new ExifInterface(capturedFile.getAbsolutePath());
                                    b = BitmapFactory.decodeFile(capturedFile.getAbsolutePath());
                                    r = new FileOutputStream(capturedFile);
                                } else {
                                    File croppedImageFile = File.createTempFile("ViewSparkFilePicker", ".jpeg", getContext().getCacheDir());
                                    pickedImage = Uri.fromFile(croppedImageFile);
                                    InputStream exifStream = getContext().getContentResolver().openInputStream(data.getData());
                                    try {
                                        rotateMeta = new ExifInterface(exifStream);
                                    } finally {
                                        exifStream.close();
                                    }
                                    b = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), data.getData());
                                    r = new FileOutputStream(croppedImageFile);
                                }
                                if (b != null) {
                                    // A missing tag reads as ORIENTATION_UNDEFINED, which matches
                                    // no case and leaves the bitmap unchanged.
                                    int orientation = rotateMeta.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                                    Log.i("post-detail", "Orientation is " + orientation);
                                    switch (orientation) {
                                        case ExifInterface.ORIENTATION_NORMAL:
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                            // A 90-degree rotation swaps the dimensions, so a
                                            // 4000x3000 bitmap becomes 3000x4000.
                                            b = rotateBitmap(b, 90);
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            b = rotateBitmap(b, 180);
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            b = rotateBitmap(b, 270);
                                            break;
                                        case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                                            b = flipBitmap(b, false);
                                            break;
                                        case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                                            b = flipBitmap(b, true);
                                            break;
                                        // Transpose and transverse are a mirror followed by a 270
                                        // degree rotation. Each step recycles its input bitmap.
                                        case ExifInterface.ORIENTATION_TRANSPOSE:
                                            b = rotateBitmap(flipBitmap(b, false), 270);
                                            break;
                                        case ExifInterface.ORIENTATION_TRANSVERSE:
                                            b = rotateBitmap(flipBitmap(b, true), 270);
                                            break;
                                    }
                                    try {
                                        // The corrected bitmap is written as JPEG at quality 85,
                                        // and the stream is closed even if writing fails.
                                        b.compress(Bitmap.CompressFormat.JPEG, 85, r);
                                        r.flush();
                                    } finally {
                                        r.close();
                                    }
                                    b.recycle();
                                }
                            } catch (IOException ioe) {
                                Log.e("post-detail", "Failed to rotate image.");
                            }
                        }
                        // Cleared before the next capture so a later gallery pick is not mistaken
                        // for a camera result.
                        capturedFile = null;
                        final Uri selectedImageUri = pickedImage;

                        ContentResolver cR = getActivity().getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String type = cR.getType(selectedImageUri);
                        // When the resolver has no type, for example for a file URI, the type is
                        // guessed from the file extension.
                        if (type == null) {
                            String extension = MimeTypeMap.getFileExtensionFromUrl(selectedImageUri.toString());
                            type = mime.getMimeTypeFromExtension(extension);
                        }

                        Log.d("post-detail", "Picked File: " + selectedImageUri.toString());

                        // Videos are copied to the public Movies directory and images to Pictures,
                        // under the picked file's name.
                        final File pubDir = Environment.getExternalStoragePublicDirectory(type.startsWith("video/") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                        final File privateCacheFile = new File(selectedImageUri.getPath());
                        final File publicCacheFile = new File(pubDir, privateCacheFile.getName());
                        // Copies on an io thread and, on success, asks the media scanner to index
                        // the public copy.
                        Completable.fromAction(UriFileAction.create(this, selectedImageUri, publicCacheFile))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(FileAction.create(this, publicCacheFile));

                        if (type.startsWith("video/")) {
                            Log.i("post-detail", "Received a video.");
                            loadMediaPreview("video", selectedImageUri);
                            break;
                        } else if (type.startsWith("image/")) {
                            Log.i("post-detail", "Received an image.");
                            // Images go through CropActivity first; its result returns with
                            // request code 3.
                            Intent intent = new Intent(getActivity(), CropActivity.class);
                            Bundle b = new Bundle();
                            b.putString("imageUrl", selectedImageUri.toString());
                            intent.putExtras(b);
                            startActivityForResult(intent, 3);
                            break;
                        } else {
                            Snackbar.make(getView(), "Invalid Media Type.", Snackbar.LENGTH_LONG).show();
                            break;
                        }
                    }
                    case 2:
                        // Extra media skip rotation and cropping; any type not starting with
                        // "video/" is uploaded as an image.
                        Uri extraUri = capturedFile != null ? getFileUri(capturedFile) : data.getData();
                        String extraType = getActivity().getContentResolver().getType(extraUri);
                        MediaUploadRequest mediaUploadRequest = MediaUploadRequest.builder()
                                .contentUri(extraUri)
                                .entityNode("pendingPosts")
                                .mediaType(extraType != null && extraType.startsWith("video/") ? "video" : "image")
                                .build();
                        capturedFile = null;
                        MediaItem item = new MediaItem();
                        item.setNewMedia(mediaUploadRequest);
                        extraMediaItems.add(item);
                        extraMediaAdapter.notifyDataSetChanged();
                        break;
                    case 3: {
                        // The cropped image from CropActivity becomes the main media preview.
                        loadMediaPreview("image", data.getData());
                        break;
                    }
                    default: {
                        Log.w("post-detail", String.format("Activity Result [%s] ignored for Intent %s", requestCode, data.getType()));
                        break;
                    }
                }
            } else {
                // A successful result without data or a captured file only shows a snackbar.
                Snackbar.make(getView(), "Could not load a proper media file", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Log.e("post-detail", "Could not load image.");
        }
    }

    /**
     * A failed copy is only logged, so the public copy step never stops the picked media from
     * being used.
     */
    void getUriInFile(Uri selectedImageUri, File publicCacheFile) {
        try {
            copyStreamToFile(getActivity().getContentResolver(), selectedImageUri, publicCacheFile);
        } catch (IOException e) {
            Log.e("MEDIA", "Failed to save media to camera roll", e);
        }
    }

    /**
     * The scan broadcast lets gallery apps see the copied file.
     */
    void getFile(File publicCacheFile) {
        Log.i("MEDIA", "Image saved to " + publicCacheFile.toString());
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(publicCacheFile));
        getActivity().sendBroadcast(scanIntent);
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or less, and closes both streams even on failure.
     */
    public static void copyStreamToFile(ContentResolver resolver, Uri inputUri, File output) throws IOException {
        InputStream inputStream = resolver.openInputStream(inputUri);
        try {
            OutputStream outputStream = new FileOutputStream(output);
            try {
                byte buffer[] = new byte[1024];
                int length;

                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Recycles the source, so callers must use only the returned bitmap afterwards.
     */
    private Bitmap rotateBitmap(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return rotatedBitmap;
    }

    /**
     * false scales x by -1 (left-right mirror) and true scales y by -1 (top-bottom mirror); the
     * input bitmap is recycled.
     */
    private Bitmap flipBitmap(Bitmap b, boolean flipHorizontal) {
        Matrix matrix = new Matrix();
        matrix.preScale((flipHorizontal) ? 1 : -1, (flipHorizontal) ? -1 : 1);
        Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        b.recycle();
        return rotatedBitmap;
    }

    /**
     * Load the mediaItem into the imageView, along with its type
     */
    private void loadMediaPreview(String mediaType, Uri selectedImageUri) {
        MediaUploadRequest mediaUploadRequest = MediaUploadRequest.builder().contentUri(selectedImageUri).entityNode("pendingPosts").mediaType(mediaType).build();
        mainMedia.setNewMedia(mediaUploadRequest);
        FileInputStream videoStream = null;
        MediaMetadataRetriever retriever = null;
        Log.d("post-detail", "Image loaded.");

        RequestCreator picocreator = null;

        if (mediaType.equals("video")) {
            try {
                Log.i("post-detail", "Will upload for uri" + selectedImageUri.toString());
                retriever = new MediaMetadataRetriever();
                // File URIs are opened through a file descriptor; other schemes go through the
                // content resolver.
                if (!mainMedia.getNewMedia().getContentUri().getScheme().equals("file")) {
                    retriever.setDataSource(getContext(), mainMedia.getNewMedia().getContentUri());
                } else {
                    videoStream = new FileInputStream(new File(mainMedia.getNewMedia().getContentUri().getPath()));
                    retriever.setDataSource(videoStream.getFD());
                }

                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                boolean lengthAcceptable = true;
                if (durationStr != null) {
                    // Duration comes in milliseconds and is truncated to whole seconds; with a
                    // 20-second limit, 20900 ms passes as 20 and 21000 ms fails as 21.
                    int seconds = Integer.valueOf(durationStr) / 1000;
                    lengthAcceptable = seconds <= maxVideoLength;
                }
                if (lengthAcceptable) {
                    // The frame at time 0 is saved as a JPEG at quality 100 and loaded as the
                    // preview.
                    Bitmap thumb = retriever.getFrameAtTime(0L);
                    File thumbFile = DatabaseCommon.createImageFile(getContext());
                    FileOutputStream out = new FileOutputStream(thumbFile);
                    try {
                        thumb.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    thumb.recycle();

                    picocreator = Picasso.with(getContext()).load(thumbFile);
                } else {
                    // A video that is too long shows an info dialog and leaves the preview
                    // unchanged.
                    DialogHelper.showInfoDialog(getActivity(), getString(R.string.dialog_title), getString(R.string.dialog_msg));
                }

            } catch (Exception e) {
                Log.e("post-detail", "Failed to load video preview", e);
            } finally {
                // The retriever and stream are released on every path, and failures while
                // releasing are only logged.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        Log.e("post-detail", "Failed to release metadata retriever.", e);
                    }
                }
                if (videoStream != null) {
                    try {
                        videoStream.close();
                    } catch (IOException ioe) {
                        Log.e("post-detail", "Failed to close input stream.", ioe);
                    }
                }
            }
        } else {
            picocreator = Picasso.with(getActivity()).load(mainMedia.getNewMedia().getContentUri());
        }

        // When the video was rejected or failed, no creator exists and the previous preview
        // remains.
        if (picocreator != null) {
            picocreator
                    .fit()
                    .centerCrop()
                    .into(postImage);
        }
    }

    @OnClick(R.id.clear_date_btn)
    void clearDateClicked(View v) {
        scheduledTime = 0;
        scheduledDatetime.setText(R.string.placeholder_post_schedule);
    }

    @OnClick(R.id.post_schedule)
    void schedulerClicked(View v) {
        if (post == null || (post != null && !"delivered".equals(post.getStatus()))) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // HOUR_OF_DAY is 0 to 23, as the picker expects for its initial value. The picker's
            // result is also 0 to 23 and sets the hour of day.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);

            DatePickerDialog dateDialog = new DatePickerDialog(getContext(), R.style.MyDatePickerStyle,
                    DateSetListener.create(this, calendar, hour, minutes, false),
                    year, month, day);
            dateDialog.show();
        }
    }

    /**
     * After a date is picked, opens the time picker preset to the current hour and minute.
     */
    void onDateTimeSet(Calendar calendar, int hour, int minutes, boolean is24HourView, DatePicker datePicker,
                       int selectedYear, int selectedMonth, int selectedDay) {
        new TimePickerDialog(getContext(),
                TimeSetListener.create(this, calendar, selectedYear, selectedMonth, selectedDay), hour, minutes, is24HourView).show();
    }

    void onDateTimeSet(Calendar calendar, int selectedYear, int selectedMonth, int selectedDay, TimePicker timePicker,
                       int selectedHour, int selectedMinute) {
        // Only year, month, day, hour and minute are replaced, so seconds and milliseconds stay
        // those of the moment the picker opened.
        calendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
        scheduledTime = calendar.getTime().getTime();
        scheduledDatetime.setText(ScheduleTimeUtils.describeSchedule(scheduledTime));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the schedule so onCreateView can restore it after recreation.
        outState.putLong("scheduled-epoch-time", scheduledTime);
        super.onSaveInstanceState(outState);
    }

    /**
     * Serializes the post with a Joda DateTime adapter; onCreateView parses it back with the gson
     * field.
     */
    public static PostDetailFragment newInstance(Post post) {
        PostDetailFragment fragment = new PostDetailFragment();
        Gson gson = new GsonBuilder().registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter()).create();
        Bundle args = new Bundle();
        if (post != null) {
            args.putString("post", gson.toJson(post));
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the donor, amount, name and donation id into the arguments; onCreateView turns them
     * into a prefilled thank-you post.
     */
    public static PostDetailFragment newDonationInstance(String donorId, String amount, String donorName, String donationId) {
        PostDetailFragment fragment = new PostDetailFragment();
        new GsonBuilder().registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter()).create();
        Bundle args = new Bundle();


        args.putString("donorId", donorId);
        args.putString("amount", amount);
        args.putString("donorName", donorName);
        args.putString("donationId", donationId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counts a connecting network as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Returns a content URI for the file through the app's FileProvider, whose authority comes
     * from a string resource.
     */
    private Uri getFileUri(File file) {
        return FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), file);
    }

    /**
     * Show whether image or video dialog and go to MediaCapture
     */
    private void showMediaTypeDialog(final int type) {
        final CharSequence[] items = {"Image", "Video"};
        (new AlertDialog.Builder(getContext()))
                .setCancelable(true)
                .setItems(items, DialogSelectionListener.create(this, type))
                .show();
    }

    /**
     * Image capture writes to a new file tracked in capturedFile; video capture clears
     * capturedFile so the result is read from the intent data.
     */
    void onPositiveClick(int type, DialogInterface dialog, int which) {
                    switch (which) {
                        case 0: {
                            File file = DatabaseCommon.createImageFile(getContext());
                            if (file != null) {
                                Uri uri = getFileUri(file);
                                capturedFile = file;
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                startActivityForResult(intent, type);
                            }
                            break;
                        }
                        case 1: {
                            capturedFile = null;
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // The camera's recording limit uses the same maxVideoLength that
                            // loadMediaPreview enforces.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxVideoLength);
                            // A quality extra of 0 asks for the camera's low-quality video
                            // setting.
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                            startActivityForResult(intent, type);
                            break;
                        }
                        default:
                            break;
                    }
    }
}
