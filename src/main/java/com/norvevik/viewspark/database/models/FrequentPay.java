/*
 * A donor's scheduled donation; Firebase mapping skips the id, and Identifiable has it set from
 * the node key after reading.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import lombok.Data;

/**
 * A scheduled donation.
 */
@Data
public class FrequentPay implements Identifiable {
    @Exclude
    private String id;
    private String donorId;
    private Integer amount;
    private Long receivedOn;
    private Integer frequency;
}
