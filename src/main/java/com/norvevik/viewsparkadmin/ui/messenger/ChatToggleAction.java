/*
 * Lets an Rx completion, which carries no value, still deliver a fragment and a Boolean chosen
 * when the action was made.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action0;

/**
 * A no-value callback that passes its captured flag to ChatDetailFragment.onChatLoadFinished.
 */
final class ChatToggleAction implements Action0 {
    private final ChatDetailFragment fragment;
    private final Boolean flag;

    private ChatToggleAction(ChatDetailFragment chatDetailFragment, Boolean flag) {
        this.fragment = chatDetailFragment;
        this.flag = flag;
    }

    /**
     * The flag is boxed, so a null value is stored and forwarded without being unboxed here.
     */
    public static Action0 create(ChatDetailFragment chatDetailFragment, Boolean flag) {
        return new ChatToggleAction(chatDetailFragment, flag);
    }

    @Override
    public void call() {
        ChatDetailFragment.onChatLoadFinished(this.fragment, this.flag);
    }
}
