/*
 * Donation record mapped to and from the Firebase database, with Lombok generating accessors,
 * equality and toString from every field listed here.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import lombok.Data;

@Data
public class Donation implements Identifiable {

    @Exclude
    private String id;

    @Exclude
    private Donor donor;

    @Exclude
    private String prettyPaymentMethod;

    private String donorId;

    private String status;

    private Long receivedOn;

    @DonationStatus
    private String donationStatus;

    private Integer amount;

    private String payMethod;

    private String payMethodToken;

    private String transactionId;

    private String projectId;

    private Map<String, ThankYouLog> thankYouLogs;

    /**
     * Kept only in source, so nothing checks at runtime that donationStatus holds pending,
     * completed or failed; it only marks the expected values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DonationStatus {

        String PENDING = "pending";
        String COMPLETED = "completed";
        String FAILED = "failed";
    }
}
