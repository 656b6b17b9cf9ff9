/*
 * Pairs a ChatDetailFragment and a Boolean captured at creation with each emitted NotificationApi,
 * and hands all three to ChatDetailFragment.loadChat.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import rx.functions.Action1;

final class ChatReadAction implements Action1 {
    private final ChatDetailFragment fragment;
    private final Boolean flag;

    private ChatReadAction(ChatDetailFragment chatDetailFragment, Boolean flag) {
        this.fragment = chatDetailFragment;
        this.flag = flag;
    }

    /**
     * Each call builds a separate action, so different flag values can be bound for different
     * subscriptions.
     */
    public static Action1 create(ChatDetailFragment chatDetailFragment, Boolean flag) {
        return new ChatReadAction(chatDetailFragment, flag);
    }

    @Override
    public void call(Object obj) {
        // The flag captured at creation travels with every emitted NotificationApi to loadChat.
        ChatDetailFragment.loadChat(this.fragment, this.flag, (NotificationApi) obj);
    }
}
