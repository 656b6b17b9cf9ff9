/*
 * Lets a dialog button route to a static MessagesListFragment method by supplying the fragment,
 * alongside the dialog and the clicked button.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.content.DialogInterface;

/**
 * Routes dialog clicks to MessagesListFragment.onDateCleared.
 */
final class MessagesDialogClickAction implements DialogInterface.OnClickListener {
    private final MessagesListFragment fragment;

    private MessagesDialogClickAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static DialogInterface.OnClickListener create(MessagesListFragment messagesListFragment) {
        return new MessagesDialogClickAction(messagesListFragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which value is forwarded unfiltered, so onDateCleared must tell buttons apart if
        // this listener serves more than one.
        MessagesListFragment.onDateCleared(this.fragment, dialogInterface, which);
    }
}
