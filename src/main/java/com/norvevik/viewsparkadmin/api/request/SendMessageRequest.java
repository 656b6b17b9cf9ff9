/*
 * Request body for NotificationApi.sendSMS, with package-private fields filled through the Lombok
 * @Data setters.
 */
package com.norvevik.viewsparkadmin.api.request;

import com.norvevik.viewsparkadmin.api.dto.ChatMessage;

import lombok.Data;

@Data
public class SendMessageRequest {
    ChatMessage message;
    String donorPhone;
}
