/*
 * Failure counterpart of the send callback: it keeps the ChatMessage and text of one send and
 * passes them, with the emitted Throwable, to ChatDetailFragment.onMessageSendFailed.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.ChatMessage;

import rx.functions.Action1;

final class ChatSendErrorAction implements Action1 {
    private final ChatDetailFragment fragment;
    private final ChatMessage message;
    private final String text;

    private ChatSendErrorAction(ChatDetailFragment chatDetailFragment, ChatMessage chatMessage, String text) {
        this.fragment = chatDetailFragment;
        this.message = chatMessage;
        this.text = text;
    }

    /**
     * Stores its arguments unchanged; a null message or text is forwarded as null.
     */
    public static Action1 create(ChatDetailFragment chatDetailFragment, ChatMessage chatMessage, String text) {
        return new ChatSendErrorAction(chatDetailFragment, chatMessage, text);
    }

    @Override
    public void call(Object obj) {
        ChatDetailFragment.onMessageSendFailed(this.fragment, this.message, this.text, (Throwable) obj);
    }
}
