package com.norvevik.viewspark.database.models;

import lombok.Data;

@Data
public class ExtendedDonor extends Donor {
    private boolean hasApp;

    private String deliveryChannel;

    private String phoneNumberNormalized;
}
