/*
 * Declares a single callback that hands a ChatMessage to whoever implements it.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.ChatMessage;

public interface ConversationSelectionCallback {
    void onConversationSelected(ChatMessage chatMessage);
}
