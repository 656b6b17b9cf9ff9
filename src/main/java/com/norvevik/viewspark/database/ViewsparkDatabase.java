/*
 * Wraps one charity's subtree of a Firebase Realtime Database in RxJava 1 Observables and Singles
 * for posts, likes, comments, projects, segments and their donor lists, donations, scheduled
 * payments, staff users and inboxes. Reads are mostly one-shot value events; live feeds use child
 * events or ChildEventListeners that are removed when the subscriber unsubscribes. Writes go
 * either through DatabaseCommon.writeAtomic on a pushed or known reference or through Task-based
 * setValue, updateChildren and removeValue calls that toRx turns into Singles of Optional. New
 * media get a placeholder entry under the entity's media node and an upload Job built for the
 * shared FirebaseJobDispatcher. The instance watches .info/connected from construction until
 * shutdown, and every call that reads auth.getCurrentUser().getUid() directly needs a signed-in
 * user.
 */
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
 * and named helper classes of this package, which call the static methods below.
 */
public class ViewsparkDatabase {

    /**
     * Page length for the post-window queries in observeAllPostsEvents and the scheduled-payment
     * pages in getFrequentPays.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Child name used under both donor nodes and staff user nodes, so the two inboxes share one
     * key but hold different values.
     */
    private static final String INBOX = "inbox";

    /**
     * The charity's root. Most paths hang off it; global config and the .info nodes are reached
     * through ref.getRoot() instead.
     */
    private final DatabaseReference ref;
    private final Application application;
    private final FirebaseAuth auth;
    private final FirebaseJobDispatcher dispatcher;
    /**
     * The .info/connected subscription opened by the constructor. Only shutdown ends it.
     */
    private final Subscription connection;
    /**
     * Written from the subscription callback and read by isConnected on whatever thread calls it;
     * volatile makes the latest write visible to readers.
     */
    private volatile boolean connected;

    /**
     * Connection tracking starts here, so connected stays false until the first .info/connected
     * snapshot arrives.
     */
    public ViewsparkDatabase(DatabaseReference ref, Application application) {
        this.ref = ref;
        this.application = application;
        this.auth = FirebaseAuth.getInstance();
        this.dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(application));
        // .info/connected is Firebase's local connection flag at the database root. It emits on
        // every change, not once, so the subscription keeps the field current.
        this.connection = RxFirebaseDatabase.observeValueEvent(ref.getRoot().child(".info/connected"))
                .subscribe(ViewsparkDatabase$$Lambda$1.lambdaFactory$(this));
    }

    /**
     * Boolean.TRUE.equals makes a missing or null value count as disconnected rather than throwing
     * on unboxing.
     */
    static void storeConnectionState(ViewsparkDatabase db, DataSnapshot snapshot) {
        db.connected = Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
    }

    /**
     * Returns the last state seen. Before the first snapshot it is false, and after shutdown it
     * keeps whatever value it last held.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Only stops connection tracking. Other Observables and Singles handed out earlier keep
     * working.
     */
    public void shutdown() {
        connection.unsubscribe();
    }

    // Global service URLs, read at the database root (global/config).
    public Observable<Optional<GlobalConfig>> getGlobalConfig() {
        // Emits once. The node sits at the database root, not under the charity, so all charities
        // read the same config.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.getRoot().child(DatabaseCommon.GLOBAL).child(DatabaseCommon.CONFIG))
                .map(ViewsparkDatabase$$Lambda$2.lambdaFactory$());
    }

    /**
     * Absent when global/config holds no value.
     */
    static Optional<GlobalConfig> globalConfigFrom(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(GlobalConfig.class));
    }

    // Progress of one media upload, from the UploadMediaTransaction.UPLOAD_PROGRESS broadcasts.
    public Observable<UploadProgress> observeUploadProgress(String entityNode, String entityId, String mediaId) {
        // One receiver per call. The create step stores the subscriber in it and registers it, and
        // the unsubscribe step unregisters the same instance.
        UploadProgressSubscriber receiver = new UploadProgressSubscriber();
        // The broadcast action is shared by every upload, so the filter is built from the three
        // ids to keep only this media's progress.
        return Observable.create(UploadProgressOnSubscribe.lambdaFactory$(this, entityNode, entityId, mediaId, receiver))
                .doOnUnsubscribe(UploadProgressAction.lambdaFactory$(this, receiver))
                .filter(ViewsparkDatabase$$Lambda$5.lambdaFactory$(entityNode, entityId, mediaId));
    }

    /**
     * The subscriber is stored before registering, so the first broadcast already has a target.
     * Registering on the Application keeps the receiver alive beyond any one screen until it is
     * unregistered.
     */
    static void registerUploadProgressReceiver(ViewsparkDatabase db, String entityNode, String entityId, String mediaId,
                                                UploadProgressSubscriber receiver, Subscriber subscriber) {
        receiver.subscriber = subscriber;
        db.application.registerReceiver(receiver, new IntentFilter(UploadMediaTransaction.UPLOAD_PROGRESS));
    }

    /**
     * Must follow a register of the same receiver; Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    static void unregisterUploadProgressReceiver(ViewsparkDatabase db, UploadProgressSubscriber receiver) {
        db.application.unregisterReceiver(receiver);
    }

    /**
     * equals is called on the requested ids, so null fields in a broadcast give false instead of
     * throwing. Example: a broadcast for the same entity but another mediaId is rejected.
     */
    static Boolean uploadProgressMatchesMedia(String entityNode, String entityId, String mediaId, UploadProgress progress) {
        return entityNode.equals(progress.getEntityNode()) && entityId.equals(progress.getEntityId())
                && mediaId.equals(progress.getMediaId());
    }

    /**
     * Only a stored true gives true; a missing node gives false.
     */
    static Boolean connectionStateFrom(DataSnapshot snapshot) {
        return Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
    }

    // Notifications are on unless set to false.
    static Boolean notificationPreferenceFrom(DataSnapshot snapshot) {
        // Example: no value gives null, which is not FALSE, so true; a stored false gives false.
        return !Boolean.FALSE.equals(snapshot.getValue(Boolean.class));
    }

    /**
     * With no preference reference nothing is written, and the Single succeeds at once with
     * absent.
     */
    static Single<Optional<Void>> writeNotificationPreference(boolean enabled, Optional<DatabaseReference> preference) {
        return preference.isPresent() ? toRx(preference.get().setValue(enabled)) : Single.just(Optional.<Void>absent());
    }

    /**
     * Child keys in snapshot order; an empty node gives an empty list.
     */
    static List<String> charityIdsFrom(DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(KeyExtractor.lambdaFactory$()).toList();
    }

    /**
     * Any read error counts as "not staff", so one unreadable charity does not fail the whole
     * scan.
     */
    static Boolean notCharityStaffOnError(Throwable error) {
        return false;
    }

    /**
     * Mutates and returns the same list, so one accumulator travels along the whole chain of
     * checks.
     */
    static ArrayList<String> addCharityIfStaff(ArrayList<String> charities, String charityId, Boolean staff) {
        if (staff) {
            charities.add(charityId);
        }
        return charities;
    }

    /**
     * Reads <charityId>/<ADMIN_USER>/<userId> through the FirebaseDatabase, not through this
     * instance's ref, so it can look into other charities. The onErrorReturn step turns a failed
     * read into a value, and toSingle relies on the one-shot read emitting exactly once.
     */
    static Single<ArrayList<String>> collectCharityIfUserIsStaff(String charityId, String userId, FirebaseDatabase database, ArrayList<String> charities) {
        return RxFirebaseDatabase.observeSingleValueEvent(database.getReference(charityId).child(DatabaseCommon.ADMIN_USER).child(userId))
                .map(ViewsparkDatabase$$Lambda$10.lambdaFactory$())
                .onErrorReturn(ViewsparkDatabase$$Lambda$11.lambdaFactory$())
                .toSingle()
                .map(ViewsparkDatabaseNull10Mapper.lambdaFactory$(charities, charityId));
    }

    /**
     * flatMap on the accumulated Single means each charity is checked only after the previous one
     * finished, in the order of the charity ids.
     */
    static Single<ArrayList<String>> accumulateStaffCharities(String userId, FirebaseDatabase database, Single charities, String charityId) {
        return charities.flatMap(ViewsparkDatabaseNull11Mapper.lambdaFactory$(charityId, userId, database));
    }

    /**
     * Because checks run in order, the first element is the first charity, in id order, where the
     * user is staff. An empty list gives absent.
     */
    static Optional<String> firstCharityIdOf(ArrayList<String> charities) {
        return charities.isEmpty() ? Optional.<String>absent() : Optional.of(charities.get(0));
    }

    /**
     * Maps the finished accumulator to its first charity id.
     */
    static Single<Optional<String>> firstStaffCharityId(Single charities) {
        return charities.map(ViewsparkDatabaseNull13Mapper.lambdaFactory$());
    }

    // Stamps users/<uid>/lastLogin with the server time.
    public Single<Boolean> updateLastLogin() {
        // getCurrentUser must be non-null here or this throws before any write.
        // ServerValue.TIMESTAMP is replaced by the server's clock when the write lands.
        return toRx(ref.child(DatabaseCommon.ADMIN_USER).child(auth.getCurrentUser().getUid()).child("lastLogin")
                .setValue(ServerValue.TIMESTAMP))
                .map(ViewsparkDatabase$$Lambda$14.lambdaFactory$());
    }

    /**
     * Any successful write maps to true; a failed write reaches subscribers as an error instead.
     */
    static Boolean lastLoginUpdated(Optional result) {
        return true;
    }

    public Observable<Optional<Configuration>> getConfiguration() {
        // Charity-level config under ref, unlike getGlobalConfig which reads from the root.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.CONFIG))
                .map(ViewsparkDatabase$$Lambda$15.lambdaFactory$());
    }

    static Optional<Configuration> configurationFrom(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(Configuration.class));
    }

    // Whether users/<uid>/roles/<role> is true for the signed-in user; false when nobody is signed in.
    @SuppressWarnings("unchecked")
    public Observable<Boolean> currentUserHasRole(String role) {
        // transform runs only for a signed-in user; or supplies just(false) otherwise. The cast is
        // needed because transform over the raw lambda type loses the element type.
        return (Observable<Boolean>) Optional.fromNullable(auth.getCurrentUser())
                .transform(ViewsparkDatabase$$Lambda$16.lambdaFactory$(this, role))
                .or(Observable.just(false));
    }

    /**
     * Only a stored true grants the role; a missing or false entry does not.
     */
    static Boolean isRoleGranted(DataSnapshot role) {
        return Boolean.TRUE.equals(role.getValue(Boolean.class));
    }

    /**
     * Reads the role once, so a role change made later is not seen by this Observable.
     */
    static Observable<Boolean> observeRoleForUser(ViewsparkDatabase db, String role, FirebaseUser user) {
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(DatabaseCommon.ADMIN_USER).child(user.getUid()).child("roles").child(role))
                .map(ViewsparkDatabaseNull17Mapper.lambdaFactory$());
    }

    /**
     * Ignores the write result and emits the state decided before the write.
     */
    static Boolean likeStateAfterToggle(Boolean liked, Optional result) {
        return liked;
    }

    // Likes are kept under likes/<postId>/<uid>.
    static Single<Boolean> toggleLikeForUser(ViewsparkDatabase db, String postId, FirebaseUser user, DataSnapshot like) {
        // One child per user under the post, keyed by uid, so a user can like a post at most once.
        DatabaseReference likeRef = db.ref.child("likes").child(postId).child(user.getUid());
        // The new state is the opposite of the current one. Example: no child exists, so liked is
        // true and true is written; if the child exists, liked is false and it is removed.
        Boolean liked = !like.exists();
        return toRx(liked ? likeRef.setValue(true) : likeRef.removeValue()).map(ViewsparkDatabaseNull19Mapper.lambdaFactory$(liked));
    }

    /**
     * Any value at the path counts as liked; only presence is checked.
     */
    static Boolean postLikedFrom(DataSnapshot like) {
        return like.exists();
    }

    /**
     * Counts the uid children, which equals the number of distinct users who liked the post.
     */
    static Long likeCountOf(DataSnapshot likes) {
        return likes.getChildrenCount();
    }

    /**
     * Absent when no post exists at the path.
     */
    static Optional<Post> observedPublishedPostFrom(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(Post.class));
    }

    /**
     * Mutates the post in place; the key is not part of the stored value, so the id has to be set
     * here.
     */
    static Post setObservedPostId(String id, Post post) {
        post.setId(id);
        return post;
    }

    /**
     * transform runs only on a present post; absent stays absent.
     */
    static Optional<Post> observedPostWithId(String id, Optional<Post> post) {
        return post.transform(ViewsparkDatabaseNull24Mapper.lambdaFactory$(id));
    }

    /**
     * Same read as observedPublishedPostFrom: absent when the path is empty.
     */
    static Optional<Post> publishedPostFrom(DataSnapshot snapshot) {
        return Optional.fromNullable(snapshot.getValue(Post.class));
    }

    /**
     * Mutates and returns the same post object.
     */
    static Post setPublishedPostId(String id, Post post) {
        post.setId(id);
        return post;
    }

    /**
     * Sets the id only on a present post.
     */
    static Optional<Post> publishedPostWithId(String id, Optional<Post> post) {
        return post.transform(ViewsparkDatabaseNull27Mapper.lambdaFactory$(id));
    }

    /**
     * The id comes from the snapshot key, so it always matches the path the post was read from.
     */
    static Optional<Post> pendingPostFrom(DataSnapshot snapshot) {
        Post post = snapshot.getValue(Post.class);
        if (post != null) {
            post.setId(snapshot.getKey());
        }
        return Optional.fromNullable(post);
    }

    /**
     * A post with a null id gives false, because equals is called on the given id.
     */
    static Boolean postIdMatches(String id, Post post) {
        return id.equals(post.getId());
    }

    /**
     * An absent post gives false, so it is dropped by any filter built on this.
     */
    static Boolean isPendingPostWithId(String id, Optional<Post> post) {
        return (Boolean) post.transform(ViewsparkDatabaseNull30Mapper.lambdaFactory$(id)).or(false);
    }

    // Emits the pending post with that id, or nothing when there is none.
    public Observable<Optional<Post>> singlePendingPost(String postId) {
        // Reads pending/<postId> once. An absent or non-matching result is filtered out, so a
        // missing post completes the Observable without any item.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.PENDING_POSTS).child(postId))
                .map(ViewsparkDatabaseSinglePendingPostMapper.lambdaFactory$())
                .filter(ViewsparkDatabaseSinglePendingPostFilter.lambdaFactory$(postId));
    }

    /**
     * Passes the original error through unchanged, so callers see the real cause of a failed
     * removal.
     */
    static Single<Optional<Void>> passOnPostRemovalError(Throwable error) {
        return Single.error(error);
    }

    /**
     * The path comes from repository.getValue(), so the same helper removes from the pending or
     * the published node.
     */
    static Single<Optional<Void>> removePostFromRepository(ViewsparkDatabase db, PostRepository repository, String id, Post post, Optional previous) {
        return toRx(db.ref.child(repository.getValue()).child(id).removeValue())
                .onErrorResumeNext(ViewsparkDatabaseNull32Mapper.lambdaFactory$());
    }

    /**
     * A successful delete maps to true.
     */
    static Boolean postDeleted(Optional result) {
        return true;
    }

    // A donor's inbox: donors/<uid>/inbox/<postId> = -timestamp, so newest comes first.
    static Query inboxPageQuery(ViewsparkDatabase db, int limit, FirebaseUser user) {
        // Inbox values are negated timestamps, so ascending value order is newest first and
        // limitToFirst takes the newest entries. Example: values -300, -200, -100 put timestamp
        // 300 first.
        return db.ref.child(DatabaseCommon.DONOR_USER).child(user.getUid()).child(INBOX).orderByValue().limitToFirst(limit);
    }

    static Query inboxQueryStartingAt(Long start, Query query) {
        // A null start leaves the query unbounded. startAt(-start) keeps values at or above
        // -start, meaning timestamps at or below start. Example: start 200 keeps -200 and -100,
        // which are timestamps 200 and 100.
        return start == null ? query : query.startAt(-start);
    }

    /**
     * A one-shot read of the page.
     */
    static Observable<DataSnapshot> fetchInboxPage(Query query) {
        return RxFirebaseDatabase.observeSingleValueEvent(query);
    }

    /**
     * Reads the page once, then derives its last timestamp through another Observable, since each
     * entry's published post must be loaded first.
     */
    static Observable<Optional<Long>> lastInboxPageTimestamp(ViewsparkDatabase db, Long start, Query query) {
        return RxFirebaseDatabase.observeSingleValueEvent(query).flatMap(LastTimestampForQueryMapper.lambdaFactory$(db, start));
    }

    /**
     * The whole inbox ordered by value, optionally bounded at start, with no limit, so live
     * listeners see every entry in the window.
     */
    static Query inboxQueryForUser(ViewsparkDatabase db, Long start, FirebaseUser user) {
        return inboxQueryStartingAt(start, db.ref.child(DatabaseCommon.DONOR_USER).child(user.getUid()).child(INBOX).orderByValue());
    }

    /**
     * endAt(-last) keeps values at or below -last, meaning timestamps at or above last. Together
     * with startAt(-start), the window is last to start inclusive; for start 200 and last 100 that
     * is values -200 through -100.
     */
    static Query inboxQueryEndingAt(Long last, Query query) {
        return query.endAt(-last);
    }

    /**
     * Nobody signed in gives an empty Observable. Otherwise the optional user is turned into a
     * query from start, bounded at last, then observed live.
     */
    static Observable<InboxItemEvent> observeInboxBetween(ViewsparkDatabase db, Long start, Long last) {
        return (Observable<InboxItemEvent>) Optional.fromNullable(db.auth.getCurrentUser())
                .transform(ViewsparkDatabaseNull39Mapper.lambdaFactory$(db, start))
                .transform(ViewsparkDatabaseNull40Mapper.lambdaFactory$(last))
                .transform(ObserveInboxQueryMapper.lambdaFactory$(db))
                .or(Observable.empty());
    }

    /**
     * An absent last timestamp means the page had no usable entries, so no live stream is opened.
     */
    static Observable<InboxItemEvent> observeInboxPageEvents(ViewsparkDatabase db, Long start, Optional last) {
        return (Observable<InboxItemEvent>) last.transform(ViewsparkDatabase$$Lambda$222.lambdaFactory$(db, start)).or(Observable.empty());
    }

    /**
     * Overwrites the post's publication timestamp with the inbox entry's timestamp, mutating the
     * post in place.
     */
    static Post inboxPostWithTimestamp(InboxItemEvent event, Post post) {
        post.setPublicationTimestamp(event.getTimestamp());
        return post;
    }

    /**
     * The repository is always PUBLISHED, because inbox posts are read from the published node;
     * the post is wrapped as present.
     */
    static PostEvent buildInboxPostEvent(InboxItemEvent event, Post post) {
        PostEvent postEvent = new PostEvent();
        postEvent.setPostId(event.getPostId());
        postEvent.setPost(Optional.of(post));
        postEvent.setEventType(event.getEventType());
        postEvent.setRepository(PostRepository.PUBLISHED);
        return postEvent;
    }

    /**
     * An absent post gives an absent event; present posts get the timestamp first, then become an
     * event.
     */
    static Optional<PostEvent> inboxPostEventFrom(InboxItemEvent event, Optional<Post> post) {
        return post.transform(ViewsparkDatabase$$Lambda$220.lambdaFactory$(event)).transform(ViewsparkDatabase$$Lambda$221.lambdaFactory$(event));
    }

    /**
     * One read of published/<postId> per inbox event, so every child event costs a separate round
     * trip.
     */
    static Observable<Optional<PostEvent>> loadInboxPostEvent(ViewsparkDatabase db, InboxItemEvent event) {
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(PostRepository.PUBLISHED.getValue()).child(event.getPostId()))
                .map(ViewsparkDatabase$$Lambda$22.lambdaFactory$())
                .map(ViewsparkDatabaseSinglePublishedPostMapper.lambdaFactory$(event.getPostId()))
                .map(ViewsparkDatabase$$Lambda$219.lambdaFactory$(event));
    }

    /**
     * Returns the stream unchanged.
     */
    static Observable identityInboxEvents(Observable events) {
        return events;
    }

    // The greater (max) or smaller of two optional timestamps; an absent one gives way to the other.
    static Optional<Long> pickMaxOrMinTimestamp(Optional<Long> first, boolean max, Optional<Long> second) {
        if (!first.isPresent() || !second.isPresent()) {
            return first.or(second);
        }
        return Optional.of(max ? Math.max(first.get(), second.get()) : Math.min(first.get(), second.get()));
    }

    /**
     * Maps the second timestamp against the first, which is already known.
     */
    static Single<Optional<Long>> pickTimestampAgainst(Single second, boolean max, Optional first) {
        return second.map(ViewsparkDatabase$$Lambda$218.lambdaFactory$(first, max));
    }

    /**
     * The second read starts only after the first has emitted, so the two queries run one after
     * the other, not in parallel.
     */
    private Single<Optional<Long>> compareTimestamps(Single<Optional<Long>> first, Single<Optional<Long>> second, boolean max) {
        return first.flatMap(CompareTimestampsMapper.lambdaFactory$(second, max));
    }

    /**
     * The id comes from the snapshot key.
     */
    static Optional<Post> postFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Post.class);
    }

    /**
     * Keeps the inbox child next to its post, so the child's stored timestamp stays available
     * after the post read.
     */
    static TimestampItem timestampItemOf(DataSnapshot child, Optional<Post> post) {
        return new TimestampItem(child, post);
    }

    /**
     * The inbox child's key is the post id, so each entry triggers one read of published/<key>.
     */
    static Observable<TimestampItem> loadInboxTimestampItem(ViewsparkDatabase db, DataSnapshot child) {
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(PostRepository.PUBLISHED.getValue()).child(child.getKey()))
                .map(ViewsparkDatabase$$Lambda$22.lambdaFactory$())
                .map(ViewsparkDatabaseSinglePublishedPostMapper.lambdaFactory$(child.getKey()))
                .map(ViewsparkDatabase$$Lambda$217.lambdaFactory$(child));
    }

    /**
     * zip hands its results over as Object[], in the order of the input Observables; asList wraps
     * the array as a list.
     */
    static List<Object> inboxItemsToList(Object[] items) {
        return Arrays.asList(items);
    }

    /**
     * Entries whose post no longer exists in published are skipped.
     */
    static boolean inboxItemHasPost(TimestampItem item) {
        return item.getPost().isPresent();
    }

    /**
     * The stored value is the negated timestamp, so it is negated back. Example: -1500 gives 1500.
     */
    static Long inboxItemTimestamp(TimestampItem item) {
        return -item.getSnapshot().getValue(Long.class);
    }

    /**
     * Strictly earlier than start; a null start accepts everything. Example: with start 200, 150
     * passes and 200 does not.
     */
    static boolean isInboxTimestampBeforeStart(Long start, Long timestamp) {
        return start == null || timestamp < start;
    }

    /**
     * Items arrive newest first, so last() is the oldest kept timestamp. Example: timestamps 300,
     * 250, 200 with start 260 keep 250 and 200, giving 200; nothing kept gives absent.
     */
    static Optional<Long> lastInboxItemTimestamp(Long start, List items) {
        return FluentIterable.from(items).filter(ViewsparkDatabase$$Lambda$214.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$215.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$216.lambdaFactory$(start)).last();
    }

    /**
     * zip waits until every entry's post read has emitted before the last timestamp is computed.
     */
    static Observable<Optional<Long>> loadLastInboxTimestamp(ViewsparkDatabase db, Long start, DataSnapshot snapshot) {
        return Observable.zip(FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$211.lambdaFactory$(db)).toList(),
                ViewsparkDatabase$$Lambda$212.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$213.lambdaFactory$(start));
    }

    /**
     * Null when the post has no scheduleTime child.
     */
    static Long postScheduleTimeOf(DataSnapshot post) {
        return post.child("scheduleTime").getValue(Long.class);
    }

    /**
     * Posts without a schedule time are left out of the timestamp calculation.
     */
    static boolean isPostScheduleTimeSet(Long timestamp) {
        return timestamp != null;
    }

    /**
     * Strictly earlier than start; a null start accepts all.
     */
    static boolean isPostTimestampBeforeStart(Long start, Long timestamp) {
        return start == null || timestamp < start;
    }

    // The oldest timestamp of a page of posts.
    static Optional<Long> oldestPostTimestampOf(Long start, DataSnapshot snapshot) {
        // Children come in ascending scheduleTime, so first() after the filters is the smallest
        // kept value. Example: 100, 200 and 300 with start 300 give 100.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$208.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$209.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$210.lambdaFactory$(start)).first();
    }

    /**
     * The one-shot read emits exactly once, which toSingle requires.
     */
    private Single<Optional<Long>> lastTimestampForPostQuery(Query query, Long start) {
        return RxFirebaseDatabase.observeSingleValueEvent(query).map(LastTimestampForPostQueryMapper.lambdaFactory$(start)).toSingle();
    }

    /**
     * Removes exactly the listener that was added for this query.
     */
    static void removeInboxListener(Query query, ChildEventListener listener) {
        query.removeEventListener(listener);
    }

    /**
     * The subscription added to the subscriber removes the listener on unsubscribe; without it,
     * Firebase would keep delivering events to a finished subscriber.
     */
    static void subscribeToInboxQuery(ViewsparkDatabase db, Query query, Subscriber subscriber) {
        ChildEventListener listener = new ViewsparkDatabaseInboxListener(db, subscriber);
        query.addChildEventListener(listener);
        subscriber.add(Subscriptions.create(ViewsparkDatabase$$Lambda$207.lambdaFactory$(query, listener)));
    }

    /**
     * Each subscribe runs the create step again, so every subscriber gets its own listener on the
     * query.
     */
    Observable<InboxItemEvent> observeInboxQuery(Query query) {
        return Observable.create(ObserveInboxQueryOnSubscribe.lambdaFactory$(this, query));
    }

    /**
     * The id comes from the snapshot key.
     */
    static Optional<Post> pendingPostOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Post.class);
    }

    /**
     * Lets the list drop children that hold no post.
     */
    static boolean isPendingPostPresent(Optional<Post> post) {
        return post.isPresent();
    }

    /**
     * Called only after the presence filter, so get() does not throw.
     */
    static Post unwrapPendingPost(Optional<Post> post) {
        return post.get();
    }

    /**
     * Children without a value are dropped, and the rest keep snapshot order.
     */
    static ImmutableList<Post> pendingPostsFrom(ViewsparkDatabase db, DataSnapshot snapshot) {
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$204.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$205.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$206.lambdaFactory$()).toList();
    }

    // Up to limit pending posts created at or before cursor (null: the latest), newest first.
    public Observable<List<Post>> getPendingPosts(Long cursor, int limit) {
        // Ordered ascending by createdOn.
        Query query = ref.child(DatabaseCommon.PENDING_POSTS).orderByChild("createdOn");
        if (cursor != null) {
            // endAt is inclusive, so the post whose createdOn equals the cursor is returned again
            // on the next page.
            query = query.endAt(cursor);
        }
        // limitToLast takes the newest posts within the bound. Example: createdOn 10, 20, 30, 40
        // with cursor 30 and limit 2 gives 20 and 30.
        return RxFirebaseDatabase.observeSingleValueEvent(query.limitToLast(limit))
                .map(ViewsparkDatabase$$Lambda$40.lambdaFactory$(this))
                .map(ViewsparkDatabase$$Lambda$41.lambdaFactory$());
    }

    /**
     * Identical to the published variant except for the repository tag on the event.
     */
    static PostEvent pendingPostEventOf(ViewsparkDatabase db, RxFirebaseChildEvent<DataSnapshot> event) {
        return postEventFromChildEvent(db, PostRepository.PENDING, event);
    }

    /**
     * Tags child events from the published node as PUBLISHED.
     */
    static PostEvent publishedPostEventOf(ViewsparkDatabase db, RxFirebaseChildEvent<DataSnapshot> event) {
        return postEventFromChildEvent(db, PostRepository.PUBLISHED, event);
    }

    /**
     * Merges two live child-event streams, pending and published, over the same scheduleTime
     * window from last to start. The result stays open until unsubscribed.
     */
    static Observable<PostEvent> observePostEventsBetween(ViewsparkDatabase db, Long start, Long last) {
        return Observable.merge(
                RxFirebaseDatabase.observeChildEvent(db.posts(PostRepository.PENDING, last, start)).map(ViewsparkDatabase$$Lambda$202.lambdaFactory$(db)),
                RxFirebaseDatabase.observeChildEvent(db.posts(PostRepository.PUBLISHED, last, start)).map(ViewsparkDatabase$$Lambda$203.lambdaFactory$(db)));
    }

    /**
     * No timestamp means both pages were empty, so no live stream is opened.
     */
    static Observable<PostEvent> observePostEventsFromLast(ViewsparkDatabase db, Long start, Optional last) {
        return (Observable<PostEvent>) last.transform(ViewsparkDatabase$$Lambda$201.lambdaFactory$(db, start)).or(Observable.empty());
    }

    // Posts of both repositories, by schedule time, from a page before start (null: the latest) on.
    public Observable<PostEvent> observeAllPostsEvents(Long startTimestamp) {
        // Each repository's latest PAGE_SIZE posts up to start give an oldest timestamp, and
        // max=true picks the later of the two. Example: pending oldest 100 and published oldest
        // 150 give a window from 150 to start, so the window is bounded by the repository whose
        // page reaches back less far.
        return compareTimestamps(
                lastTimestampForPostQuery(posts(PostRepository.PENDING, null, startTimestamp).limitToLast(PAGE_SIZE), startTimestamp),
                lastTimestampForPostQuery(posts(PostRepository.PUBLISHED, null, startTimestamp).limitToLast(PAGE_SIZE), startTimestamp),
                true)
                .toObservable()
                .flatMap(ViewsparkDatabase$$Lambda$42.lambdaFactory$(this, startTimestamp));
    }

    /**
     * Orders by scheduleTime; both bounds are inclusive, and a null bound leaves that side open.
     */
    private Query posts(PostRepository repository, Long from, Long to) {
        Query query = ref.child(repository.getValue()).orderByChild("scheduleTime");
        if (from != null) {
            query = query.startAt(from);
        }
        return to != null ? query.endAt(to) : query;
    }

    /**
     * The post id comes from the snapshot key and the post from the snapshot value, with the id
     * set.
     */
    static PostEvent postEventFromChildEvent(ViewsparkDatabase db, PostRepository repository, RxFirebaseChildEvent<DataSnapshot> event) {
        PostEvent postEvent = new PostEvent();
        postEvent.setPostId(event.getValue().getKey());
        postEvent.setPost(db.snapshotToIdentifiable(event.getValue(), Post.class));
        postEvent.setEventType(eventTypeOf(event.getEventType()));
        postEvent.setRepository(repository);
        return postEvent;
    }

    /**
     * ADDED becomes CREATED, REMOVED becomes REMOVED, and every other child event type becomes
     * MODIFIED.
     */
    private static EventType eventTypeOf(RxFirebaseChildEvent.EventType type) {
        return type == RxFirebaseChildEvent.EventType.ADDED ? EventType.CREATED
                : type == RxFirebaseChildEvent.EventType.REMOVED ? EventType.REMOVED : EventType.MODIFIED;
    }

    /**
     * Placeholder keys are pushed under the existing pending post's media node.
     */
    static MediaUpload newEditedPostMediaUpload(ViewsparkDatabase db, Post post, MediaUploadRequest request) {
        return db.newMediaUpload(db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()), request);
    }

    // Writes the edit; kept media take their stored state, which uploads may have changed since.
    static boolean writeEditedPost(ViewsparkDatabase db, List uploads, Post post, Post edited, MutableData data) {
        // The media currently stored in the transaction data, read through a typed indicator so it
        // comes back as a map.
        Map<String, Media> stored = data.child(DatabaseCommon.MEDIA).getValue(new ViewsparkDatabaseMediaTypeIndicator(db));
        Map<String, Media> media = new HashMap<>();
        // Only keys present in the post's media survive, so media dropped from the post disappear.
        if (post.getMedia() != null) {
            for (Map.Entry<String, Media> entry : post.getMedia().entrySet()) {
                // A stored entry wins over the post's copy. Example: with post media {a, b} and
                // stored {a}, a comes from storage and b from the post.
                media.put(entry.getKey(), stored != null && stored.containsKey(entry.getKey()) ? stored.get(entry.getKey()) : entry.getValue());
            }
        }
        edited.setMedia(media);
        // UPLOADING while any new upload is pending; otherwise DRAFT.
        edited.setStatus(uploads.isEmpty() ? PostStatus.DRAFT : PostStatus.UPLOADING);
        // setValue replaces the whole node with the edited post, including the merged media map.
        data.setValue(edited);
        return true;
    }

    /**
     * The id comes from the snapshot key.
     */
    static Optional<Post> editedPostOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Post.class);
    }

    /**
     * Extracts the Job to be scheduled.
     */
    static Job editedPostUploadJob(MediaUpload upload) {
        return upload.getUploadJob();
    }

    // Adds the new media to the written post, then schedules their uploads.
    static Single<Post> addUploadsToEditedPost(ViewsparkDatabase db, List uploads, Optional<Post> written) {
        // get() throws if the transaction left no post, so a successful write is a precondition.
        Post post = written.get();
        // uniqueIndex throws on duplicate keys; the keys are push keys, so each is distinct.
        // transformValues returns a view, which is copied into a HashMap.
        Map<String, Object> media = new HashMap<>(Maps.transformValues(
                FluentIterable.from(uploads).uniqueIndex(ViewsparkDatabase$$Lambda$199.lambdaFactory$()),
                ViewsparkDatabase$$Lambda$200.lambdaFactory$()));
        // updateChildren writes only the listed media keys and leaves the other media entries
        // alone.
        Task<Void> write = db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()).child(DatabaseCommon.MEDIA).updateChildren(media);
        // Jobs are scheduled right away, without waiting for the media write. mustSchedule throws
        // if the dispatcher cannot schedule a job.
        for (Object job : FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$198.lambdaFactory$())) {
            db.dispatcher.mustSchedule((Job) job);
        }
        // Waits for the media write, then emits the post read before this update, whose media map
        // does not hold the entries added here.
        return toRx(write).toCompletable().andThen(Single.just(post));
    }

    static Single<Post> saveEditedPostAt(ViewsparkDatabase db, Post post, List uploads, Long time) {
        // modifiedOn comes from the estimated server time of getFullTime, whereas createPost uses
        // ServerValue.TIMESTAMP.
        post.setModifiedOn(time);
        // toList builds the uploads once, so the same keys and jobs feed the transaction and the
        // scheduling.
        List mediaUploads = FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$194.lambdaFactory$(db, post)).toList();
        return DatabaseCommon.writeAtomic(db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()),
                ViewsparkDatabase$$Lambda$195.lambdaFactory$(db, mediaUploads, post, post))
                .map(ViewsparkDatabase$$Lambda$196.lambdaFactory$(db))
                .flatMap(ViewsparkDatabase$$Lambda$197.lambdaFactory$(db, mediaUploads));
    }

    /**
     * The edit is applied only after the server time is known.
     */
    public Single<Post> editPost(Post post, List<MediaUploadRequest> uploads) {
        return getFullTime().flatMap(ViewsparkDatabase$$Lambda$44.lambdaFactory$(this, post, uploads));
    }

    /**
     * A successful update maps to true.
     */
    static Boolean postPublishedResult(Optional result) {
        return true;
    }

    // Published to go now ("ready"), or on hold until its schedule time.
    static Single<Boolean> publishPostAt(ViewsparkDatabase db, Post post, Long time) {
        Map<String, Object> update = new HashMap<>();
        // Example: scheduleTime 5000 with time 4000 gives ONHOLD; a null scheduleTime or one at or
        // before the time gives READY.
        update.put("status", post.getScheduleTime() != null && post.getScheduleTime() > time ? PostStatus.ONHOLD : PostStatus.READY);
        update.put("modifiedOn", time);
        // Only status and modifiedOn change; the rest of the post stays as stored.
        return toRx(db.ref.child(DatabaseCommon.PENDING_POSTS).child(post.getId()).updateChildren(update))
                .map(ViewsparkDatabase$$Lambda$193.lambdaFactory$());
    }

    public Single<Boolean> publishPost(Post post) {
        // The server time is fetched first, then the publish runs against it.
        return getFullTime().flatMap(ViewsparkDatabase$$Lambda$45.lambdaFactory$(this, post));
    }

    static MediaUpload newPostMediaUpload(ViewsparkDatabase db, DatabaseReference postRef, MediaUploadRequest request) {
        // Delegates to newMediaUpload under the new post's reference.
        return db.newMediaUpload(postRef, request);
    }

    static String postMediaUploadKey(MediaUpload upload) {
        // Key under which the placeholder is stored.
        return upload.getKey();
    }

    static Media postMediaUploadMedia(MediaUpload upload) {
        // Placeholder stored under that key.
        return upload.getMedia();
    }

    static boolean writeNewPost(List uploads, Post post, MutableData data) {
        // Starts from the post's own media, or from an empty map when it has none.
        Map<String, Media> media = new HashMap<>();
        if (post.getMedia() != null) {
            media.putAll(post.getMedia());
        }
        // Upload placeholders are added after the post's media, so they win on a key clash; their
        // push keys do not clash in practice.
        media.putAll(Maps.transformValues(FluentIterable.from(uploads).uniqueIndex(ViewsparkDatabase$$Lambda$191.lambdaFactory$()),
                ViewsparkDatabase$$Lambda$192.lambdaFactory$()));
        post.setMedia(media);
        // UPLOADING when any upload is pending, DRAFT otherwise.
        post.setStatus(uploads.isEmpty() ? PostStatus.DRAFT : PostStatus.UPLOADING);
        data.setValue(post);
        // The timestamps are set after setValue, so the server placeholders replace whatever the
        // post object held for these fields.
        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Post scheduleNewPostUploads(ViewsparkDatabase db, List uploads, DataSnapshot snapshot) {
        // Each upload Job is scheduled; mustSchedule throws if scheduling fails.
        for (Object job : FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$190.lambdaFactory$())) {
            db.dispatcher.mustSchedule((Job) job);
        }
        // Null when the snapshot holds no post.
        return db.snapshotToIdentifiable(snapshot, Post.class).orNull();
    }

    // Writes a new pending post by the current user with placeholders for its media, then
    // schedules the uploads (ExecutorService jobs running UploadMediaTransactions).
    public Single<Post> createPost(Post post, List<MediaUploadRequest> uploads) {
        // push makes the key on the client without a round trip, so media placeholders can be
        // keyed under it before anything is written.
        DatabaseReference postRef = ref.child(DatabaseCommon.PENDING_POSTS).push();
        // Throws when nobody is signed in.
        post.setAuthorId(auth.getCurrentUser().getUid());
        // toList runs newMediaUpload once per request. A lazy view would create fresh push keys
        // and jobs on each pass, and the placeholders and jobs would no longer match.
        List mediaUploads = FluentIterable.from(uploads).transform(ViewsparkDatabase$$Lambda$46.lambdaFactory$(this, postRef)).toList();
        // The post and its placeholders are written in one transaction.
        return DatabaseCommon.writeAtomic(postRef, ViewsparkDatabase$$Lambda$47.lambdaFactory$(mediaUploads, post))
                .map(ViewsparkDatabase$$Lambda$48.lambdaFactory$(this, mediaUploads));
    }

    private MediaUpload newMediaUpload(DatabaseReference entityRef, MediaUploadRequest request) {
        // The push key under the entity's media node becomes both the placeholder's key and the
        // transaction's mediaId.
        String key = entityRef.child(DatabaseCommon.MEDIA).push().getKey();
        // localUrl lets the UI show the local file before the upload finishes; uploaded and
        // processed start false.
        Media media = Media.builder().type(request.getMediaType()).localUrl(request.getContentUri().toString())
                .uploaded(false).processed(false).build();
        // The content type comes from the ContentResolver and can be null for a URI it cannot
        // resolve.
        UploadMediaTransaction upload = UploadMediaTransaction.builder().uri(request.getContentUri())
                .contentType(application.getContentResolver().getType(request.getContentUri()))
                .entityNode(request.getEntityNode()).entityId(entityRef.getKey()).mediaId(key)
                .mediaType(request.getMediaType()).build();
        // The tag joins the entity key and the media key, one tag per media; the extras carry the
        // upload transaction as a Bundle.
        Job job = dispatcher.newJobBuilder().setService(ExecutorService.class).setTag(entityRef.getKey() + key)
                .setExtras(Transactions.toBundle(upload)).build();
        // The Job is only built here; scheduling happens after the entity write.
        return new MediaUpload(key, media, job);
    }

    static Optional<Comment> commentOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Comment.class);
    }

    static boolean isCommentPresent(Optional<Comment> comment) {
        // Lets the comment list drop empty children.
        return comment.isPresent();
    }

    static Comment unwrapComment(Optional<Comment> comment) {
        // Called only after the presence filter.
        return comment.get();
    }

    static Comment commentWithAuthor(Comment comment, Donor author) {
        // Mutates the comment in place.
        comment.setAuthor(author);
        return comment;
    }

    static Comment commentWithOptionalAuthor(Comment comment, Optional<Donor> author) {
        // An absent author leaves the comment as it was.
        return (Comment) author.transform(ViewsparkDatabase$$Lambda$189.lambdaFactory$(comment)).or(comment);
    }

    static Single<Comment> loadCommentAuthor(ViewsparkDatabase db, Comment comment) {
        // One read of the author's donor node per comment.
        return RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(DatabaseCommon.DONOR_USER).child(comment.getAuthorId()))
                .map(ViewsparkDatabase$$Lambda$92.lambdaFactory$(db, Donor.class)).toSingle()
                .map(ViewsparkDatabase$$Lambda$188.lambdaFactory$(comment));
    }

    static Observable<List<Comment>> postCommentsWithAuthors(ViewsparkDatabase db, DataSnapshot snapshot) {
        // sequence runs the author reads one after another, and the list keeps the snapshot order
        // of the comments.
        return sequence(FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$184.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$185.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$186.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$187.lambdaFactory$(db)).toList()).toObservable();
    }

    static boolean writeNewComment(String authorId, String content, MutableData data) {
        // Only authorId and content come from the caller; createdOn is stamped by the server.
        Comment comment = new Comment();
        comment.setAuthorId(authorId);
        comment.setContent(content);
        data.setValue(comment);
        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Optional<Comment> savedCommentOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Comment.class);
    }

    static boolean writeUploadingEntry(UploadingLogEntry entry, MutableData data) {
        // Writes the log entry as given.
        data.setValue(entry);
        return true;
    }

    static Optional<UploadingLogEntry> savedUploadingEntryOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, UploadingLogEntry.class);
    }

    static Void commentDeletedResult(Optional result) {
        // Turns the deletion result into a null Void.
        return null;
    }

    static void removeCommentListener(Query query, ChildEventListener listener) {
        // Removes exactly the listener added for this query.
        query.removeEventListener(listener);
    }

    static void subscribeToPostComments(ViewsparkDatabase db, Query query, Subscriber subscriber) {
        // Unsubscribing removes the listener, so no events reach a finished subscriber.
        ChildEventListener listener = new ViewsparkDatabaseCommentListener(db, subscriber);
        query.addChildEventListener(listener);
        subscriber.add(Subscriptions.create(ViewsparkDatabase$$Lambda$183.lambdaFactory$(query, listener)));
    }

    static Optional<Project> projectOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Project.class);
    }

    static boolean isProjectPresent(Optional<Project> project) {
        // Lets the project list drop empty children.
        return project.isPresent();
    }

    static Project unwrapProject(Optional<Project> project) {
        // Called only after the presence filter.
        return project.get();
    }

    static ImmutableList<Project> projectsFrom(ViewsparkDatabase db, DataSnapshot snapshot) {
        // Empty children are dropped and snapshot order is kept.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$180.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$181.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$182.lambdaFactory$()).toList();
    }

    // Newest first.
    public Observable<List<Project>> getProjects() {
        // One read of the whole projects node.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.PROJECTS))
                .map(ViewsparkDatabase$$Lambda$57.lambdaFactory$(this))
                .map(ViewsparkDatabase$$Lambda$58.lambdaFactory$());
    }

    static String projectUploadKey(MediaUpload upload) {
        // Key of the project's media placeholder.
        return upload.getKey();
    }

    static Media projectUploadMedia(MediaUpload upload) {
        // The placeholder Media for that key.
        return upload.getMedia();
    }

    static boolean writeNewProject(List uploads, Project project, MutableData data) {
        // The media map is built only from the uploads and replaces any media on the project; zero
        // or one upload gives an empty or single-entry map.
        project.setMedia(new HashMap<String, Media>(Maps.transformValues(
                FluentIterable.from(uploads).uniqueIndex(ViewsparkDatabase$$Lambda$178.lambdaFactory$()),
                ViewsparkDatabase$$Lambda$179.lambdaFactory$())));
        data.setValue(project);
        return true;
    }

    static Project scheduleUploadAndReadProject(ViewsparkDatabase db, Optional<MediaUpload> upload, DataSnapshot snapshot) {
        // Schedules only when a media request was given.
        if (upload.isPresent()) {
            db.dispatcher.mustSchedule(upload.get().getUploadJob());
        }
        // Null when the snapshot holds no project.
        return db.snapshotToIdentifiable(snapshot, Project.class).orNull();
    }

    public Single<Project> createProject(Project project, MediaUploadRequest request) {
        DatabaseReference projectRef = ref.child(DatabaseCommon.PROJECTS).push();
        // A null request means no media and no job.
        Optional<MediaUpload> upload = request == null ? Optional.<MediaUpload>absent() : Optional.of(newMediaUpload(projectRef, request));
        // asSet turns the optional upload into a list of zero or one element.
        return DatabaseCommon.writeAtomic(projectRef, ViewsparkDatabase$$Lambda$59.lambdaFactory$(new ArrayList<>(upload.asSet()), project))
                .map(ViewsparkDatabase$$Lambda$60.lambdaFactory$(this, upload));
    }

    static Optional<Segment> listedSegmentOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static boolean isListedSegmentPresent(Optional<Segment> segment) {
        // Lets the segment list drop empty children.
        return segment.isPresent();
    }

    static Segment presentListedSegment(Optional<Segment> segment) {
        // Called only after the presence filter.
        return segment.get();
    }

    // By name, ignoring case.
    static int compareSegmentsByName(Segment first, Segment second) {
        // A null name counts as empty. Example: "alpha" against "Beta" is negative, so alpha comes
        // first.
        return (first.getName() == null ? "" : first.getName()).compareToIgnoreCase(second.getName() == null ? "" : second.getName());
    }

    static ImmutableList<Segment> segmentsByNameFrom(ViewsparkDatabase db, DataSnapshot snapshot) {
        // Empty children are dropped, then the list is sorted by name.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$174.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$175.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$176.lambdaFactory$())
                .toSortedList(ViewsparkDatabase$$Lambda$177.lambdaFactory$());
    }

    public Observable<List<Segment>> getSegments() {
        // One read of the segments node.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .map(ViewsparkDatabase$$Lambda$61.lambdaFactory$(this));
    }

    static Boolean donorFlagEntryExists(DataSnapshot donor) {
        // Any value counts; only presence is checked.
        return donor.exists();
    }

    // Donor lists are donorsFlags/<donorListId>/<donorId> = true.
    private Single<Boolean> flagHasDonor(Segment segment, Donor donor) {
        // Needs a non-null donor list id; the callers check it before calling.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).child(donor.getId()))
                .map(ViewsparkDatabase$$Lambda$62.lambdaFactory$()).toSingle();
    }

    static Optional<Segment> flagSegmentForDonorOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static Pair<Segment, Boolean> flagForDonorPair(Segment segment, Boolean hasDonor) {
        // Pairs the segment with the membership result.
        return Pair.create(segment, hasDonor);
    }

    // A segment that is no donor list pairs with null: neither with nor without the donor.
    static Single<Pair<Segment, Boolean>> checkFlagForDonor(ViewsparkDatabase db, Donor donor, Segment segment) {
        // The null Boolean is neither TRUE nor FALSE, so such segments drop out of both the "with"
        // and the "without" lists.
        return segment.getDonorListId() == null ? Single.just(Pair.create(segment, (Boolean) null))
                : db.flagHasDonor(segment, donor).map(ViewsparkDatabase$$Lambda$173.lambdaFactory$(segment));
    }

    static Collector newFlagsForDonorCollector() {
        // A fresh accumulator per call, so concurrent calls do not share a list.
        return new Collector();
    }

    static ArrayList<Pair> addFlagForDonorPair(ArrayList<Pair> pairs, Pair pair) {
        // Mutates and returns the same list.
        pairs.add(pair);
        return pairs;
    }

    static Single<ArrayList<Pair>> addPendingFlagForDonorPair(Single pair, ArrayList<Pair> pairs) {
        // Appends one pair once its check has emitted.
        return pair.map(ViewsparkDatabase$$Lambda$172.lambdaFactory$(pairs));
    }

    static void chainFlagForDonorCheck(Collector collector, Single pair) {
        // Each flatMap waits for the previous result, so the checks run one at a time and pairs
        // are appended in segment order.
        collector.single = collector.single.flatMap(ViewsparkDatabase$$Lambda$171.lambdaFactory$(pair));
    }

    static Single flagsForDonorPairs(Collector collector) {
        // The chain built so far.
        return collector.single;
    }

    static boolean isFlagWithDonor(Pair pair) {
        // Only a TRUE result keeps the segment; null and FALSE are dropped.
        return Boolean.TRUE.equals(pair.second);
    }

    static Segment segmentOfFlagForDonorPair(Pair pair) {
        // The segment half of the pair.
        return (Segment) pair.first;
    }

    static int compareFlagsForDonorByName(Segment first, Segment second) {
        // Same name order as segmentsByNameFrom.
        return compareSegmentsByName(first, second);
    }

    static ImmutableList<Segment> flagsForDonorByName(ArrayList<Pair> pairs) {
        // Keeps the member lists and sorts them by name.
        return FluentIterable.from(pairs).filter(ViewsparkDatabase$$Lambda$168.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$169.lambdaFactory$())
                .toSortedList(ViewsparkDatabase$$Lambda$170.lambdaFactory$());
    }

    static Observable<ImmutableList<Segment>> flagsForDonorObservable(Single pairs) {
        // Emits the sorted list once.
        return pairs.map(ViewsparkDatabase$$Lambda$167.lambdaFactory$()).toObservable();
    }

    static Observable<ImmutableList<Segment>> flagsForDonorFrom(ViewsparkDatabase db, Donor donor, DataSnapshot snapshot) {
        // Each segment becomes a Single that is not yet run; nothing reads donorsFlags until the
        // final chain is subscribed.
        List pairs = FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$159.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$160.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$161.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$162.lambdaFactory$(db, donor)).toList();
        // collect folds the Singles into one Collector chain, and the chain is then run and turned
        // into the sorted list.
        return Observable.from(pairs)
                .collect(ViewsparkDatabase$$Lambda$163.lambdaFactory$(), ViewsparkDatabase$$Lambda$164.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$165.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$166.lambdaFactory$());
    }

    // The donor lists the donor is in, by name.
    public Observable<List<Segment>> getFlagsForDonor(Donor donor) {
        // Reads the segments once, then checks donor membership for each donor list.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .flatMap(ViewsparkDatabase$$Lambda$63.lambdaFactory$(this, donor));
    }

    static Optional<Segment> flagSegmentWithoutDonorOf(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static Pair<Segment, Boolean> flagWithoutDonorPair(Segment segment, Boolean hasDonor) {
        // Pairs the segment with the membership result.
        return Pair.create(segment, hasDonor);
    }

    static Single<Pair<Segment, Boolean>> checkFlagWithoutDonor(ViewsparkDatabase db, Donor donor, Segment segment) {
        // A segment that is not a donor list pairs with null and so is not listed.
        return segment.getDonorListId() == null ? Single.just(Pair.create(segment, (Boolean) null))
                : db.flagHasDonor(segment, donor).map(ViewsparkDatabase$$Lambda$158.lambdaFactory$(segment));
    }

    static Collector newFlagsWithoutDonorCollector() {
        // A fresh accumulator per call.
        return new Collector();
    }

    static ArrayList<Pair> addFlagWithoutDonorPair(ArrayList<Pair> pairs, Pair pair) {
        // Mutates and returns the same list.
        pairs.add(pair);
        return pairs;
    }

    static Single<ArrayList<Pair>> addPendingFlagWithoutDonorPair(Single pair, ArrayList<Pair> pairs) {
        // Appends one pair once its check has emitted.
        return pair.map(ViewsparkDatabase$$Lambda$157.lambdaFactory$(pairs));
    }

    static void chainFlagWithoutDonorCheck(Collector collector, Single pair) {
        // Chains the checks so they run one at a time, in segment order.
        collector.single = collector.single.flatMap(ViewsparkDatabase$$Lambda$156.lambdaFactory$(pair));
    }

    static Single flagsWithoutDonorPairs(Collector collector) {
        // The chain built so far.
        return collector.single;
    }

    static boolean isFlagWithoutDonor(Pair pair) {
        // Only FALSE counts: lists that exist but lack the donor.
        return Boolean.FALSE.equals(pair.second);
    }

    static Segment segmentOfFlagWithoutDonorPair(Pair pair) {
        // The segment half of the pair.
        return (Segment) pair.first;
    }

    static int compareFlagsWithoutDonorByName(Segment first, Segment second) {
        // Same name order as segmentsByNameFrom.
        return compareSegmentsByName(first, second);
    }

    static ImmutableList<Segment> flagsWithoutDonorByName(ArrayList<Pair> pairs) {
        // Keeps the lists without the donor and sorts them by name.
        return FluentIterable.from(pairs).filter(ViewsparkDatabase$$Lambda$153.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$154.lambdaFactory$())
                .toSortedList(ViewsparkDatabase$$Lambda$155.lambdaFactory$());
    }

    static Observable<ImmutableList<Segment>> flagsWithoutDonorObservable(Single pairs) {
        // Emits the sorted list once.
        return pairs.map(ViewsparkDatabase$$Lambda$152.lambdaFactory$()).toObservable();
    }

    static Observable<ImmutableList<Segment>> flagsWithoutDonorFrom(ViewsparkDatabase db, Donor donor, DataSnapshot snapshot) {
        // Builds one deferred membership check per segment, as in flagsForDonorFrom.
        List pairs = FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$144.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$145.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$146.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$147.lambdaFactory$(db, donor)).toList();
        // Folds the checks into one sequential chain, then emits the sorted result.
        return Observable.from(pairs)
                .collect(ViewsparkDatabase$$Lambda$148.lambdaFactory$(), ViewsparkDatabase$$Lambda$149.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$150.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$151.lambdaFactory$());
    }

    // The donor lists the donor is not in, by name.
    public Observable<List<Segment>> getFlagsWithoutDonor(Donor donor) {
        // Reads the segments once, then keeps the donor lists without the donor.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .flatMap(ViewsparkDatabase$$Lambda$64.lambdaFactory$(this, donor));
    }

    static boolean writeNewSegment(Segment segment, MutableData data) {
        // setValue first, so the server timestamps then override whatever the segment held for
        // these fields.
        data.setValue(segment);
        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Segment createdSegmentFrom(ViewsparkDatabase db, DataSnapshot snapshot) {
        // Null when the snapshot holds no segment.
        return db.snapshotToIdentifiable(snapshot, Segment.class).orNull();
    }

    static boolean writeCreatedOrUpdatedSegment(Boolean isNew, Segment segment, MutableData data) {
        // setValue replaces the whole node with the segment as given.
        data.setValue(segment);
        // On an update only modifiedOn is stamped.
        if (isNew) {
            data.child("createdOn").setValue(ServerValue.TIMESTAMP);
        }
        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
        return true;
    }

    static Segment savedSegmentFrom(ViewsparkDatabase db, DataSnapshot snapshot) {
        // Null when the snapshot holds no segment.
        return db.snapshotToIdentifiable(snapshot, Segment.class).orNull();
    }

    // A segment without id is created, otherwise replaced.
    public Single<Segment> createUpdateSegment(Segment segment) {
        // A null id means a new segment.
        Boolean isNew = segment.getId() == null;
        DatabaseReference segments = ref.child(DatabaseCommon.SEGMENTS);
        // New segments get a push key; existing ones are rewritten at their own id.
        return DatabaseCommon.writeAtomic(isNew ? segments.push() : segments.child(segment.getId()),
                ViewsparkDatabase$$Lambda$67.lambdaFactory$(isNew, segment))
                .map(ViewsparkDatabase$$Lambda$68.lambdaFactory$(this));
    }

    static boolean writeNewDonorFlag(Segment segment, DatabaseReference flagRef, MutableData data) {
        // Links the segment to the pushed donor-list key before the write.
        segment.setDonorListId(flagRef.getKey());
        segment.setIsDonorList(true);
        return writeNewSegment(segment, data);
    }

    /**
     * Null when the snapshot holds no segment.
     */
    static Segment createdDonorFlagFrom(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Segment.class).orNull();
    }

    // A new segment that is a donor list, with a new (empty) list under donorsFlags.
    public Single<Segment> createDonorFlag(Segment segment) {
        // Only a key is made; Firebase stores no empty node, so donorsFlags/<key> exists only once
        // a donor is added.
        DatabaseReference flagRef = ref.child(DatabaseCommon.DONORS_FLAG).push();
        return DatabaseCommon.writeAtomic(ref.child(DatabaseCommon.SEGMENTS).push(), ViewsparkDatabase$$Lambda$69.lambdaFactory$(segment, flagRef))
                .map(ViewsparkDatabase$$Lambda$70.lambdaFactory$(this));
    }

    static Segment segmentAfterDonorsAdded(Segment segment, Optional result) {
        // Ignores the write result and emits the segment.
        return segment;
    }

    public Observable<Segment> addDonorsToFlag(Segment segment, List<Donor> donors) {
        // One update adds every donor at once; donors already in the list are left alone, and an
        // empty list gives an empty update.
        Map<String, Object> flags = new HashMap<>();
        for (Donor donor : donors) {
            flags.put(donor.getId(), true);
        }
        return toRx(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).updateChildren(flags))
                .map(ViewsparkDatabase$$Lambda$71.lambdaFactory$(segment)).toObservable();
    }

    static Single<Optional<Void>> writeDonorToFlag(ViewsparkDatabase db, HashMap flags, Segment segment) {
        // Adds the entries of flags to one donor list without touching its other donors.
        return toRx(db.ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).updateChildren(flags));
    }

    static Collector newDonorToFlagsCollector() {
        // A fresh accumulator per call.
        return new Collector();
    }

    static ArrayList addDonorFlagWriteResult(ArrayList results, Optional result) {
        // Task<Void> results are null, so the Optional is absent and nothing is added; the list
        // serves only to chain the writes.
        if (result.isPresent()) {
            results.add(result.get());
        }
        return results;
    }

    static Single<ArrayList> addPendingDonorFlagWriteResult(Single result, ArrayList results) {
        // Appends once that write has finished.
        return result.map(ViewsparkDatabase$$Lambda$143.lambdaFactory$(results));
    }

    static void chainDonorFlagWrite(Collector collector, Single result) {
        // Each write starts only after the previous one has finished.
        collector.single = collector.single.flatMap(ViewsparkDatabase$$Lambda$142.lambdaFactory$(result));
    }

    static Observable<Donor> donorAfterFlagWrites(Donor donor, Collector collector) {
        // Emits the donor after all writes succeed; any failed write turns the stream into an
        // error.
        return collector.single.toCompletable().andThen(Observable.just(donor));
    }

    // Emits the donor once it is in all the given donor lists.
    public Observable<Donor> addDonorToFlags(List<Segment> segments, Donor donor) {
        // One map holding the donor's id is shared by every segment's write.
        HashMap<String, Object> flags = new HashMap<>();
        flags.put(donor.getId(), true);
        // Builds one write per segment, chains them, then emits the donor.
        return Observable.from(FluentIterable.from(segments).transform(ViewsparkDatabase$$Lambda$72.lambdaFactory$(this, flags)).toList())
                .collect(ViewsparkDatabase$$Lambda$73.lambdaFactory$(), ViewsparkDatabase$$Lambda$74.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$75.lambdaFactory$(donor));
    }

    static Void donorRemovedFromFlagResult(Optional result) {
        // Turns the removal result into a null Void.
        return null;
    }

    public Observable<Void> deleteDonorFromFlag(Segment segment, Donor donor) {
        // Removes only this donor's entry from the list.
        return toRx(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).child(donor.getId()).removeValue())
                .map(ViewsparkDatabase$$Lambda$76.lambdaFactory$()).toObservable();
    }

    static Void donorFlagDeletionToVoid(Optional result) {
        // Turns the removal result into a null Void.
        return null;
    }

    public Observable<Void> deleteDonorFlag(Segment segment) {
        // Removes the whole donor list; the segment node is left in place.
        return toRx(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()).removeValue())
                .map(ViewsparkDatabase$$Lambda$77.lambdaFactory$()).toObservable();
    }

    static Single<Optional<Void>> deleteSegmentNode(ViewsparkDatabase db, Segment segment, Void flagDeleted) {
        // Taking the list-deletion result as an argument puts this removal after the list is
        // deleted.
        return toRx(db.ref.child(DatabaseCommon.SEGMENTS).child(segment.getId()).removeValue());
    }

    static Observable segmentDeletionAsObservable(Single deleted) {
        // Turns the Single into an Observable.
        return deleted.toObservable();
    }

    static ImmutableList<String> donorIdsInFlag(DataSnapshot flag) {
        // Child keys, which are the donor ids.
        return FluentIterable.from(flag.getChildren()).transform(ViewsparkDatabase$$Lambda$141.lambdaFactory$()).toList();
    }

    // Ids of the donors in the segment's donor list.
    public Observable<List<String>> getDonorsInFlag(Segment segment) {
        // Needs a non-null donor list id; an empty or missing list gives an empty list.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.DONORS_FLAG).child(segment.getDonorListId()))
                .map(ViewsparkDatabase$$Lambda$80.lambdaFactory$());
    }

    static Optional<FrequentPay> frequentPayFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, FrequentPay.class);
    }

    static ImmutableList<FrequentPay> frequentPaysNewestFirst(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The query returns ascending receivedOn, and reverse flips that order.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$138.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$139.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$140.lambdaFactory$()).toList().reverse();
    }

    // A page of scheduled donations, newest first; the cursor is the negated receivedOn to go back from.
    public Observable<List<FrequentPay>> getFrequentPays(Long cursor) {
        // Ascending by receivedOn.
        Query query = ref.child(DatabaseCommon.FREQUENT_PAYMENTS).orderByChild("receivedOn");
        if (cursor != null) {
            // The bound is the negated cursor and is inclusive.
            query = query.endAt(-cursor);
        }
        // limitToLast keeps the PAGE_SIZE entries with the largest receivedOn values within the
        // bound.
        return RxFirebaseDatabase.observeSingleValueEvent(query.limitToLast(PAGE_SIZE))
                .map(ViewsparkDatabase$$Lambda$81.lambdaFactory$(this));
    }

    static Optional<CharityInfo> charityInfoFromSnapshot(DataSnapshot snapshot) {
        // Absent when the info node is empty.
        return Optional.fromNullable(snapshot.getValue(CharityInfo.class));
    }

    public Single<Optional<CharityInfo>> getCharityInfo() {
        // One read of the charity's info node.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child("info"))
                .map(ViewsparkDatabase$$Lambda$82.lambdaFactory$()).toSingle();
    }

    static Optional<Segment> segmentFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Segment.class);
    }

    static boolean isOtherSegment(Boolean isNew, Segment segment, Segment other) {
        // For a new segment every existing one counts; for an existing one, its own entry is
        // skipped. The other id is never null here, since it comes from the snapshot key.
        return isNew || !other.getId().equals(segment.getId());
    }

    static boolean segmentHasName(String name, Segment other) {
        // Both sides are trimmed and compared ignoring case. Example: " Gold " matches "gold".
        return other.getName() != null && other.getName().trim().equalsIgnoreCase(name.trim());
    }

    static ImmutableList<Segment> segmentsWithSameName(ViewsparkDatabase db, Boolean isNew, Segment segment, String name, DataSnapshot snapshot) {
        // Keeps the other segments that already carry the name.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$133.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$134.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$135.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$136.lambdaFactory$(isNew, segment))
                .filter(ViewsparkDatabase$$Lambda$137.lambdaFactory$(name)).toList();
    }

    static Boolean isSegmentNameFree(ImmutableList<Segment> sameName) {
        // True when no other segment has the name.
        return sameName.isEmpty();
    }

    // True when no other segment has that name (ignoring case).
    public Observable<Boolean> checkForSegmentName(String name, Segment segment) {
        // Decides whether the segment's own entry must be excluded from the comparison.
        Boolean isNew = segment.getId() == null;
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.SEGMENTS))
                .map(ViewsparkDatabase$$Lambda$83.lambdaFactory$(this, isNew, segment, name))
                .map(ViewsparkDatabase$$Lambda$84.lambdaFactory$());
    }

    static boolean applyDonorUpdate(Donor donor, Optional<Media> avatar, FirebaseUser user, MutableData data) {
        if (avatar.isPresent()) {
            // Adds to the donor's own media map when it has one, so existing media keep their
            // keys.
            Map<String, Media> media = donor.getMedia() == null ? new HashMap<String, Media>() : donor.getMedia();
            // The avatar always goes under the "avatar" key, replacing any previous avatar.
            media.put("avatar", avatar.get());
            donor.setMedia(media);
        }
        // A donor without an id takes the signed-in user's uid.
        if (donor.getId() == null) {
            donor.setId(user.getUid());
        }
        data.setValue(donor);
        return true;
    }

    static Optional<Donor> donorFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        return db.snapshotToIdentifiable(snapshot, Donor.class);
    }

    static Single<Optional<Donor>> writeCurrentDonor(ViewsparkDatabase db, DatabaseReference donorRef, Donor donor,
                                                                  Optional avatar, FirebaseUser user, DataSnapshot current) {
        // The donor is written in a transaction at donorRef, and the result is read back with its
        // id.
        return DatabaseCommon.writeAtomic(donorRef, ViewsparkDatabase$$Lambda$131.lambdaFactory$(donor, avatar, user))
                .map(ViewsparkDatabase$$Lambda$132.lambdaFactory$(db));
    }

    static Void donorStatusUpdateToVoid(Optional result) {
        // Turns the update result into a null Void.
        return null;
    }

    static Void instanceIdTokenUpdateToVoid(Optional result) {
        // Turns the token write result into a null Void.
        return null;
    }

    // Adds or removes a push token under <userType>/<uid>/instanceIds.
    public Observable<Void> setCurrentUserInstanceIdToken(boolean add, String token, String userType) {
        // An unknown user type fails before auth is touched and before any write.
        if (!DatabaseCommon.isValidUserType(userType)) {
            return Observable.error(new IllegalArgumentException("Invalid user type: " + userType));
        }
        // The token is the key, so adding the same token twice leaves a single entry. Throws when
        // nobody is signed in.
        DatabaseReference tokenRef = ref.child(userType).child(auth.getCurrentUser().getUid()).child("instanceIds").child(token);
        // add writes true; otherwise the token entry is removed.
        return toRx(add ? tokenRef.setValue(true) : tokenRef.removeValue())
                .map(ViewsparkDatabase$$Lambda$87.lambdaFactory$()).toObservable();
    }

    static boolean isAdminUserEnabled(AdminUser user) {
        // A null or false disabled flag counts as enabled.
        return !Boolean.TRUE.equals(user.getDisabled());
    }

    static List<AdminUser> enabledAdminUsersOf(List users) {
        // Keeps only the enabled users, in their incoming order.
        return FluentIterable.from(users).filter(ViewsparkDatabase$$Lambda$130.lambdaFactory$()).toList();
    }

    // Staff users that are not disabled, ordered by a child (or by key), from startAt, at most limit.
    public Observable<List<AdminUser>> getAdminUsers(String orderBy, String startAt, Integer limit) {
        DatabaseReference users = ref.child(DatabaseCommon.ADMIN_USER);
        // Without a child name the users are ordered by key.
        Query query = orderBy != null ? users.orderByChild(orderBy) : users.orderByKey();
        if (startAt != null) {
            // startAt is inclusive and compares against a string value.
            query = query.startAt(startAt);
        }
        if (limit != null) {
            // The limit applies in the query.
            query = query.limitToFirst(limit);
        }
        // Disabled users are removed after the limit, so fewer than limit users can come back.
        return getGenericIdentifables(query, AdminUser.class).map(ViewsparkDatabase$$Lambda$88.lambdaFactory$());
    }

    static Optional<AdminUser> adminUserFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, AdminUser.class);
    }

    static boolean isAdminUserPresent(Optional<AdminUser> user) {
        // Lets the list drop empty children.
        return user.isPresent();
    }

    static AdminUser unwrapAdminUser(Optional<AdminUser> user) {
        // Called only after the presence filter.
        return user.get();
    }

    static boolean isAdminUserNotDisabled(AdminUser user) {
        // Same rule as isAdminUserEnabled.
        return isAdminUserEnabled(user);
    }

    static ImmutableList<AdminUser> allEnabledAdminUsersFrom(ViewsparkDatabase db, DataSnapshot snapshot) {
        // Empty children and disabled users are dropped.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$126.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$127.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$128.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$129.lambdaFactory$()).toList();
    }

    public Observable<List<AdminUser>> getAllAdminUsers() {
        // One read of every staff user.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.child(DatabaseCommon.ADMIN_USER))
                .map(ViewsparkDatabase$$Lambda$89.lambdaFactory$(this));
    }

    static Boolean notStaffOnError(Throwable error) {
        // Any error counts as "not staff".
        return false;
    }

    static Optional singleIdentifiableFromSnapshot(ViewsparkDatabase db, Class type, DataSnapshot snapshot) {
        // Reads the snapshot as the given type, with its key as id.
        return db.snapshotToIdentifiable(snapshot, type);
    }

    static Optional genericIdentifiableFromSnapshot(ViewsparkDatabase db, Class type, DataSnapshot snapshot) {
        // Same conversion, used for list reads.
        return db.snapshotToIdentifiable(snapshot, type);
    }

    static boolean isIdentifiablePresent(Optional item) {
        // Lets lists drop empty children.
        return item.isPresent();
    }

    static Object unwrapIdentifiable(Optional item) {
        // Called only after the presence filter.
        return item.get();
    }

    static ImmutableList identifiablesFromSnapshot(ViewsparkDatabase db, Class type, DataSnapshot snapshot) {
        // Any model type: empty children are dropped and the snapshot order is kept.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$123.lambdaFactory$(db, type))
                .filter(ViewsparkDatabase$$Lambda$124.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$125.lambdaFactory$()).toList();
    }

    private <T extends Identifiable> Observable<List<T>> getGenericIdentifables(Query query, Class<T> type) {
        // One read of the query, mapped to a list of the type.
        return RxFirebaseDatabase.observeSingleValueEvent(query).map(ViewsparkDatabase$$Lambda$93.lambdaFactory$(this, type));
    }

    static boolean writeNewRequest(Request request, MutableData data) {
        // Writes the request as given.
        data.setValue(request);
        return true;
    }

    static Request requestFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        // Null when the snapshot holds no request.
        return db.snapshotToIdentifiable(snapshot, Request.class).orNull();
    }

    public Single<Request> createRequest(Request request) {
        // A new push key per request.
        return DatabaseCommon.writeAtomic(ref.child(DatabaseCommon.REQUESTS).push(), ViewsparkDatabase$$Lambda$94.lambdaFactory$(request))
                .map(ViewsparkDatabase$$Lambda$95.lambdaFactory$(this));
    }

    static List appendItemToSequenceList(List items, Object item) {
        // Mutates and returns the same list.
        items.add(item);
        return items;
    }

    static Single<List> sequenceNextItem(Single item, List items) {
        // Appends once the item has emitted.
        return item.map(ViewsparkDatabase$$Lambda$122.lambdaFactory$(items));
    }

    // One Single of all the items, in order.
    private static Single sequence(List<Single> items) {
        // Starts from an empty list, so empty input emits an empty list.
        Single all = Single.just(new ArrayList());
        for (Single item : items) {
            // Each flatMap waits for the previous item, so the Singles run one at a time and the
            // results keep their input order.
            all = all.flatMap(ViewsparkDatabase$$Lambda$96.lambdaFactory$(item));
        }
        return all;
    }

    static Optional<Donation> donationFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Donation.class);
    }

    static boolean isNotCursorDonation(Donation cursor, Donation donation) {
        // Drops the cursor donation itself by id; a null cursor keeps all donations.
        return cursor == null || !cursor.getId().equals(donation.getId());
    }

    static Donation donationWithPrettyPaymentMethod(Optional<Configuration> configuration, Donation donation) {
        if (configuration.isPresent() && configuration.get().getPaymentProviderNames() != null) {
            // Looks up the display name by pay method; an unknown method gives null.
            donation.setPrettyPaymentMethod(configuration.get().getPaymentProviderNames().get(donation.getPayMethod()));
        }
        return donation;
    }

    static Donation donationWithCachedDonor(Map<String, Donor> donors, Donation donation, Optional<Donor> donor) {
        if (donor.isPresent()) {
            // Caches the donor in the shared map so later donations by the same donor need no
            // read.
            donors.put(donation.getDonorId(), donor.get());
            donation.setDonor(donor.get());
        }
        return donation;
    }

    static Single<Donation> loadDonorForDonation(ViewsparkDatabase db, Map<String, Donor> donors, Donation donation) {
        // Because sequence runs one donation at a time, a donor read for one donation is cached
        // before the next one is looked up.
        Single donor = donors.containsKey(donation.getDonorId()) ? Single.just(Optional.of(donors.get(donation.getDonorId())))
                : RxFirebaseDatabase.observeSingleValueEvent(db.ref.child(DatabaseCommon.DONOR_USER).child(donation.getDonorId()))
                .map(ViewsparkDatabase$$Lambda$92.lambdaFactory$(db, Donor.class)).toSingle();
        // Attaches the donor, cached or read, to the donation.
        return donor.map(ViewsparkDatabase$$Lambda$121.lambdaFactory$(donors, donation));
    }

    static ImmutableList<Single<Donation>> donationSinglesFromSnapshot(ViewsparkDatabase db, Donation cursor, Optional configuration,
                                                           Map donors, DataSnapshot snapshot) {
        // Drops empty children and the cursor donation, adds the payment method name, then loads
        // each donor.
        return FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$115.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$116.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$117.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$118.lambdaFactory$(cursor))
                .transform(ViewsparkDatabase$$Lambda$119.lambdaFactory$(configuration))
                .transform(ViewsparkDatabase$$Lambda$120.lambdaFactory$(db, donors)).toList();
    }

    static Single<List<Donation>> sequenceDonations(ImmutableList donations) {
        // Runs the per-donation Singles in order.
        return sequence(donations);
    }

    static Observable<List<Donation>> loadDonationsWithConfiguration(ViewsparkDatabase db, Query query, Donation cursor, Map donors, Optional configuration) {
        // Reads the page once, builds the per-donation Singles, then runs them in sequence.
        return RxFirebaseDatabase.observeSingleValueEvent(query)
                .map(ViewsparkDatabase$$Lambda$112.lambdaFactory$(db, cursor, configuration, donors))
                .map(ViewsparkDatabase$$Lambda$113.lambdaFactory$())
                .flatMap(ViewsparkDatabase$$Lambda$114.lambdaFactory$());
    }

    static Optional<Donation> userDonationFromSnapshot(ViewsparkDatabase db, DataSnapshot snapshot) {
        // The id comes from the snapshot key.
        return db.snapshotToIdentifiable(snapshot, Donation.class);
    }

    static boolean isDonationBefore(Long before, Donation donation) {
        // Strictly earlier than before. When before is set, a donation without receivedOn is
        // dropped; a null before keeps everything.
        return before == null || donation.getReceivedOn() != null && donation.getReceivedOn() < before;
    }

    static Donation userDonationWithPrettyPaymentMethod(Optional<Configuration> configuration, Donation donation) {
        // Same lookup as donationWithPrettyPaymentMethod.
        return donationWithPrettyPaymentMethod(configuration, donation);
    }

    // Newest first.
    static int compareDonationsNewestFirst(Donation first, Donation second) {
        // A null receivedOn counts as 0 and sorts last. Example: 300 comes before 200.
        return Long.compare(second.getReceivedOn() == null ? 0L : second.getReceivedOn(), first.getReceivedOn() == null ? 0L : first.getReceivedOn());
    }

    static List<Donation> latestUserDonationsFrom(ViewsparkDatabase db, Long before, Optional configuration, int limit, DataSnapshot snapshot) {
        // Filters and sorts the whole snapshot in memory, not in the query.
        ImmutableList<Donation> donations = FluentIterable.from(snapshot.getChildren()).transform(ViewsparkDatabase$$Lambda$106.lambdaFactory$(db))
                .filter(ViewsparkDatabase$$Lambda$107.lambdaFactory$())
                .transform(ViewsparkDatabase$$Lambda$108.lambdaFactory$())
                .filter(ViewsparkDatabase$$Lambda$109.lambdaFactory$(before))
                .transform(ViewsparkDatabase$$Lambda$110.lambdaFactory$(configuration))
                .toSortedList(ViewsparkDatabase$$Lambda$111.lambdaFactory$());
        // subList is clamped to the list size. Example: limit 20 over 5 donations returns 5.
        return donations.subList(0, Math.min(limit, donations.size()));
    }

    static Observable<List<Donation>> loadUserDonationsWithConfiguration(ViewsparkDatabase db, Query query, Long before, int limit, Optional configuration) {
        // Reads the query once and cuts the sorted result to limit.
        return RxFirebaseDatabase.observeSingleValueEvent(query).map(ViewsparkDatabase$$Lambda$105.lambdaFactory$(db, before, configuration, limit));
    }

    // The staff user's messenger inbox: users/<uid>/inbox/<donorId> = unread count.
    public Observable<InboxEvent> observeAllInboxEvents(String userId) {
        // A live stream with one event per donor entry added, changed or removed.
        return RxFirebaseDatabase.observeChildEvent(ref.child(DatabaseCommon.ADMIN_USER).child(userId).child(INBOX))
                .map(ViewsparkDatabaseChildEventLambda.create(this));
    }

    InboxEvent childEventToInboxEvent(RxFirebaseChildEvent<DataSnapshot> event) {
        InboxEvent inboxEvent = new InboxEvent();
        // The donor id comes from the child key.
        inboxEvent.setDonorId(event.getValue().getKey());
        inboxEvent.setEventType(eventTypeOf(event.getEventType()));
        Object value = event.getValue().getValue();
        // Only numbers give a count. Example: 3 gives 3; a stored true gives null.
        inboxEvent.setValue(value instanceof Number ? ((Number) value).intValue() : null);
        return inboxEvent;
    }

    static Boolean inboxValueAfterWrite(Boolean value, Optional result) {
        // Ignores the write result and emits the value written.
        return value;
    }

    // Sets the donor's entry in the user's inbox; null removes it (conversation read).
    public Observable<Boolean> setUserInboxForDonor(String userId, String donorId, Boolean value) {
        // setValue(null) removes the entry, and a Boolean value is stored as a boolean.
        return toRx(ref.child(DatabaseCommon.ADMIN_USER).child(userId).child(INBOX).child(donorId).setValue(value))
                .map(ViewsparkDatabase$$Lambda$100.lambdaFactory$(value)).toObservable();
    }

    static Double serverOffsetFromSnapshot(DataSnapshot offset) {
        Object value = offset.getValue();
        // A missing or non-numeric offset counts as 0.
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    static Long serverTimeFromOffset(Double offset) {
        // longValue drops any fraction of the offset. Example: an offset of 250.0 adds 250 ms.
        return System.currentTimeMillis() + offset.longValue();
    }

    // Server time: local time plus the offset Firebase reports.
    private Single<Long> getFullTime() {
        // .info/serverTimeOffset is the client's estimate of server minus local time, read once.
        return RxFirebaseDatabase.observeSingleValueEvent(ref.getRoot().child(".info/serverTimeOffset"))
                .map(ViewsparkDatabase$$Lambda$101.lambdaFactory$())
                .map(ViewsparkDatabase$$Lambda$102.lambdaFactory$()).toSingle();
    }

    static void completeSubscriberFromTask(SingleSubscriber subscriber, Task task) {
        // Success wraps the result, and a null result, as with Task<Void>, becomes absent.
        if (task.isSuccessful()) {
            subscriber.onSuccess(Optional.fromNullable(task.getResult()));
        } else {
            // Failure passes the task's exception on to the subscriber.
            subscriber.onError(task.getException());
        }
    }

    static void subscribeToTask(Task task, SingleSubscriber subscriber) {
        // The listener fires once, when the task completes.
        task.addOnCompleteListener(ViewsparkDatabase$$Lambda$104.lambdaFactory$(subscriber));
    }

    private static <T> Single<Optional<T>> toRx(Task<T> task) {
        // The Task already runs when toRx is called, so the write happens even if the Single is
        // never subscribed; subscribing only attaches the listener.
        return Single.create(ViewsparkDatabase$$Lambda$103.lambdaFactory$(task));
    }

    // Reads the snapshot as type, with its key as id.
    <T extends Identifiable> Optional<T> snapshotToIdentifiable(DataSnapshot snapshot, Class<T> type) {
        // Null when the snapshot holds no value.
        T value = snapshot.getValue(type);
        if (value != null) {
            // The key is not part of the stored value, so it is copied in as the id.
            value.setId(snapshot.getKey());
        }
        return Optional.fromNullable(value);
    }

    /** Holds a Single that collects results into one list, one flatMap at a time. */
    static class Collector {
        /**
         * Starts with an empty list; each chaining step replaces it with a longer flatMap chain.
         */
        Single single = Single.just(new ArrayList());
    }

    /** A media placeholder under its key, and the job that uploads its file. */
    @Getter
    @AllArgsConstructor
    static class MediaUpload {
        /**
         * The push key under the entity's media node.
         */
        private final String key;
        /**
         * The placeholder written before the upload.
         */
        private final Media media;
        /**
         * Built but not yet scheduled.
         */
        private final Job uploadJob;
    }

    /** An inbox entry with its published post, if any. */
    @Getter
    @AllArgsConstructor
    static class TimestampItem {
        /**
         * The inbox entry, whose value is the negated timestamp.
         */
        private final DataSnapshot snapshot;
        /**
         * Absent when the post no longer exists in published.
         */
        private final Optional<Post> post;
    }

    /** Turns the upload progress broadcasts into UploadProgress items for one subscriber. */
    static class UploadProgressSubscriber extends BroadcastReceiver {
        /**
         * Set when the receiver is registered.
         */
        Subscriber subscriber;

        /**
         * Each broadcast becomes one UploadProgress item.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            UploadProgress progress = new UploadProgress();
            progress.setEntityNode(intent.getStringExtra("entityNode"));
            progress.setEntityId(intent.getStringExtra("entityId"));
            progress.setMediaId(intent.getStringExtra("mediaId"));
            // Missing byte counts default to 0.
            progress.setTotalBytes(intent.getLongExtra("totalBytes", 0L));
            // The "transferredBytes" extra becomes uploadedBytes.
            progress.setUploadedBytes(intent.getLongExtra("transferredBytes", 0L));
            // Broadcasts arriving before a subscriber is set are dropped.
            if (subscriber != null) {
                subscriber.onNext(progress);
            }
        }
    }
}
