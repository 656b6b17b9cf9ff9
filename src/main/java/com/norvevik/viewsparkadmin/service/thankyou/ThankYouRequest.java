/*
 * Carries donation fields from a push payload to the notification intent. Lombok generates a
 * constructor in field order, plus getters, equals/hashCode and toString. Every field is a String
 * exactly as received.
 */
package com.norvevik.viewsparkadmin.service.thankyou;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class ThankYouRequest {
    private String donorId;
    private String donorName;
    private String donationId;
    private String donationAmount;
    private String hasNotificationChannel;
}
