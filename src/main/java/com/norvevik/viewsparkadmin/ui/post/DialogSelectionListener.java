/*
 * Click listener that calls the three-argument onPositiveClick, prefixing the dialog and clicked
 * index with a which value fixed at creation.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.content.DialogInterface;

final class DialogSelectionListener implements DialogInterface.OnClickListener {
    private final PostDetailFragment fragment;
    /**
     * Captured value, separate from the index the dialog passes on each click; both reach the
     * fragment.
     */
    private final int which;

    private DialogSelectionListener(PostDetailFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    public static DialogInterface.OnClickListener create(PostDetailFragment fragment, int which) {
        return new DialogSelectionListener(fragment, which);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onPositiveClick(which, dialogInterface, i);
    }
}
