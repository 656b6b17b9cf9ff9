/*
 * Shows posts as a single-column list that fills from a database event stream while the fragment
 * is resumed: onResume starts a fresh stream and onPause cancels every subscription. handleEvent
 * applies created, modified and removed events to two maps keyed by PostKey: posts holds every
 * post, and filteredPosts, which the adapter displays, leaves out the onlySms and onlyMms types.
 * PostKey sorts newest first, so scrolling to the end asks for more posts starting from the oldest
 * timestamp loaded. The parent fragment must implement PostSelectionListener; row clicks are
 * routed to it.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewspark.database.models.PostEvent;
import com.norvevik.viewspark.database.models.PostRepository;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.viewspark.admin.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PostListFragment extends BaseFragment {

    @BindView(R.id.content_view)
    View contentView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    ViewsparkDatabase database;

    PostListAdapter adapter;

    /**
     * Concurrent skip-list maps keep entries sorted by PostKey.compareTo and allow removal during
     * iteration, which removePost relies on.
     */
    SortedMap<PostKey, Post> posts = new ConcurrentSkipListMap<>();

    /**
     * The adapter holds this exact instance, so reload and onCreateView clear it in place instead
     * of replacing it.
     */
    SortedMap<PostKey, Post> filteredPosts = new ConcurrentSkipListMap<>();

    /**
     * Every live event subscription, the initial one plus one per loadMore; all are cancelled
     * together by unsubscribeAll.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Blocks repeated loadMore calls from scroll events. CREATED events and errors clear it.
     */
    boolean loadingMore = false;

    /**
     * News navigator.
     */
    private PostSelectionListener navigator;

    private ActionBar actionBar;

    /**
     * Becomes true on the first event, which is the point where the loading spinner gives way to
     * the list.
     */
    boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final Fragment parentStoriesFragment = getParentFragment();

        // The list cannot navigate without the parent, so a parent that does not implement
        // PostSelectionListener fails fast here.
        if (parentStoriesFragment == null || !(parentStoriesFragment instanceof PostSelectionListener)) {
            throw new RuntimeException("Parent fragment must implement newsfeed navigation.");
        }

        navigator = (PostSelectionListener) parentStoriesFragment;

        final View postView = inflater.inflate(R.layout.fragment_post_list, container, false);
        ButterKnife.bind(this, postView);

        getComponent().injectPostListFragment(this);

        actionBar = getBaseActivity().getSupportActionBar();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Passes the listener and injected database on; the database is set by the injection call
        // above.
        adapter = new PostListAdapter(getActivity(), filteredPosts, navigator, database);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(PostListRefreshListener.create(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Fires once the last row comes into view. With 10 posts that is position 9. On an
                // empty list both sides are -1, the condition holds, loadMore does nothing, and
                // loadingMore stays true until a CREATED event or an error.
                if (!PostListFragment.this.loadingMore && lastPosition >= PostListFragment.this.filteredPosts.size() - 1) {
                    Log.i("post-list", "Will load more posts.");
                    PostListFragment.this.loadingMore = true;
                    PostListFragment.this.loadMore();
                }
            }
        });
        // Shows the spinner and resets both maps, so this view starts empty until handleEvent
        // receives the first event.
        showLoading(true);
        initialized = false;
        posts.clear();
        filteredPosts.clear();
        return postView;
    }

    /**
     * A null start timestamp, as reload passes, asks for posts from the start; loadMore passes the
     * oldest loaded timestamp. Events and failures are handled on the main thread.
     */
    private Subscription observePosts(Long startTimestamp) {
        return database.observeAllPostsEvents(startTimestamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostListEventAction.create(this), PostListFailureAction.create(this));
    }

    static void handleEvent(PostListFragment fragment, PostEvent event) {
        PostKey key = new PostKey();
        key.setRepository(event.getRepository());
        key.setPostId(event.getPostId());
        if (!fragment.initialized) {
            fragment.showLoading(false);
            fragment.initialized = true;
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        // The timestamp is the schedule time, else the creation time, else 0. When the event
        // carries no post, as a removal may, it stays 0, which does not matter because removal
        // matches keys by repository and id only.
        if (event.getPost().isPresent()) {
            key.setTimestamp(Optional.fromNullable(event.getPost().get().getScheduleTime())
                    .or(Optional.fromNullable(event.getPost().get().getCreatedOn()).or(0L)));
        }
        switch (event.getEventType()) {
            case CREATED:
                // An arriving post ends a load-more round, so scrolling can request the next page.
                fragment.loadingMore = false;
                fragment.posts.put(key, event.getPost().get());
                if (!event.getPost().get().getPostType().equals("onlySms")
                        && !event.getPost().get().getPostType().equals("onlyMms")) {
                    fragment.filteredPosts.put(key, event.getPost().get());
                }
                fragment.adapter.notifyDataSetChanged();
                break;
            case MODIFIED:
                // The old entry is removed first because a changed timestamp gives the new key a
                // different sort position; a plain put would leave the old entry in place.
                fragment.removePost(key);
                fragment.posts.put(key, event.getPost().get());
                if (!event.getPost().get().getPostType().equals("onlySms")
                        && !event.getPost().get().getPostType().equals("onlyMms")) {
                    fragment.filteredPosts.put(key, event.getPost().get());
                }
                fragment.adapter.notifyDataSetChanged();
                break;
            case REMOVED:
                Log.d("post-list", "Will remove an item from the list.");
                fragment.indexOfPost(key);
                fragment.removePost(key);
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Removes every entry whose key has the same repository and post id as the given key.
     */
    private void removePost(PostKey key) {
        // Matches with equals, which ignores the timestamp, so it finds the stored entry even when
        // the given key's timestamp differs; sorted-map lookups would compare timestamps too.
        for (PostKey currentKey : posts.keySet()) {
            if (currentKey.equals(key)) {
                posts.remove(currentKey);
                filteredPosts.remove(currentKey);
            }
        }
    }

    static void handleError(PostListFragment fragment, Throwable error) {
        Log.e("post-list", "Could not fetch the post list.", error);
        // Cleared so the next scroll to the end can try loading again.
        fragment.loadingMore = false;
        Snackbar.make(fragment.contentView, "Could not load posts.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Will unsubscribe all.
     */
    private void unsubscribeAll() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    /**
     * Will show/hide the progressbar.
     *
     * @param show
     */
    private void showLoading(boolean show) {
        // The spinner and the list are shown one at a time, and pull-to-refresh is off while the
        // spinner is up.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(!show ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setEnabled(!show);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, since onPause cancelled all streams and events missed while
        // paused would not arrive otherwise.
        reload();
    }

    @Override
    public void onPause() {
        unsubscribeAll();
        super.onPause();
    }

    /**
     * Will load more posts, starting from the timestamp of the last loaded one.
     */
    private void loadMore() {
        if (posts.size() > 0) {
            // Keys sort newest first, so lastKey is the oldest post. For timestamps 300, 200 and
            // 100, loading resumes from 100. Nothing happens while posts is empty.
            subscriptions.add(observePosts(posts.lastKey().getTimestamp()));
        }
    }

    /**
     * Will first cancel if there is anything executing
     * the current task.
     */
    private void reload() {
        // Cancels the old streams before clearing, so no event from an earlier stream lands in the
        // emptied maps.
        unsubscribeAll();
        posts.clear();
        filteredPosts.clear();
        adapter.notifyDataSetChanged();
        subscriptions.add(observePosts(null));
    }

    /**
     * Refreshes the list.
     */
    final void refresh() {
        reload();
    }

    /**
     * Key identifying a post list entry.
     */
    static class PostKey implements Comparable {

        private PostRepository postRepository;
        private long timestamp;
        private String postId;

        public PostKey() {
        }

        /**
         * Compares by timestamps.
         *
         * @param other Other key to compare.
         * @return ordering by descending timestamp.
         */
        public int compareByTimestamp(PostKey other) {
            // Arguments are swapped to give newest first: this at 100 against other at 200 gives
            // compare(200, 100) = 1, placing this after other.
            return Long.compare(other.getTimestamp(), this.timestamp);
        }

        @Override
        public int compareTo(Object o) {
            // Throws ClassCastException when given anything other than a PostKey.
            PostListFragment.PostKey candidateFeed = (PostListFragment.PostKey) o;
            int result = compareByTimestamp(candidateFeed);
            if (result == 0) {
                // Ties on timestamp fall back to post id, then repository, both as strings, so a
                // null compares as the text "null".
                result = String.valueOf(postId).compareTo(String.valueOf(candidateFeed.getPostId()));
            }
            if (result == 0) {
                result = String.valueOf(postRepository).compareTo(String.valueOf(candidateFeed.getRepository()));
            }
            return result;
        }

        public PostRepository getRepository() {
            return postRepository;
        }

        public void setRepository(PostRepository repository) {
            this.postRepository = repository;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }

        @Override
        public String toString() {
            return "PostListFragment.PostKey(postRepository=" + this.getRepository() + ", timestamp=" + this.getTimestamp() + ", postId=" + this.getPostId() + ")";
        }

        /**
         * Lets equals refuse to match subclasses that narrow canEqual.
         */
        public boolean canEqual(Object other) {
            return other instanceof PostKey;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only repository and post id, so two keys with different
            // timestamps are equal here while compareTo still tells them apart.
            if (o == this) return true;
            if (!(o instanceof PostKey)) return false;
            PostKey other = (PostKey) o;
            if (!other.canEqual((Object) this)) return false;
            PostRepository this$postRepository = this.getRepository();
            PostRepository other$postRepository = other.getRepository();
            if (this$postRepository == null ? other$postRepository != null : !this$postRepository.equals(other$postRepository))
                return false;
            String this$postId = this.getPostId();
            String other$postId = other.getPostId();
            if (this$postId == null ? other$postId != null : !this$postId.equals(other$postId))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields as equals, using 59 as the multiplier and 0 for a null
            // field.
            int PRIME = 59;
            int result = 1;
            PostRepository $postRepository = this.getRepository();
            result = result * PRIME + ($postRepository == null ? 0 : $postRepository.hashCode());
            String $postId = this.getPostId();
            result = result * PRIME + ($postId == null ? 0 : $postId.hashCode());
            return result;
        }
    }

    /**
     * Try to find an post index.
     *
     * @param key Key to identify the element.
     * @return Index of the element.
     */
    private int indexOfPost(PostKey key) {
        PostKey[] keys = new PostKey[posts.size()];
        int keyIndex = 0;
        for (PostKey currentKey : posts.keySet()) {
            keys[keyIndex] = currentKey;
            keyIndex += 1;
        }
        // Arrays.binarySearch relies on compareTo and the array's sorted order; when no key
        // matches it returns a negative value that encodes the insertion point.
        int postIndex = Arrays.binarySearch(keys, key);
        return postIndex;
    }

}
