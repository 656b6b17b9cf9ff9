/*
 * Pairs a message string with a MessageError and is built only through its all-args constructor.
 */
package com.norvevik.viewsparkadmin.api.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SendMessageResponse {
    String message;
    MessageError error;
}
