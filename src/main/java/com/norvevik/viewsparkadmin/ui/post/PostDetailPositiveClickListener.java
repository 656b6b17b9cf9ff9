/*
 * Dialog button listener that forwards the dialog and the clicked button code, with the captured
 * fragment, to PostDetailFragment.onPositiveClick.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.content.DialogInterface;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailPositiveClickListener implements DialogInterface.OnClickListener {
    private final PostDetailFragment fragment;

    @Override
    public void onClick(DialogInterface _dialog, int _which) {
        PostDetailFragment.onPositiveClick(fragment, _dialog, _which);
    }
}
