/*
 * Lets an Rx stream of inbox events drive a static ChatDetailFragment method by pairing each event
 * with the fragment captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewspark.database.models.InboxEvent;

import rx.functions.Action1;

/**
 * Forwards each InboxEvent emission to ChatDetailFragment.onInboxEventReceived.
 */
final class ChatEventAction implements Action1 {
    private final ChatDetailFragment fragment;

    private ChatEventAction(ChatDetailFragment chatDetailFragment) {
        this.fragment = chatDetailFragment;
    }

    public static Action1 create(ChatDetailFragment chatDetailFragment) {
        return new ChatEventAction(chatDetailFragment);
    }

    @Override
    public void call(Object obj) {
        // Action1 is raw here, so this cast is the only type check; a value that is not an
        // InboxEvent throws ClassCastException.
        ChatDetailFragment.onInboxEventReceived(this.fragment, (InboxEvent) obj);
    }
}
