/*
 * Loads the comments of one post from the admin API and lets a moderator delete a comment or ban
 * its author. onCreateView binds views, runs injection, picks the charity from the session, and
 * starts loadComments when a postId was given. Load, delete and ban each wait for apiSingle, then
 * run their request on the io scheduler and deliver results on the main thread. All three store
 * that request in the one subscription field, so starting any of them cancels whichever is still
 * running. The adapter calls back through CommentActionsListener, and the static handlers take the
 * fragment as a parameter.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostCommentsListFragment extends BaseFragment implements CommentActionsListener {

    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.post_comments)
    TextView postComments;

    ViewsparkDatabase database;
    Single<AdminApi> apiSingle;

    private android.support.v7.app.ActionBar actionBar;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.comments_recycler_view)
    RecyclerView recyclerView;

    PostCommentsListAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place (clear, addAll, remove) and
     * never replaced.
     */
    List<Comment> comments = new ArrayList<>();

    String charityId;
    String postId;

    /**
     * Shared by the load, delete and ban requests; only the latest one is kept.
     */
    Subscription subscription;

    public PostCommentsListFragment() {
    }

    public static PostCommentsListFragment newInstance(String postId) {
        PostCommentsListFragment fragment = new PostCommentsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("postId", postId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getParentFragment();
        View fragmentView = inflater.inflate(R.layout.fragment_post_comments,
                container, false);

        ButterKnife.bind(this, fragmentView);
        // apiSingle is read by every request, so this runs before loadComments below.
        getComponent().injectPostCommentsListFragment(this);

        SessionStore session = new SessionStore(getContext());
        String sessionCharity = session.getCharityId();
        // If the session has no charity, requests use the fixed id "sample-charity".
        charityId = session.getCharityId() != null ? sessionCharity : "sample-charity";

        if (getArguments() != null) {
            this.postId = getArguments().getString("postId", null);
        }

        actionBar = getBaseActivity().getSupportActionBar();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        // With no postId, the list gets no adapter and nothing is requested.
        if (postId != null) {
            // Setup adapter
            adapter = new PostCommentsListAdapter(getActivity(), comments, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            setLoading(true);
            loadComments();
        }

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels the running request so its callbacks do not touch views that are being released.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Shows either the progress bar or the list, never both at once.
     */
    private void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    public void loadComments() {
        setLoading(true);
        apiSingle.subscribe(api -> {
            Observable<List<Comment>> commentsRequest = api.getPostComments(charityId, postId);
            // Cancels a load, delete or ban that is still running before this request takes the
            // shared field.
            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();

            // doAfterTerminate hides the progress bar after both success and error. A request
            // cancelled before it ends never runs it, so the next request has to clear the loading
            // state.
            subscription = commentsRequest
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> setLoading(false))
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(serverComments -> {
                        // Remove previously fetched comments
                        comments.clear();
                        // Refilling the list in place keeps the adapter pointing at current data.
                        // A full notifyDataSetChanged follows because any row may differ.
                        comments.addAll(serverComments);

                        Log.d("comments-fragment", String.format("%d comments found for Post %s",
                                serverComments.size(), postId));
                        adapter.notifyDataSetChanged();
                    }, error -> {
                        Log.e("comments-fragment", "Unable to load comments", error);
                        Snackbar.make(contentView, "Failed to load comments.",
                                Snackbar.LENGTH_LONG).show();
                    });
        });
    }

    private void updateCommentCount(int count) {
        // For example, a count of 1 gives "1 " plus the resource text, while 0 or 2 add an "s" to
        // that text.
        String commentCountString = String.format("%d %s", count,
                pluralize(getString(R.string.comment), count));
        postComments.setText(commentCountString);
    }

    private String pluralize(String baseString, int quantity) {
        return quantity != 1 ? baseString + "s" : baseString;
    }

    @Override
    public void onCommentAction(Comment comment, int commentPosition) {
        Log.d("comments-container", String.format("Removing Comment %s from Post %s",
                comment.getId(), postId));

        // The position is captured now and used when the delete succeeds; this request shows no
        // loading state.
        apiSingle.subscribe(api -> {
            Observable<ResponseBody> deleteRequest = api.deletePostComment(charityId, postId, comment.getId());
            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();

            subscription = deleteRequest.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(PageResponseAction.create(this, commentPosition), PageErrorAction.create(this));
        });
    }

    static void onCommentDeleted(PostCommentsListFragment fragment, int commentPosition, ResponseBody r) {
        // Removes the comment at the position captured when the user tapped. With 5 comments and
        // position 2, the list drops to 4, row 2 is removed, and the range from 2 with count 4 is
        // marked changed so the rows after the gap rebind with their new positions.
        fragment.comments.remove(commentPosition);

        // Update RecyclerView
        fragment.adapter.notifyItemRemoved(commentPosition);
        fragment.adapter.notifyItemRangeChanged(commentPosition, fragment.comments.size());
        // The count label is set only here, after a delete.
        fragment.updateCommentCount(fragment.comments.size());
    }

    static void onCommentDeleteFailed(PostCommentsListFragment fragment, Throwable error) {
        Log.e("comments-fragment", "Unable to delete comment", error);
        Snackbar.make(fragment.contentView, "Failed to delete comment.",
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDonorAction(Donor donor) {
        Log.d("comments-fragment", String.format("Confirmation to Ban user %s", donor.getId()));
        android.support.v7.app.AlertDialog.Builder alertBuilder =
                new android.support.v7.app.AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        // Nothing is sent until the user confirms; No just closes the dialog.
        alertBuilder.setTitle("Ban User")
                .setMessage(R.string.post_comments_ban_user_confirmation)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // doAfterTerminate clears this loading state once the ban request ends.
                    setLoading(true);

                    Log.d("comments-fragment", String.format("%s will be Banned", donor.getName()));

                    apiSingle.subscribe(api -> {
                        // On success the comments are reloaded, so the rows pick up the author's
                        // new status from the server data.
                        Observable<ResponseBody> banUserRequest =
                                api.changeDonorStatus(charityId, donor.getId(), "banned");
                        if (subscription != null && !subscription.isUnsubscribed())
                            subscription.unsubscribe();

                        subscription = banUserRequest.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doAfterTerminate(() -> setLoading(false))
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(DonorResponseAction.create(this, donor), CommentsErrorAction.create(this));
                    });
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    static void onDonorBanned(PostCommentsListFragment fragment, Donor donor, ResponseBody r) {
        // Refresh comments list
        Log.d("comments-fragment",
                String.format("User %s Banned. Reloading Comments List",
                        donor.getId()));
        // Reloads the whole list instead of patching rows, because every comment by this donor
        // changes its labels.
        fragment.loadComments();
    }

    static void onBanFailed(PostCommentsListFragment fragment, Throwable error) {
        Log.e("comments-fragment", "Error while trying to Ban an user", error);
        Snackbar.make(fragment.contentView,
                "An error occurred while setting the user status",
                Snackbar.LENGTH_LONG).show();
    }
}
