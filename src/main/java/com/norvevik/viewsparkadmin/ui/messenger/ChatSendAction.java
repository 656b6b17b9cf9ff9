/*
 * Binds the ChatMessage and text of one send to the fragment. The SendMessageResponse emitted for
 * that send then reaches ChatDetailFragment.onMessageSent together with the message and text it
 * belongs to.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.ChatMessage;
import com.norvevik.viewsparkadmin.api.dto.SendMessageResponse;

import rx.functions.Action1;

final class ChatSendAction implements Action1 {
    private final ChatDetailFragment fragment;
    private final ChatMessage message;
    private final String text;

    private ChatSendAction(ChatDetailFragment chatDetailFragment, ChatMessage chatMessage, String text) {
        this.fragment = chatDetailFragment;
        this.message = chatMessage;
        this.text = text;
    }

    public static Action1 create(ChatDetailFragment chatDetailFragment, ChatMessage chatMessage, String text) {
        return new ChatSendAction(chatDetailFragment, chatMessage, text);
    }

    @Override
    public void call(Object obj) {
        // The response is cast from Object; a value of another type throws ClassCastException
        // before onMessageSent runs.
        ChatDetailFragment.onMessageSent(this.fragment, this.message, this.text, (SendMessageResponse) obj);
    }
}
