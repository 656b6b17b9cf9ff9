/*
 * Serves as a dialog button click listener that hands the dialog and the clicked button index to
 * the fragment's onNegativeClick; it keeps no state of its own.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    private final PostDetailFragment fragment;

    private DialogCancelListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(PostDetailFragment fragment) {
        return new DialogCancelListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onNegativeClick(dialogInterface, i);
    }
}
