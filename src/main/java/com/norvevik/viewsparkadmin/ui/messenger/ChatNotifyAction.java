/*
 * Captures a ChatDetailFragment, three strings and a Boolean at creation. For each NotificationApi
 * an Rx stream emits, it calls ChatDetailFragment.sendWithApi with all of them plus that API. All
 * captured values are final, so every emission reuses exactly the same arguments.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import rx.functions.Action1;

final class ChatNotifyAction implements Action1 {
    private final ChatDetailFragment fragment;
    /**
     * The three strings are stored unchanged and passed on positionally in this declaration order.
     */
    private final String firstText;
    private final String secondText;
    private final String thirdText;
    private final Boolean flag;

    private ChatNotifyAction(ChatDetailFragment chatDetailFragment, String firstText, String secondText, String thirdText, Boolean flag) {
        this.fragment = chatDetailFragment;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.flag = flag;
    }

    public static Action1 create(ChatDetailFragment chatDetailFragment, String firstText, String secondText, String thirdText, Boolean flag) {
        return new ChatNotifyAction(chatDetailFragment, firstText, secondText, thirdText, flag);
    }

    @Override
    public void call(Object obj) {
        // The three strings share a type, so reordering them against sendWithApi compiles
        // silently; the flag may be null.
        ChatDetailFragment.sendWithApi(this.fragment, this.firstText, this.secondText, this.thirdText, this.flag, (NotificationApi) obj);
    }
}
