/*
 * Lists the error kinds that a ChatMessage or SendMessageResponse can carry.
 */
package com.norvevik.viewsparkadmin.api.dto;

public enum MessageError {
    OPT_OUT, INVALID_API_TOKEN, MISSING_REQUIRED_PARAM, INVALID_CONTACT, BILLING_ISSUE, UNKNOWN_ERROR, INVALID_NUMBER, CREDIT_LIMIT_REACHED, INVALID_TEXT_MESSAGE
}
