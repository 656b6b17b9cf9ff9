/*
 * Holds one chat message as a Lombok data object, with a Long date, the sender, donor and charity
 * ids, and Boolean send-state flags. The flags and the error stay null unless they are set.
 */
package com.norvevik.viewsparkadmin.api.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChatMessage {
    private String content;
    private Long date;
    private String senderId;
    private String donorId;
    private String charityId;
    private Boolean sentFromCharity;
    private Boolean sent;
    private Boolean delivered;
    private MessageError error;
}
