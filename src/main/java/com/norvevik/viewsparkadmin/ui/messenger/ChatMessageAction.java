/*
 * Turns a ChatDetailFragment into an untyped Action1 for a stream of Chat values, so each loaded
 * Chat reaches the static handler with its fragment.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.Chat;

import rx.functions.Action1;

/**
 * Forwards each emitted Chat to ChatDetailFragment.onChatLoaded.
 */
final class ChatMessageAction implements Action1 {
    private final ChatDetailFragment fragment;

    private ChatMessageAction(ChatDetailFragment chatDetailFragment) {
        this.fragment = chatDetailFragment;
    }

    public static Action1 create(ChatDetailFragment chatDetailFragment) {
        return new ChatMessageAction(chatDetailFragment);
    }

    @Override
    public void call(Object obj) {
        // A null emission passes the cast unchanged; anything that is not a Chat throws
        // ClassCastException.
        ChatDetailFragment.onChatLoaded(this.fragment, (Chat) obj);
    }
}
