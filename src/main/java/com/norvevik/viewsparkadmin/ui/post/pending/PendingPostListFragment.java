/*
 * Lists the current charity's pending posts and lets an admin refresh, delete or publish them. The
 * posts list is shared with the adapter and with the Rx callback classes in this package, which
 * edit it in place and then call notifyDataSetChanged, while setLoading toggles the spinner, the
 * list and swipe refresh. The parent must implement PendingPostActions and receives confirmations
 * and selections. Views must be bound and members injected before the adapter is built and the
 * first load starts.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.viewspark.admin.R;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PendingPostListFragment extends BaseFragment implements PendingPostActions {

    ViewsparkDatabase database;

    Single<AdminApi> adminApi;

    PendingPostListAdapter adapter;
    @BindView(R.id.content_view)
    View contentView;
    /**
     * The parent fragment, resolved in onCreateView; the success callbacks report their
     * confirmations through it.
     */
    PendingPostActions actionsListener;

    private android.support.v7.app.ActionBar actionBar;
    /**
     * Charity id from the session, or "sample-charity" when none is stored; sent with each delete
     * request.
     */
    String charityName;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Handed to the adapter; the load, reload, delete and publish callbacks edit it in place, then
     * notify the adapter.
     */
    List<Post> posts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fragment parent = getParentFragment();
        if (parent == null || !(parent instanceof PendingPostActions)) {
            throw new RuntimeException("Parent fragment must implement pending post actions.");
        }
        actionsListener = (PendingPostActions) parent;

        View view = inflater.inflate(R.layout.fragment_pending_post_list, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before the adapter constructor and the load below, because both use
        // database.
        getComponent().injectPendingPostListFragment(this);

        actionBar = getBaseActivity().getSupportActionBar();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setHasFixedSize(true);

        adapter = new PendingPostListAdapter(database, getActivity(), posts, this);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(PendingPostRefreshAction.create(this));

        SessionStore sessionStore = new SessionStore(getContext());

        String charityId = sessionStore.getCharityId();
        // Example: with no stored id charityName becomes "sample-charity"; with a stored id "abc"
        // it is "abc".
        charityName = sessionStore.getCharityId() == null ? "sample-charity" : charityId;

        // The first load shows the spinner, moves results to the main thread so the callbacks can
        // touch views, filters them in PostsLoadedAction and clears the loading state after either
        // outcome.
        setLoading(true);
        database
                .getPendingPosts(null, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(LoadFinishedAction.create(this))
                .subscribe(PostsLoadedAction.create(this), LoadErrorAction.create(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Disabling swipe refresh while loading keeps a pull gesture from starting a second query
     * alongside this one.
     */
    void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);

        swipeRefreshLayout.setEnabled(!loading);
    }

    /**
     * Reached from pull-to-refresh; unlike the first load it leaves the spinner alone, filters
     * through PostsReloadedAction and only stops the refresh indicator when done.
     */
    final void reloadPosts() {
        database
                .getPendingPosts(null, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(RefreshFinishedAction.create(this))
                .subscribe(PostsReloadedAction.create(this), PendingPostErrorAction.create(this));
    }

    void showReloadError(Throwable throwable) {
        Log.e("post-list", "Unable to load posts", throwable);
        Snackbar.make(contentView, "Failed to load posts.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onQuerySelected(String query) {
        actionsListener.onQuerySelected(query);
    }

    @Override
    public void onPostSelected(Post post) {
        if (post != null && post.getStyledContent() != null && post.getStyledContent().length() > 0) {
            Snackbar.make(getView(), R.string.error_post_cannot_be_edited, Snackbar.LENGTH_LONG).show();
        } else {
            actionsListener.onPostSelected(post);
        }
    }

    @Override
    public void deletePost(Post post) {
        // Each call subscribes to adminApi again, and the delete request starts only once it emits
        // an API instance.
        adminApi.subscribe(PendingPostAdminAction.create(this, post));
    }

    // Deletes the post once the admin API is available.
    void performDelete(Post post, AdminApi api) {
        // The request runs on the io scheduler and reports on the main thread; on success the post
        // leaves the list, on error a Snackbar appears, and the loading state is cleared either
        // way.
        api.deletePost(charityName, post.getId(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DeleteFinishedAction.create(this))
                .unsubscribeOn(Schedulers.io())
                .subscribe(DeleteSuccessAction.create(this, post), DeleteErrorAction.create(this));
    }

    @Override
    public void publishPost(Post post) {
        // No scheduler is set here, so the success and error callbacks run on whatever thread the
        // database Single emits on.
        database.publishPost(post)
                .doAfterTerminate(HideProgressAction.create(this))
                .subscribe(PublishSuccessAction.create(this, post), PublishErrorAction.create(this));
    }
}
