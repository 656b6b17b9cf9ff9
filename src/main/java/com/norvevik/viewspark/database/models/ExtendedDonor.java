/*
 * Donor with extra delivery details; equality also compares everything inherited through Donor.
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ExtendedDonor extends Donor {
    private boolean hasApp;

    private String deliveryChannel;

    private String phoneNumberNormalized;
}
