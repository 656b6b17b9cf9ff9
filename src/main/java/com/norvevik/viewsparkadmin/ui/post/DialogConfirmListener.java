/*
 * Serves as a dialog button click listener that passes the dialog and the button index to the
 * fragment's two-argument onPositiveClick, without changing either.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final PostDetailFragment fragment;

    private DialogConfirmListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(PostDetailFragment fragment) {
        return new DialogConfirmListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onPositiveClick(dialog, which);
    }
}
