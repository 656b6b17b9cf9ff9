/*
 * RxJava success callback bound to one fragment and one donor at creation; it casts the emitted
 * value to an OkHttp ResponseBody and forwards it with both to
 * PostCommentsListFragment.onDonorBanned.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import com.norvevik.viewspark.database.models.Donor;

import okhttp3.ResponseBody;

import rx.functions.Action1;

final class DonorResponseAction implements Action1 {
    private final PostCommentsListFragment fragment;
    private final Donor donor;

    private DonorResponseAction(PostCommentsListFragment fragment, Donor donor) {

        this.fragment = fragment;
        this.donor = donor;
    }

    public static Action1 create(PostCommentsListFragment fragment, Donor donor) {
        return new DonorResponseAction(fragment, donor);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails this cast with ClassCastException.
        PostCommentsListFragment.onDonorBanned(fragment, donor, (ResponseBody) o);
    }
}
