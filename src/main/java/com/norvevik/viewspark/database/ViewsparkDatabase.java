package com.norvevik.viewspark.database;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.kelvinapps.rxfirebase.RxFirebaseChildEvent;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.norvevik.viewspark.database.models.AdminUser;
import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Configuration;
import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.EventType;
import com.norvevik.viewspark.database.models.FrequentPay;
import com.norvevik.viewspark.database.models.GlobalConfig;
import com.norvevik.viewspark.database.models.Identifiable;
import com.norvevik.viewspark.database.models.InboxEvent;
import com.norvevik.viewspark.database.models.InboxItemEvent;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.MediaUploadRequest;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewspark.database.models.PostEvent;
import com.norvevik.viewspark.database.models.PostRepository;
import com.norvevik.viewspark.database.models.PostStatus;
import com.norvevik.viewspark.database.models.Project;
import com.norvevik.viewspark.database.models.Request;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewspark.database.models.UploadProgress;
import com.norvevik.viewspark.database.models.UploadingLogEntry;
import com.norvevik.viewspark.database.tx.Transactions;
import com.norvevik.viewspark.database.tx.UploadMediaTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Data layer over the charity's root reference. Its lambdas are the ViewsparkDatabase$$Lambda$N
 * and named helper classes of this package, which call the static _lambda$ methods below.
 */
public class ViewsparkDatabase {

    private static final int PAGE_SIZE = 20;
    private static final String INBOX = "inbox";

    private final DatabaseReference ref;
    private final Application application;
    private final FirebaseAuth auth;
    private final FirebaseJobDispatcher dispatcher;
    private final Subscription connection;
    private volatile boolean connected;

    public ViewsparkDatabase(DatabaseReference ref, Application application) {
        this.ref = ref;
        this.application = application;
        this.auth = FirebaseAuth.getInstance();
        this.dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(application));
        this.connection = RxFirebaseDatabase.observeValueEvent(ref.getRoot().child(".info/connected"))
                .subscribe(ViewsparkDatabase$$Lambda$1.lambdaFactory$(this));
    }

    static void _lambda$new$0(ViewsparkDatabase db, DataSnapshot snapshot) {
        db.connected = Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
    }

    public boolean isConnected() {
        return connected;
    }

    public void shutdown() {
        connection.unsubscribe();
    }

    // Global service URLs, read at the database root (global/config).
    public Observable<Optional<GlobalConfig>> getGlobalConfig() {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.getRoot().child(DatabaseCommon.GLOBAL).child(DatabaseCommon.CONFIG))
                .map(ViewsparkDatabase$$Lambda$2.lambdaFactory$());
    }

    static Optional<GlobalConfig> _lambda$getGlobalConfig$1(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(GlobalConfig.class));
    }

    // Progress of one media upload, from the UploadMediaTransaction.UPLOAD_PROGRESS broadcasts.
    public Observable<UploadProgress> observeUploadProgress(String entityNode, String entityId, String mediaId) {
        UploadProgressSubscriber receiver = new UploadProgressSubscriber();
        return Observable.create(UploadProgressOnSubscribe.lambdaFactory$(this, entityNode, entityId, mediaId, receiver))
                .doOnUnsubscribe(UploadProgressAction.lambdaFactory$(this, receiver))
                .filter(ViewsparkDatabase$$Lambda$5.lambdaFactory$(entityNode, entityId, mediaId));
    }

    static void _lambda$observeUploadProgress$2(ViewsparkDatabase db, String entityNode, String entityId, String mediaId,
                                                UploadProgressSubscriber receiver, Subscriber subscriber) {
        receiver.subscriber = subscriber;
        db.application.registerReceiver(receiver, new IntentFilter(UploadMediaTransaction.UPLOAD_PROGRESS));
    }

    static void _lambda$observeUploadProgress$3(ViewsparkDatabase db, UploadProgressSubscriber receiver) {
        db.application.unregisterReceiver(receiver);
    }

    static Boolean _lambda$observeUploadProgress$4(String entityNode, String entityId, String mediaId, UploadProgress progress) {
        return entityNode.equals(progress.getEntityNode()) && entityId.equals(progress.getEntityId())
                && mediaId.equals(progress.getMediaId());
    }

    static Boolean _lambda$observeConnected$5(DataSnapshot snapshot) {
        return Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
    }

    // Notifications are on unless set to false.
    static Boolean _lambda$observeNotificationPreference$6(DataSnapshot snapshot) {
        return !Boolean.FALSE.equals(snapshot.getValue(Boolean.class));
    }

    static Single<Optional<Void>> _lambda$setNotificationPreference$7(boolean enabled, Optional<DatabaseReference> preference) {
        return preference.isPresent() ? toRx(preference.get().setValue(enabled)) : Single.just(Optional.<Void>absent());
    }

    static List<String> _lambda$getCharities$8(DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(KeyExtractor.lambdaFactory$()).toList();
    }

    static Boolean _lambda$userIsStaffAtCharity$9(Throwable error) {
        return false;
    }

    static ArrayList<String> _lambda$null$10(ArrayList<String> charities, String charityId, Boolean staff) {
        if (staff) {
            charities.add(charityId);
        }
        return charities;
    }

    static Single<ArrayList<String>> _lambda$null$11(String charityId, String userId, FirebaseDatabase database, ArrayList<String> charities) {
        return RxFirebaseDatabase.observeSingleValueEvent(database.getReference(charityId).child(DatabaseCommon.ADMIN_USER).child(userId))
                .map(ViewsparkDatabase$$Lambda$10.lambdaFactory$())
                .onErrorReturn(ViewsparkDatabase$$Lambda$11.lambdaFactory$())
                .toSingle()
                .map(ViewsparkDatabaseNull10Mapper.lambdaFactory$(charities, charityId));
    }

    static Single<ArrayList<String>> _lambda$findUserInStaffCharity$12(String userId, FirebaseDatabase database, Single charities, String charityId) {
        return charities.flatMap(ViewsparkDatabaseNull11Mapper.lambdaFactory$(charityId, userId, database));
    }

    static Optional<String> _lambda$null$13(ArrayList<String> charities) {
        return charities.isEmpty() ? Optional.<String>absent() : Optional.of(charities.get(0));
    }

    static Single<Optional<String>> _lambda$findUserInStaffCharity$14(Single charities) {
        return charities.map(ViewsparkDatabaseNull13Mapper.lambdaFactory$());
    }

    // Stamps users/<uid>/lastLogin with the server time.
    public Single<Boolean> updateLastLogin() {
        return toRx(ref.child(DatabaseCommon.ADMIN_USER).child(auth.getCurrentUser().getUid()).child("lastLogin")
                .setValue(ServerValue.TIMESTAMP))
                .map(ViewsparkDatabase$$Lambda$14.lambdaFactory$());
    }

    static Boolean _lambda$updateLastLogin$15(Optional result) {
        return true;
    }

    public Observable<Optional<Configuration>> getConfiguration() {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.CONFIG))
                .map(ViewsparkDatabase$$Lambda$15.lambdaFactory$());
    }

    static Optional<Configuration> _lambda$getConfiguration$16(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(Configuration.class));
    }

    // Whether users/<uid>/roles/<role> is true for the signed-in user; false when nobody is signed in.
    @SuppressWarnings("unchecked")
    public Observable<Boolean> currentUserHasRole(String role) {
        return (Observable<Boolean>) Optional.fromNullable(auth.getCurrentUser())
                .transform(ViewsparkDatabase$$Lambda$16.lambdaFactory$(this, role))
                .or(Observable.just(false));
    }

    static Boolean _lambda$null$17(DataSnapshot role) {
        return Boolean.TRUE.equals(role.getValue(Boolean.class));
    }

    static Observable<Boolean> _lambda$currentUserHasRole$18(ViewsparkDatabase db, String role, FirebaseUser user) {
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(DatabaseCommon.ADMIN_USER).child(user.getUid()).child("roles").child(role))
                .map(ViewsparkDatabaseNull17Mapper.lambdaFactory$());
    }

    static Boolean _lambda$null$19(Boolean liked, Optional result) {
        return liked;
    }

    // Likes are kept under likes/<postId>/<uid>.
    static Single<Boolean> _lambda$toggleLike$20(ViewsparkDatabase db, String postId, FirebaseUser user, DataSnapshot like) {
        DatabaseReference likeRef = db.ref.child("likes").child(postId).child(user.getUid());
        Boolean liked = !like.exists();
        return toRx(liked ? likeRef.setValue(true) : likeRef.removeValue()).map(ViewsparkDatabaseNull19Mapper.lambdaFactory$(liked));
    }

    static Boolean _lambda$observeUserLike$21(DataSnapshot like) {
        return like.exists();
    }

    static Long _lambda$observeLikeCount$22(DataSnapshot likes) {
        return likes.getChildrenCount();
    }

    static Optional<Post> _lambda$observePublishedPost$23(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(Post.class));
    }

    static Post _lambda$null$24(String id, Post post) {
        post.setId(id);
        return post;
    }

    static Optional<Post> _lambda$observePublishedPost$25(String id, Optional<Post> post) {
        return post.transform(ViewsparkDatabaseNull24Mapper.lambdaFactory$(id));
    }

    static Optional<Post> _lambda$singlePublishedPost$26(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(Post.class));
    }

    static Post _lambda$null$27(String id, Post post) {
        post.setId(id);
        return post;
    }

    static Optional<Post> _lambda$singlePublishedPost$28(String id, Optional<Post> post) {
        return post.transform(ViewsparkDatabaseNull27Mapper.lambdaFactory$(id));
    }

    static Optional<Post> _lambda$singlePendingPost$29(DataSnapshot snapshot) {
        Post post = snapshot.getValue(Post.class);
        if (post != null) {
            post.setId(snapshot.getKey());
        }
        return Optional.fromNullable(post);
    }

    static Boolean _lambda$null$30(String id, Post post) {
        return id.equals(post.getId());
    }

    static Boolean _lambda$singlePendingPost$31(String id, Optional<Post> post) {
        return (Boolean) post.transform(ViewsparkDatabaseNull30Mapper.lambdaFactory$(id)).or(false);
    }

    // Emits the pending post with that id, or nothing when there is none.
    public Observable<Optional<Post>> singlePendingPost(String postId) {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.PENDING_POSTS).child(postId))
                .map(ViewsparkDatabaseSinglePendingPostMapper.lambdaFactory$())
                .filter(ViewsparkDatabaseSinglePendingPostFilter.lambdaFactory$(postId));
    }

    static Optional<Void> _lambda$null$32(Throwable error) {
        return Optional.absent();
    }

    static Single<Optional<Void>> _lambda$deletePost$33(ViewsparkDatabase db, PostRepository repository, String id, Post post, Optional previous) {
        return toRx(db.ref.child(repository.getValue()).child(id).removeValue())
                .onErrorReturn(ViewsparkDatabaseNull32Mapper.lambdaFactory$());
    }

    static Boolean _lambda$deletePost$34(Optional result) {
        return true;
    }

    // A donor's inbox: donors/<uid>/inbox/<postId> = -timestamp, so newest comes first.
    static Query _lambda$observeInbox$35(ViewsparkDatabase db, int limit, FirebaseUser user) {
        return db.ref.child(DatabaseCommon.DONOR_USER).child(user.getUid()).child(INBOX).orderByValue().limitToFirst(limit);
    }

    static Query _lambda$observeInbox$36(Long start, Query query) {
        return start == null ? query : query.startAt(-start);
    }

    static Observable<DataSnapshot> _lambda$observeInbox$37(Query query) {
        return RxFirebaseDatabase.observeSingleValueEvent(query);
    }

    static Observable<Optional<Long>> _lambda$observeInbox$38(ViewsparkDatabase db, Long start, Query query) {
        return RxFirebaseDatabase.observeSingleValueEvent(query).flatMap(LastTimestampForQueryMapper.lambdaFactory$(db, start));
    }

    static Query _lambda$null$39(ViewsparkDatabase db, Long start, FirebaseUser user) {
        return _lambda$observeInbox$36(start, db.ref.child(DatabaseCommon.DONOR_USER).child(user.getUid()).child(INBOX).orderByValue());
    }

    static Query _lambda$null$40(Long last, Query query) {
        return query.endAt(-last);
    }

    static Observable<InboxItemEvent> _lambda$null$41(ViewsparkDatabase db, Long start, Long last) {
        return (Observable<InboxItemEvent>) Optional.fromNullable(db.auth.getCurrentUser())
                .transform(ViewsparkDatabaseNull39Mapper.lambdaFactory$(db, start))
                .transform(ViewsparkDatabaseNull40Mapper.lambdaFactory$(last))
                .transform(ObserveInboxQueryMapper.lambdaFactory$(db))
                .or(Observable.empty());
    }

    static Observable<InboxItemEvent> _lambda$observeInbox$42(ViewsparkDatabase db, Long start, Optional last) {
        return (Observable<InboxItemEvent>) last.transform(ViewsparkDatabase$$Lambda$222.lambdaFactory$(db, start)).or(Observable.empty());
    }

    static Post _lambda$null$43(InboxItemEvent event, Post post) {
        post.setPublicationTimestamp(event.getTimestamp());
        return post;
    }

    static PostEvent _lambda$null$44(InboxItemEvent event, Post post) {
        PostEvent postEvent = new PostEvent();
        postEvent.setPostId(event.getPostId());
        postEvent.setPost(Optional.of(post));
        postEvent.setEventType(event.getEventType());
        postEvent.setRepository(PostRepository.PUBLISHED);
        return postEvent;
    }

    static Optional<PostEvent> _lambda$null$45(InboxItemEvent event, Optional<Post> post) {
        return post.transform(ViewsparkDatabase$$Lambda$220.lambdaFactory$(event)).transform(ViewsparkDatabase$$Lambda$221.lambdaFactory$(event));
    }

    static Observable<Optional<PostEvent>> _lambda$observeInbox$46(ViewsparkDatabase db, InboxItemEvent event) {
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(PostRepository.PUBLISHED.getValue()).child(event.getPostId()))
                .map(ViewsparkDatabase$$Lambda$22.lambdaFactory$())
                .map(ViewsparkDatabaseSinglePublishedPostMapper.lambdaFactory$(event.getPostId()))
                .map(ViewsparkDatabase$$Lambda$219.lambdaFactory$(event));
    }

    static Observable _lambda$observeInbox$47(Observable events) {
        return events;
    }

    // The greater (max) or smaller of two optional timestamps; an absent one gives way to the other.
    static Optional<Long> _lambda$null$48(Optional<Long> first, boolean max, Optional<Long> second) {
        if (!first.isPresent() || !second.isPresent()) {
            return first.or(second);
        }
        return Optional.of(max ? Math.max(first.get(), second.get()) : Math.min(first.get(), second.get()));
    }

    static Single<Optional<Long>> _lambda$compareTimestamps$49(Single second, boolean max, Optional first) {
        return second.map(ViewsparkDatabase$$Lambda$218.lambdaFactory$(first, max));
    }

    private Single<Optional<Long>> compareTimestamps(Single<Optional<Long>> first, Single<Optional<Long>> second, boolean max) {
        return first.flatMap(CompareTimestampsMapper.lambdaFactory$(second, max));
    }

    static Optional<Post> _lambda$observePostById$50(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Post.class);
    }

    static TimestampItem _lambda$null$51(DataSnapshot child, Optional<Post> post) {
        return new TimestampItem(child, post);
    }

    static Observable<TimestampItem> _lambda$null$52(ViewsparkDatabase db, DataSnapshot child) {
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(PostRepository.PUBLISHED.getValue()).child(child.getKey()))
                .map(ViewsparkDatabase$$Lambda$22.lambdaFactory$())
                .map(ViewsparkDatabaseSinglePublishedPostMapper.lambdaFactory$(child.getKey()))
                .map(ViewsparkDatabase$$Lambda$217.lambdaFactory$(child));
    }

    static List<Object> _lambda$null$53(Object[] items) {
        return Arrays.asList(items);
    }

    static boolean _lambda$null$54(TimestampItem item) {
        return item.getPost().isPresent();
    }

    static Long _lambda$null$55(TimestampItem item) {
        return -item.getSnapshot().getValue(Long.class);
    }

    static boolean _lambda$null$56(Long start, Long timestamp) {
        return start == null || timestamp < start;
    }

    static Optional<Long> _lambda$null$57(Long start, List items) {
        return FluentIterable.from(items).filter(ViewsparkDatabase$$Lambda$214.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$215.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$216.lambdaFactory$(start)).last();
    }

    static Observable<Optional<Long>> _lambda$lastTimestampForQuery$58(ViewsparkDatabase db, Long start, DataSnapshot snapshot) {
        return Observable.zip(FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$211.lambdaFactory$(db)).toList(),
                ViewsparkDatabase$$Lambda$212.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$213.lambdaFactory$(start));
    }

    static Long _lambda$null$59(DataSnapshot post) {
        return post.child("scheduleTime").getValue(Long.class);
    }

    static boolean _lambda$null$60(Long timestamp) {
        return timestamp != null;
    }

    static boolean _lambda$null$61(Long start, Long timestamp) {
        return start == null || timestamp < start;
    }

    // The oldest timestamp of a page of posts.
    static Optional<Long> _lambda$lastTimestampForPostQuery$62(Long start, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$208.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$209.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$210.lambdaFactory$(start)).first();
    }

    private Single<Optional<Long>> lastTimestampForPostQuery(Query query, Long start) {
        return RxFirebaseDatabase.observeSingleValueEvent(query).map(LastTimestampForPostQueryMapper.lambdaFactory$(start)).toSingle();
    }

    static void _lambda$null$63(Query query, ChildEventListener listener) {
        query.removeEventListener(listener);
    }

    static void _lambda$observeInboxQuery$64(ViewsparkDatabase db, Query query, Subscriber subscriber) {
        ChildEventListener listener = new ViewsparkDatabaseInboxListener(db, subscriber);
        query.addChildEventListener(listener);
        subscriber.add(Subscriptions.create(ViewsparkDatabase$$Lambda$207.lambdaFactory$(query, listener)));
    }

    Observable<InboxItemEvent> observeInboxQuery(Query query) {
        return Observable.create(ObserveInboxQueryOnSubscribe.lambdaFactory$(this, query));
    }

    static Optional<Post> _lambda$null$65(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Post.class);
    }

    static boolean _lambda$null$66(Optional<Post> post) {
        return post.isPresent();
    }

    static Post _lambda$null$67(Optional<Post> post) {
        return post.get();
    }

    static ImmutableList<Post> _lambda$getPendingPosts$68(ViewsparkDatabase db, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$204.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$205.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$206.lambdaFactory$()).toList();
    }

    // Up to limit pending posts created at or before cursor (null: the latest), newest first.
    public Observable<List<Post>> getPendingPosts(Long cursor, int limit) {
        Query query = ref.child(DatabaseCommon.PENDING_POSTS).orderByChild("createdOn");
        if (cursor != null) {
            query = query.endAt(cursor);
        }
        return RxFirebaseDatabase.observeSingleValueEvent(query.limitToLast(limit))
                .map(ViewsparkDatabase$$Lambda$40.lambdaFactory$(this))
                .map(ViewsparkDatabase$$Lambda$41.lambdaFactory$());
    }

    static PostEvent _lambda$null$69(ViewsparkDatabase db, RxFirebaseChildEvent<DataSnapshot> event) {
        return _lambda$observePostListEvents$73(db, PostRepository.PENDING, event);
    }

    static PostEvent _lambda$null$70(ViewsparkDatabase db, RxFirebaseChildEvent<DataSnapshot> event) {
        return _lambda$observePostListEvents$73(db, PostRepository.PUBLISHED, event);
    }

    static Observable<PostEvent> _lambda$null$71(ViewsparkDatabase db, Long start, Long last) {
        return Observable.merge(
                RxFirebaseDatabase.observeChildEvent(db.posts(PostRepository.PENDING, last, start)).map(ViewsparkDatabase$$Lambda$202.lambdaFactory$(db)),
                RxFirebaseDatabase.observeChildEvent(db.posts(PostRepository.PUBLISHED, last, start)).map(ViewsparkDatabase$$Lambda$203.lambdaFactory$(db)));
    }

    static Observable<PostEvent> _lambda$observeAllPostsEvents$72(ViewsparkDatabase db, Long start, Optional last) {
        return (Observable<PostEvent>) last.transform(ViewsparkDatabase$$Lambda$201.lambdaFactory$(db, start)).or(Observable.empty());
    }

    // Posts of both repositories, by schedule time, from a page before start (null: the latest) on.
    public Observable<PostEvent> observeAllPostsEvents(Long startTimestamp) {
        return compareTimestamps(
                lastTimestampForPostQuery(posts(PostRepository.PENDING, null, startTimestamp).limitToLast(PAGE_SIZE), startTimestamp),
                lastTimestampForPostQuery(posts(PostRepository.PUBLISHED, null, startTimestamp).limitToLast(PAGE_SIZE), startTimestamp),
                true)
                .toObservable()
                .flatMap(ViewsparkDatabase$$Lambda$42.lambdaFactory$(this, startTimestamp));
    }

    private Query posts(PostRepository repository, Long from, Long to) {
        Query query = ref.child(repository.getValue()).orderByChild("scheduleTime");
        if (from != null) {
            query = query.startAt(from);
        }
        return to != null ? query.endAt(to) : query;
    }

    static PostEvent _lambda$observePostListEvents$73(ViewsparkDatabase db, PostRepository repository, RxFirebaseChildEvent<DataSnapshot> event) {
        PostEvent postEvent = new PostEvent();
        postEvent.setPostId(event.getValue().getKey());
        postEvent.setPost(db.snapshotToIdentifiable(event.getValue(), Post.class));
        postEvent.setEventType(eventTypeOf(event.getEventType()));
        postEvent.setRepository(repository);
        return postEvent;
    }

    private static EventType eventTypeOf(RxFirebaseChildEvent.EventType type) {
        return type == RxFirebaseChildEvent.EventType.ADDED ? EventType.CREATED
                : type == RxFirebaseChildEvent.EventType.REMOVED ? EventType.REMOVED : EventType.MODIFIED;
    }

    static MediaUpload _lambda$null$74(ViewsparkDatabase db, Post post, MediaUploadRequest request) {
        return db.newMediaUpload(db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()), request);
    }

    // Writes the edit; kept media take their stored state, which uploads may have changed since.
    static boolean _lambda$null$75(ViewsparkDatabase db, List uploads, Post post, Post edited, MutableData data) {
        Map<String, Media> stored = data.child(DatabaseCommon.MEDIA).getValue(new ViewsparkDatabaseMediaTypeIndicator(db));
        Map<String, Media> media = new HashMap<>();
        if (post.getMedia() != null) {
            for (Map.Entry<String, Media> entry : post.getMedia().entrySet()) {
                media.put(entry.getKey(), stored != null && stored.containsKey(entry.getKey()) ? stored.get(entry.getKey()) : entry.getValue());
            }
        }
        edited.setMedia(media);
        edited.setStatus(uploads.isEmpty() ? PostStatus.DRAFT : PostStatus.UPLOADING);
        data.setValue(edited);
        return true;
    }

    static Optional<Post> _lambda$null$76(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Post.class);
    }

    static Job _lambda$null$77(MediaUpload upload) {
        return upload.getUploadJob();
    }

    // Adds the new media to the written post, then schedules their uploads.
    static Single<Post> _lambda$null$78(ViewsparkDatabase db, List uploads, Optional<Post> written) {
        Post post = written.get();
        Map<String, Object> media = new HashMap<>(Maps.transformValues(
                FluentIterable.from(uploads).uniqueIndex(ViewsparkDatabase$$Lambda$199.lambdaFactory$()),
                ViewsparkDatabase$$Lambda$200.lambdaFactory$()));
        Task<Void> write = db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()).child(DatabaseCommon.MEDIA).updateChildren(media);
        for (Object job : FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$198.lambdaFactory$())) {
            db.dispatcher.mustSchedule((Job) job);
        }
        return toRx(write).toCompletable().andThen(Single.just(post));
    }

    static Single<Post> _lambda$editPost$79(ViewsparkDatabase db, Post post, List uploads, Long time) {
        post.setModifiedOn(time);
        List mediaUploads = FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$194.lambdaFactory$(db, post)).toList();
        return DatabaseCommon.writeAtomic(db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()),
                ViewsparkDatabase$$Lambda$195.lambdaFactory$(db, mediaUploads, post, post))
                .map(ViewsparkDatabase$$Lambda$196.lambdaFactory$(db))
                .flatMap(ViewsparkDatabase$$Lambda$197.lambdaFactory$(db, mediaUploads));
    }

    public Single<Post> editPost(Post post, List<MediaUploadRequest> uploads) {
        return getFullTime().flatMap(ViewsparkDatabase$$Lambda$44.lambdaFactory$(this, post, uploads));
    }

    static Boolean _lambda$null$80(Optional result) {
        return true;
    }

    // Published to go now ("ready"), or on hold until its schedule time.
    static Single<Boolean> _lambda$publishPost$81(ViewsparkDatabase db, Post post, Long time) {
        Map<String, Object> update = new HashMap<>();
        update.put("status", post.getScheduleTime() != null && post.getScheduleTime() > time ? PostStatus.ONHOLD : PostStatus.READY);
        update.put("modifiedOn", time);
        return toRx(db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()).updateChildren(update))
                .map(ViewsparkDatabase$$Lambda$193.lambdaFactory$());
    }

    public Single<Boolean> publishPost(Post post) {
        return getFullTime().flatMap(ViewsparkDatabase$$Lambda$45.lambdaFactory$(this, post));
    }

    static MediaUpload _lambda$createPost$82(ViewsparkDatabase db, DatabaseReference postRef, MediaUploadRequest request) {
        return db.newMediaUpload(postRef, request);
    }

    static String _lambda$null$83(MediaUpload upload) {
        return upload.getKey();
    }

    static Media _lambda$null$84(MediaUpload upload) {
        return upload.getMedia();
    }

    static boolean _lambda$createPost$85(List uploads, Post post, MutableData data) {
        Map<String, Media> media = new HashMap<>();
        if (post.getMedia() != null) {
            media.putAll(post.getMedia());
        }
        media.putAll(Maps.transformValues(FluentIterable.from(uploads).uniqueIndex(ViewsparkDatabase$$Lambda$191.lambdaFactory$()),
                ViewsparkDatabase$$Lambda$192.lambdaFactory$()));
        post.setMedia(media);
        post.setStatus(uploads.isEmpty() ? PostStatus.DRAFT : PostStatus.UPLOADING);
        data.setValue(post);
        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Post _lambda$createPost$86(ViewsparkDatabase db, List uploads, DataSnapshot snapshot) {
        for (Object job : FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$190.lambdaFactory$())) {
            db.dispatcher.mustSchedule((Job) job);
        }
        return db.snapshotToIdentifiable(snapshot, Post.class).orNull();
    }

    // Writes a new pending post by the current user with placeholders for its media, then
    // schedules the uploads (ExecutorService jobs running UploadMediaTransactions).
    public Single<Post> createPost(Post post, List<MediaUploadRequest> uploads) {
        DatabaseReference postRef = ref.child(DatabaseCommon.PENDING_POSTS).push();
        post.setAuthorId(auth.getCurrentUser().getUid());
        List mediaUploads = FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$46.lambdaFactory$(this, postRef)).toList();
        return DatabaseCommon.writeAtomic(postRef, ViewsparkDatabase$$Lambda$47.lambdaFactory$(mediaUploads, post))
                .map(ViewsparkDatabase$$Lambda$48.lambdaFactory$(this, mediaUploads));
    }

    private MediaUpload newMediaUpload(DatabaseReference entityRef, MediaUploadRequest request) {
        String key = entityRef.child(DatabaseCommon.MEDIA).push().getKey();
        Media media = Media.builder().type(request.getMediaType()).localUrl(request.getContentUri().toString())
                .uploaded(false).processed(false).build();
        UploadMediaTransaction upload = UploadMediaTransaction.builder().uri(request.getContentUri())
                .contentType(application.getContentResolver().getType(request.getContentUri()))
                .entityNode(request.getEntityNode()).entityId(entityRef.getKey()).mediaId(key)
                .mediaType(request.getMediaType()).build();
        Job job = dispatcher.newJobBuilder().setService(ExecutorService.class).setTag(entityRef.getKey() + key)
                .setExtras(Transactions.toBundle(upload)).build();
        return new MediaUpload(key, media, job);
    }

    static Optional<Comment> _lambda$null$87(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Comment.class);
    }

    static boolean _lambda$null$88(Optional<Comment> comment) {
        return comment.isPresent();
    }

    static Comment _lambda$null$89(Optional<Comment> comment) {
        return comment.get();
    }

    static Comment _lambda$null$90(Comment comment, Donor author) {
        comment.setAuthor(author);
        return comment;
    }

    static Comment _lambda$null$91(Comment comment, Optional<Donor> author) {
        return (Comment) author.transform(ViewsparkDatabase$$Lambda$189.lambdaFactory$(comment)).or(comment);
    }

    static Single<Comment> _lambda$null$92(ViewsparkDatabase db, Comment comment) {
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(DatabaseCommon.DONOR_USER).child(comment.getAuthorId()))
                .map(ViewsparkDatabase$$Lambda$92.lambdaFactory$(db, Donor.class)).toSingle()
                .map(ViewsparkDatabase$$Lambda$188.lambdaFactory$(comment));
    }

    static Observable<List<Comment>> _lambda$getPostComments$93(ViewsparkDatabase db, DataSnapshot snapshot) {
        return sequence(FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$184.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$185.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$186.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$187.lambdaFactory$(db)).toList()).toObservable();
    }

    static boolean _lambda$saveComment$94(String authorId, String content, MutableData data) {
        Comment comment = new Comment();
        comment.setAuthorId(authorId);
        comment.setContent(content);
        data.setValue(comment);
        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Optional<Comment> _lambda$saveComment$95(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Comment.class);
    }

    static boolean _lambda$saveUploadingEntry$96(UploadingLogEntry entry, MutableData data) {
        data.setValue(entry);
        return true;
    }

    static Optional<UploadingLogEntry> _lambda$saveUploadingEntry$97(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, UploadingLogEntry.class);
    }

    static Void _lambda$deletePostComment$98(Optional result) {
        return null;
    }

    static void _lambda$null$99(Query query, ChildEventListener listener) {
        query.removeEventListener(listener);
    }

    static void _lambda$observePostCommentEvents$100(ViewsparkDatabase db, Query query, Subscriber subscriber) {
        ChildEventListener listener = new ViewsparkDatabaseCommentListener(db, subscriber);
        query.addChildEventListener(listener);
        subscriber.add(Subscriptions.create(ViewsparkDatabase$$Lambda$183.lambdaFactory$(query, listener)));
    }

    static Optional<Project> _lambda$null$101(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Project.class);
    }

    static boolean _lambda$null$102(Optional<Project> project) {
        return project.isPresent();
    }

    static Project _lambda$null$103(Optional<Project> project) {
        return project.get();
    }

    static ImmutableList<Project> _lambda$getProjects$104(ViewsparkDatabase db, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$180.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$181.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$182.lambdaFactory$()).toList();
    }

    // Newest first.
    public Observable<List<Project>> getProjects() {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.PROJECTS))
                .map(ViewsparkDatabase$$Lambda$57.lambdaFactory$(this))
                .map(ViewsparkDatabase$$Lambda$58.lambdaFactory$());
    }

    static String _lambda$null$105(MediaUpload upload) {
        return upload.getKey();
    }

    static Media _lambda$null$106(MediaUpload upload) {
        return upload.getMedia();
    }

    static boolean _lambda$createProject$107(List uploads, Project project, MutableData data) {
        project.setMedia(new HashMap<String, Media>(Maps.transformValues(
                FluentIterable.from(uploads).uniqueIndex(ViewsparkDatabase$$Lambda$178.lambdaFactory$()),
                ViewsparkDatabase$$Lambda$179.lambdaFactory$())));
        data.setValue(project);
        return true;
    }

    static Project _lambda$createProject$108(ViewsparkDatabase db, Optional<MediaUpload> upload, DataSnapshot snapshot) {
        if (upload.isPresent()) {
            db.dispatcher.mustSchedule(upload.get().getUploadJob());
        }
        return db.snapshotToIdentifiable(snapshot, Project.class).orNull();
    }

    public Single<Project> createProject(Project project, MediaUploadRequest request) {
        DatabaseReference projectRef = ref.child(DatabaseCommon.PROJECTS).push();
        Optional<MediaUpload> upload = request == null ? Optional.<MediaUpload>absent() : Optional.of(newMediaUpload(projectRef, request));
        return DatabaseCommon.writeAtomic(projectRef, ViewsparkDatabase$$Lambda$59.lambdaFactory$(new ArrayList<>(upload.asSet()), project))
                .map(ViewsparkDatabase$$Lambda$60.lambdaFactory$(this, upload));
    }

    static Optional<Segment> _lambda$null$109(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static boolean _lambda$null$110(Optional<Segment> segment) {
        return segment.isPresent();
    }

    static Segment _lambda$null$111(Optional<Segment> segment) {
        return segment.get();
    }

    // By name, ignoring case.
    static int _lambda$null$112(Segment first, Segment second) {
        return (first.getName() == null ? "" : first.getName()).compareToIgnoreCase(second.getName() == null ? "" : second.getName());
    }

    static ImmutableList<Segment> _lambda$getSegments$113(ViewsparkDatabase db, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$174.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$175.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$176.lambdaFactory$())
                .toSortedList(ViewsparkDatabase$$Lambda$177.lambdaFactory$());
    }

    public Observable<List<Segment>> getSegments() {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .map(ViewsparkDatabase$$Lambda$61.lambdaFactory$(this));
    }

    static Boolean _lambda$flagHasDonor$114(DataSnapshot donor) {
        return donor.exists();
    }

    // Donor lists are donorsFlags/<donorListId>/<donorId> = true.
    private Single<Boolean> flagHasDonor(Segment segment, Donor donor) {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).child(donor.getId()))
                .map(ViewsparkDatabase$$Lambda$62.lambdaFactory$()).toSingle();
    }

    static Optional<Segment> _lambda$null$115(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static Pair<Segment, Boolean> _lambda$null$116(Segment segment, Boolean hasDonor) {
        return Pair.create(segment, hasDonor);
    }

    // A segment that is no donor list pairs with null: neither with nor without the donor.
    static Single<Pair<Segment, Boolean>> _lambda$null$117(ViewsparkDatabase db, Donor donor, Segment segment) {
        return segment.getDonorListId() == null ? Single.just(Pair.create(segment, (Boolean) null))
                : db.flagHasDonor(segment, donor).map(ViewsparkDatabase$$Lambda$173.lambdaFactory$(segment));
    }

    static Collector _lambda$null$118() {
        return new Collector();
    }

    static ArrayList<Pair> _lambda$null$119(ArrayList<Pair> pairs, Pair pair) {
        pairs.add(pair);
        return pairs;
    }

    static Single<ArrayList<Pair>> _lambda$null$120(Single pair, ArrayList<Pair> pairs) {
        return pair.map(ViewsparkDatabase$$Lambda$172.lambdaFactory$(pairs));
    }

    static void _lambda$null$121(Collector collector, Single pair) {
        collector.single = collector.single.flatMap(ViewsparkDatabase$$Lambda$171.lambdaFactory$(pair));
    }

    static Single _lambda$null$122(Collector collector) {
        return collector.single;
    }

    static boolean _lambda$null$123(Pair pair) {
        return Boolean.TRUE.equals(pair.second);
    }

    static Segment _lambda$null$124(Pair pair) {
        return (Segment) pair.first;
    }

    static int _lambda$null$125(Segment first, Segment second) {
        return _lambda$null$112(first, second);
    }

    static ImmutableList<Segment> _lambda$null$126(ArrayList<Pair> pairs) {
        return FluentIterable.from(pairs).filter(ViewsparkDatabase$$Lambda$168.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$169.lambdaFactory$())
                .toSortedList(ViewsparkDatabase$$Lambda$170.lambdaFactory$());
    }

    static Observable<ImmutableList<Segment>> _lambda$null$127(Single pairs) {
        return pairs.map(ViewsparkDatabase$$Lambda$167.lambdaFactory$()).toObservable();
    }

    static Observable<ImmutableList<Segment>> _lambda$getFlagsForDonor$128(ViewsparkDatabase db, Donor donor, DataSnapshot snapshot) {
        List pairs = FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$159.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$160.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$161.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$162.lambdaFactory$(db, donor)).toList();
        return Observable.from(pairs)
                .collect(ViewsparkDatabase$$Lambda$163.lambdaFactory$(), ViewsparkDatabase$$Lambda$164.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$165.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$166.lambdaFactory$());
    }

    // The donor lists the donor is in, by name.
    public Observable<List<Segment>> getFlagsForDonor(Donor donor) {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .flatMap(ViewsparkDatabase$$Lambda$63.lambdaFactory$(this, donor));
    }

    static Optional<Segment> _lambda$null$129(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static Pair<Segment, Boolean> _lambda$null$130(Segment segment, Boolean hasDonor) {
        return Pair.create(segment, hasDonor);
    }

    static Single<Pair<Segment, Boolean>> _lambda$null$131(ViewsparkDatabase db, Donor donor, Segment segment) {
        return segment.getDonorListId() == null ? Single.just(Pair.create(segment, (Boolean) null))
                : db.flagHasDonor(segment, donor).map(ViewsparkDatabase$$Lambda$158.lambdaFactory$(segment));
    }

    static Collector _lambda$null$132() {
        return new Collector();
    }

    static ArrayList<Pair> _lambda$null$133(ArrayList<Pair> pairs, Pair pair) {
        pairs.add(pair);
        return pairs;
    }

    static Single<ArrayList<Pair>> _lambda$null$134(Single pair, ArrayList<Pair> pairs) {
        return pair.map(ViewsparkDatabase$$Lambda$157.lambdaFactory$(pairs));
    }

    static void _lambda$null$135(Collector collector, Single pair) {
        collector.single = collector.single.flatMap(ViewsparkDatabase$$Lambda$156.lambdaFactory$(pair));
    }

    static Single _lambda$null$136(Collector collector) {
        return collector.single;
    }

    static boolean _lambda$null$137(Pair pair) {
        return Boolean.FALSE.equals(pair.second);
    }

    static Segment _lambda$null$138(Pair pair) {
        return (Segment) pair.first;
    }

    static int _lambda$null$139(Segment first, Segment second) {
        return _lambda$null$112(first, second);
    }

    static ImmutableList<Segment> _lambda$null$140(ArrayList<Pair> pairs) {
        return FluentIterable.from(pairs).filter(ViewsparkDatabase$$Lambda$153.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$154.lambdaFactory$())
                .toSortedList(ViewsparkDatabase$$Lambda$155.lambdaFactory$());
    }

    static Observable<ImmutableList<Segment>> _lambda$null$141(Single pairs) {
        return pairs.map(ViewsparkDatabase$$Lambda$152.lambdaFactory$()).toObservable();
    }

    static Observable<ImmutableList<Segment>> _lambda$getFlagsWithoutDonor$142(ViewsparkDatabase db, Donor donor, DataSnapshot snapshot) {
        List pairs = FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$144.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$145.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$146.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$147.lambdaFactory$(db, donor)).toList();
        return Observable.from(pairs)
                .collect(ViewsparkDatabase$$Lambda$148.lambdaFactory$(), ViewsparkDatabase$$Lambda$149.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$150.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$151.lambdaFactory$());
    }

    // The donor lists the donor is not in, by name.
    public Observable<List<Segment>> getFlagsWithoutDonor(Donor donor) {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .flatMap(ViewsparkDatabase$$Lambda$64.lambdaFactory$(this, donor));
    }

    static boolean _lambda$createSegment$143(Segment segment, MutableData data) {
        data.setValue(segment);
        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Segment _lambda$createSegment$144(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class).orNull();
    }

    static boolean _lambda$createUpdateSegment$145(Boolean isNew, Segment segment, MutableData data) {
        data.setValue(segment);
        if (isNew) {
            data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        }
        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Segment _lambda$createUpdateSegment$146(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class).orNull();
    }

    // A segment without id is created, otherwise replaced.
    public Single<Segment> createUpdateSegment(Segment segment) {
        Boolean isNew = segment.getId() == null;
        DatabaseReference segments = ref.child(DatabaseCommon.SEGMENTS);
        return DatabaseCommon.writeAtomic(isNew ? segments.push() : segments.child(segment.getId()),
                ViewsparkDatabase$$Lambda$67.lambdaFactory$(isNew, segment))
                .map(ViewsparkDatabase$$Lambda$68.lambdaFactory$(this));
    }

    static boolean _lambda$createDonorFlag$147(Segment segment, DatabaseReference flagRef, MutableData data) {
        segment.setDonorListId(flagRef.getKey());
        segment.setIsDonorList(true);
        return _lambda$createSegment$143(segment, data);
    }

    static Segment _lambda$createDonorFlag$148(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class).orNull();
    }

    // A new segment that is a donor list, with a new (empty) list under donorsFlags.
    public Single<Segment> createDonorFlag(Segment segment) {
        DatabaseReference flagRef = ref.child(DatabaseCommon.DONORS_FLAG).push();
        return DatabaseCommon.writeAtomic(ref.child(DatabaseCommon.SEGMENTS).push(), ViewsparkDatabase$$Lambda$69.lambdaFactory$(segment, flagRef))
                .map(ViewsparkDatabase$$Lambda$70.lambdaFactory$(this));
    }

    static Segment _lambda$addDonorsToFlag$149(Segment segment, Optional result) {
        return segment;
    }

    public Observable<Segment> addDonorsToFlag(Segment segment, List<Donor> donors) {
        Map<String, Object> flags = new HashMap<>();
        for (Donor donor : donors) {
            flags.put(donor.getId(), true);
        }
        return toRx(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).updateChildren(flags))
                .map(ViewsparkDatabase$$Lambda$71.lambdaFactory$(segment)).toObservable();
    }

    static Single<Optional<Void>> _lambda$addDonorToFlags$150(ViewsparkDatabase db, HashMap flags, Segment segment) {
        return toRx(db.ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).updateChildren(flags));
    }

    static Collector _lambda$addDonorToFlags$151() {
        return new Collector();
    }

    static ArrayList _lambda$null$152(ArrayList results, Optional result) {
        if (result.isPresent()) {
            results.add(result.get());
        }
        return results;
    }

    static Single<ArrayList> _lambda$null$153(Single result, ArrayList results) {
        return result.map(ViewsparkDatabase$$Lambda$143.lambdaFactory$(results));
    }

    static void _lambda$addDonorToFlags$154(Collector collector, Single result) {
        collector.single = collector.single.flatMap(ViewsparkDatabase$$Lambda$142.lambdaFactory$(result));
    }

    static Observable<Donor> _lambda$addDonorToFlags$155(Donor donor, Collector collector) {
        return collector.single.toCompletable().andThen(Observable.just(donor));
    }

    // Emits the donor once it is in all the given donor lists.
    public Observable<Donor> addDonorToFlags(List<Segment> segments, Donor donor) {
        HashMap<String, Object> flags = new HashMap<>();
        flags.put(donor.getId(), true);
        return Observable.from(FluentIterable.from(segments).transform(ViewsparkDatabase$$Lambda$72.lambdaFactory$(this, flags)).toList())
                .collect(ViewsparkDatabase$$Lambda$73.lambdaFactory$(), ViewsparkDatabase$$Lambda$74.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$75.lambdaFactory$(donor));
    }

    static Void _lambda$deleteDonorFromFlag$156(Optional result) {
        return null;
    }

    public Observable<Void> deleteDonorFromFlag(Segment segment, Donor donor) {
        return toRx(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).child(donor.getId()).removeValue())
                .map(ViewsparkDatabase$$Lambda$76.lambdaFactory$()).toObservable();
    }

    static Void _lambda$deleteDonorFlag$157(Optional result) {
        return null;
    }

    public Observable<Void> deleteDonorFlag(Segment segment) {
        return toRx(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).removeValue())
                .map(ViewsparkDatabase$$Lambda$77.lambdaFactory$()).toObservable();
    }

    static Single<Optional<Void>> _lambda$deleteSegment$158(ViewsparkDatabase db, Segment segment, Void flagDeleted) {
        return toRx(db.ref.child(DatabaseCommon.SEGMENTS).child(segment.getId()).removeValue());
    }

    static Observable _lambda$deleteSegment$159(Single deleted) {
        return deleted.toObservable();
    }

    static ImmutableList<String> _lambda$getDonorsInFlag$160(DataSnapshot flag) {
        return FluentIterable.from(flag.getChildren()).transform(ViewsparkDatabase$$Lambda$141.lambdaFactory$()).toList();
    }

    // Ids of the donors in the segment's donor list.
    public Observable<List<String>> getDonorsInFlag(Segment segment) {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()))
                .map(ViewsparkDatabase$$Lambda$80.lambdaFactory$());
    }

    static Optional<FrequentPay> _lambda$null$161(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, FrequentPay.class);
    }

    static ImmutableList<FrequentPay> _lambda$getFrequentPays$162(ViewsparkDatabase db, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$138.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$139.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$140.lambdaFactory$()).toList().reverse();
    }

    // A page of scheduled donations, newest first; the cursor is the negated receivedOn to go back from.
    public Observable<List<FrequentPay>> getFrequentPays(Long cursor) {
        Query query = ref.child(DatabaseCommon.FREQUENT_PAYMENTS).orderByChild("receivedOn");
        if (cursor != null) {
            query = query.endAt(-cursor);
        }
        return RxFirebaseDatabase.observeSingleValueEvent(query.limitToLast(PAGE_SIZE))
                .map(ViewsparkDatabase$$Lambda$81.lambdaFactory$(this));
    }

    static Optional<CharityInfo> _lambda$getCharityInfo$163(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(CharityInfo.class));
    }

    public Single<Optional<CharityInfo>> getCharityInfo() {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child("info"))
                .map(ViewsparkDatabase$$Lambda$82.lambdaFactory$()).toSingle();
    }

    static Optional<Segment> _lambda$null$164(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static boolean _lambda$null$165(Boolean isNew, Segment segment, Segment other) {
        return isNew || !other.getId().equals(segment.getId());
    }

    static boolean _lambda$null$166(String name, Segment other) {
        return other.getName() != null && other.getName().trim().equalsIgnoreCase(name.trim());
    }

    static ImmutableList<Segment> _lambda$checkForSegmentName$167(ViewsparkDatabase db, Boolean isNew, Segment segment, String name, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$133.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$134.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$135.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$136.lambdaFactory$(isNew, segment))
                .filter(ViewsparkDatabase$$Lambda$137.lambdaFactory$(name)).toList();
    }

    static Boolean _lambda$checkForSegmentName$168(ImmutableList<Segment> sameName) {
        return sameName.isEmpty();
    }

    // True when no other segment has that name (ignoring case).
    public Observable<Boolean> checkForSegmentName(String name, Segment segment) {
        Boolean isNew = segment.getId() == null;
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .map(ViewsparkDatabase$$Lambda$83.lambdaFactory$(this, isNew, segment, name))
                .map(ViewsparkDatabase$$Lambda$84.lambdaFactory$());
    }

    static boolean _lambda$null$169(Donor donor, Optional<Media> avatar, FirebaseUser user, MutableData data) {
        if (avatar.isPresent()) {
            Map<String, Media> media = donor.getMedia() == null ? new HashMap<String, Media>() : donor.getMedia();
            media.put("avatar", avatar.get());
            donor.setMedia(media);
        }
        if (donor.getId() == null) {
            donor.setId(user.getUid());
        }
        data.setValue(donor);
        return true;
    }

    static Optional<Donor> _lambda$null$170(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Donor.class);
    }

    static Single<Optional<Donor>> _lambda$updateCurrentDonor$171(ViewsparkDatabase db, DatabaseReference donorRef, Donor donor,
                                                                  Optional avatar, FirebaseUser user, DataSnapshot current) {
        return DatabaseCommon.writeAtomic(donorRef, ViewsparkDatabase$$Lambda$131.lambdaFactory$(donor, avatar, user))
                .map(ViewsparkDatabase$$Lambda$132.lambdaFactory$(db));
    }

    static Void _lambda$setDonorUserStatus$172(Optional result) {
        return null;
    }

    static Void _lambda$setCurrentUserInstanceIdToken$173(Optional result) {
        return null;
    }

    // Adds or removes a push token under <userType>/<uid>/instanceIds.
    public Observable<Void> setCurrentUserInstanceIdToken(boolean add, String token, String userType) {
        if (!DatabaseCommon.isValidUserType(userType)) {
            return Observable.error(new IllegalArgumentException("Invalid user type: " + userType));
        }
        DatabaseReference tokenRef = ref.child(userType).child(auth.getCurrentUser().getUid()).child("instanceIds").child(token);
        return toRx(add ? tokenRef.setValue(true) : tokenRef.removeValue())
                .map(ViewsparkDatabase$$Lambda$87.lambdaFactory$()).toObservable();
    }

    static boolean _lambda$null$174(AdminUser user) {
        return !Boolean.TRUE.equals(user.getDisabled());
    }

    static List<AdminUser> _lambda$getAdminUsers$175(List users) {
        return FluentIterable.from(users).filter(ViewsparkDatabase$$Lambda$130.lambdaFactory$()).toList();
    }

    // Staff users that are not disabled, ordered by a child (or by key), from startAt, at most limit.
    public Observable<List<AdminUser>> getAdminUsers(String orderBy, String startAt, Integer limit) {
        DatabaseReference users = ref.child(DatabaseCommon.ADMIN_USER);
        Query query = orderBy != null ? users.orderByChild(orderBy) : users.orderByKey();
        if (startAt != null) {
            query = query.startAt(startAt);
        }
        if (limit != null) {
            query = query.limitToFirst(limit);
        }
        return getGenericIdentifables(query, AdminUser.class).map(ViewsparkDatabase$$Lambda$88.lambdaFactory$());
    }

    static Optional<AdminUser> _lambda$null$176(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, AdminUser.class);
    }

    static boolean _lambda$null$177(Optional<AdminUser> user) {
        return user.isPresent();
    }

    static AdminUser _lambda$null$178(Optional<AdminUser> user) {
        return user.get();
    }

    static boolean _lambda$null$179(AdminUser user) {
        return _lambda$null$174(user);
    }

    static ImmutableList<AdminUser> _lambda$getAllAdminUsers$180(ViewsparkDatabase db, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$126.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$127.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$128.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$129.lambdaFactory$()).toList();
    }

    public Observable<List<AdminUser>> getAllAdminUsers() {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.ADMIN_USER))
                .map(ViewsparkDatabase$$Lambda$89.lambdaFactory$(this));
    }

    static Boolean _lambda$isUserStaff$181(Throwable error) {
        return false;
    }

    static Optional _lambda$getSingleIdentifable$182(ViewsparkDatabase db, Class type, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, type);
    }

    static Optional _lambda$null$183(ViewsparkDatabase db, Class type, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, type);
    }

    static boolean _lambda$null$184(Optional item) {
        return item.isPresent();
    }

    static Object _lambda$null$185(Optional item) {
        return item.get();
    }

    static ImmutableList _lambda$getGenericIdentifables$186(ViewsparkDatabase db, Class type, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$123.lambdaFactory$(db, type))
                .filter(ViewsparkDatabase$$Lambda$124.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$125.lambdaFactory$()).toList();
    }

    private <T extends Identifiable> Observable<List<T>> getGenericIdentifables(Query query, Class<T> type) {
        return RxFirebaseDatabase.observeSingleValueEvent(query).map(ViewsparkDatabase$$Lambda$93.lambdaFactory$(this, type));
    }

    static boolean _lambda$createRequest$187(Request request, MutableData data) {
        data.setValue(request);
        return true;
    }

    static Request _lambda$createRequest$188(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Request.class).orNull();
    }

    public Single<Request> createRequest(Request request) {
        return DatabaseCommon.writeAtomic(ref.child(DatabaseCommon.REQUESTS).push(), ViewsparkDatabase$$Lambda$94.lambdaFactory$(request))
                .map(ViewsparkDatabase$$Lambda$95.lambdaFactory$(this));
    }

    static List _lambda$null$189(List items, Object item) {
        items.add(item);
        return items;
    }

    static Single<List> _lambda$sequence$190(Single item, List items) {
        return item.map(ViewsparkDatabase$$Lambda$122.lambdaFactory$(items));
    }

    // One Single of all the items, in order.
    private static Single sequence(List<Single> items) {
        Single all = Single.just(new ArrayList());
        for (Single item : items) {
            all = all.flatMap(ViewsparkDatabase$$Lambda$96.lambdaFactory$(item));
        }
        return all;
    }

    static Optional<Donation> _lambda$null$191(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Donation.class);
    }

    static boolean _lambda$null$192(Donation cursor, Donation donation) {
        return cursor == null || !cursor.getId().equals(donation.getId());
    }

    static Donation _lambda$null$193(Optional<Configuration> configuration, Donation donation) {
        if (configuration.isPresent() && configuration.get().getPaymentProviderNames() != null) {
            donation.setPrettyPaymentMethod(configuration.get().getPaymentProviderNames().get(donation.getPayMethod()));
        }
        return donation;
    }

    static Donation _lambda$null$194(Map<String, Donor> donors, Donation donation, Optional<Donor> donor) {
        if (donor.isPresent()) {
            donors.put(donation.getDonorId(), donor.get());
            donation.setDonor(donor.get());
        }
        return donation;
    }

    static Single<Donation> _lambda$null$195(ViewsparkDatabase db, Map<String, Donor> donors, Donation donation) {
        Single donor = donors.containsKey(donation.getDonorId()) ? Single.just(Optional.of(donors.get(donation.getDonorId())))
                : RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(DatabaseCommon.DONOR_USER).child(donation.getDonorId()))
                .map(ViewsparkDatabase$$Lambda$92.lambdaFactory$(db, Donor.class)).toSingle();
        return donor.map(ViewsparkDatabase$$Lambda$121.lambdaFactory$(donors, donation));
    }

    static ImmutableList<Single<Donation>> _lambda$null$196(ViewsparkDatabase db, Donation cursor, Optional configuration,
                                                           Map donors, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$115.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$116.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$117.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$118.lambdaFactory$(cursor))
                .transform(ViewsparkDatabase$$Lambda$119.lambdaFactory$(configuration))
                .transform(ViewsparkDatabase$$Lambda$120.lambdaFactory$(db, donors)).toList();
    }

    static Single<List<Donation>> _lambda$null$197(ImmutableList donations) {
        return sequence(donations);
    }

    static Observable<List<Donation>> _lambda$getDonations$198(ViewsparkDatabase db, Query query, Donation cursor, Map donors, Optional configuration) {
        return RxFirebaseDatabase.observeSingleValueEvent(query)
                .map(ViewsparkDatabase$$Lambda$112.lambdaFactory$(db, cursor, configuration, donors))
                .map(ViewsparkDatabase$$Lambda$113.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$114.lambdaFactory$());
    }

    static Optional<Donation> _lambda$null$199(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Donation.class);
    }

    static boolean _lambda$null$200(Long before, Donation donation) {
        return before == null || donation.getReceivedOn() != null && donation.getReceivedOn() < before;
    }

    static Donation _lambda$null$201(Optional<Configuration> configuration, Donation donation) {
        return _lambda$null$193(configuration, donation);
    }

    // Newest first.
    static int _lambda$null$202(Donation first, Donation second) {
        return Long.compare(second.getReceivedOn() == null ? 0L : second.getReceivedOn(), first.getReceivedOn() == null ? 0L : first.getReceivedOn());
    }

    static List<Donation> _lambda$null$203(ViewsparkDatabase db, Long before, Optional configuration, int limit, DataSnapshot snapshot) {
        ImmutableList<Donation> donations = FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$106.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$107.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$108.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$109.lambdaFactory$(before))
                .transform(ViewsparkDatabase$$Lambda$110.lambdaFactory$(configuration))
                .toSortedList(ViewsparkDatabase$$Lambda$111.lambdaFactory$());
        return donations.subList(0, Math.min(limit, donations.size()));
    }

    static Observable<List<Donation>> _lambda$getUserDonations$204(ViewsparkDatabase db, Query query, Long before, int limit, Optional configuration) {
        return RxFirebaseDatabase.observeSingleValueEvent(query).map(ViewsparkDatabase$$Lambda$105.lambdaFactory$(db, before, configuration, limit));
    }

    // The staff user's messenger inbox: users/<uid>/inbox/<donorId> = unread count.
    public Observable<InboxEvent> observeAllInboxEvents(String userId) {
        return RxFirebaseDatabase.observeChildEvent(ref.child(DatabaseCommon.ADMIN_USER).child(userId).child(INBOX))
                .map(ViewsparkDatabaseChildEventLambda.create(this));
    }

    InboxEvent childEventToInboxEvent(RxFirebaseChildEvent<DataSnapshot> event) {
        InboxEvent inboxEvent = new InboxEvent();
        inboxEvent.setDonorId(event.getValue().getKey());
        inboxEvent.setEventType(eventTypeOf(event.getEventType()));
        Object value = event.getValue().getValue();
        inboxEvent.setValue(value instanceof Number ? ((Number) value).intValue() : null);
        return inboxEvent;
    }

    static Boolean _lambda$setUserInboxForDonor$205(Boolean value, Optional result) {
        return value;
    }

    // Sets the donor's entry in the user's inbox; null removes it (conversation read).
    public Observable<Boolean> setUserInboxForDonor(String userId, String donorId, Boolean value) {
        return toRx(ref.child(DatabaseCommon.ADMIN_USER).child(userId).child(INBOX).child(donorId).setValue(value))
                .map(ViewsparkDatabase$$Lambda$100.lambdaFactory$(value)).toObservable();
    }

    static Double _lambda$getServerOffset$206(DataSnapshot offset) {
        Object value = offset.getValue();
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    static Long _lambda$getFullTime$207(Double offset) {
        return System.currentTimeMillis() + offset.longValue();
    }

    // Server time: local time plus the offset Firebase reports.
    private Single<Long> getFullTime() {
        return RxFirebaseDatabase.observeSingleValueEvent(ref.getRoot().child(".info/serverTimeOffset"))
                .map(ViewsparkDatabase$$Lambda$101.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$102.lambdaFactory$()).toSingle();
    }

    static void _lambda$null$208(SingleSubscriber subscriber, Task task) {
        if (task.isSuccessful()) {
            subscriber.onSuccess(Optional.fromNullable(task.getResult()));
        } else {
            subscriber.onError(task.getException());
        }
    }

    static void _lambda$toRx$209(Task task, SingleSubscriber subscriber) {
        task.addOnCompleteListener(ViewsparkDatabase$$Lambda$104.lambdaFactory$(subscriber));
    }

    private static <T> Single<Optional<T>> toRx(Task<T> task) {
        return Single.create(ViewsparkDatabase$$Lambda$103.lambdaFactory$(task));
    }

    // Reads the snapshot as type, with its key as id.
    <T extends Identifiable> Optional<T> snapshotToIdentifiable(DataSnapshot snapshot, Class<T> type) {
        T value = snapshot.getValue(type);
        if (value != null) {
            value.setId(snapshot.getKey());
        }
        return Optional.fromNullable(value);
    }

    /** Holds a Single that collects results into one list, one flatMap at a time. */
    static class Collector {
        Single single = Single.just(new ArrayList());
    }

    /** A media placeholder under its key, and the job that uploads its file. */
    @Getter
    @AllArgsConstructor
    static class MediaUpload {
        private final String key;
        private final Media media;
        private final Job uploadJob;
    }

    /** An inbox entry with its published post, if any. */
    @Getter
    @AllArgsConstructor
    static class TimestampItem {
        private final DataSnapshot snapshot;
        private final Optional<Post> post;
    }

    /** Turns the upload progress broadcasts into UploadProgress items for one subscriber. */
    static class UploadProgressSubscriber extends BroadcastReceiver {
        Subscriber subscriber;

        @Override
        public void onReceive(Context context, Intent intent) {
            UploadProgress progress = new UploadProgress();
            progress.setEntityNode(intent.getStringExtra("entityNode"));
            progress.setEntityId(intent.getStringExtra("entityId"));
            progress.setMediaId(intent.getStringExtra("mediaId"));
            progress.setTotalBytes(intent.getLongExtra("totalBytes", 0L));
            progress.setUploadedBytes(intent.getLongExtra("transferredBytes", 0L));
            if (subscriber != null) {
                subscriber.onNext(progress);
            }
        }
    }
}
