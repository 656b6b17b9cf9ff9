/*
 * Holds display, media, feature-toggle and email settings as a Lombok-generated bean with
 * accessors, equals and hashCode; every field is a reference type, so any setting never assigned
 * reads as null.
 */
package com.norvevik.viewspark.database.models;

import java.util.Map;

import lombok.Data;

@Data
public class Configuration {

    // video/image
    private Integer maxImageSize;
    private Integer maxVideoLength;

    private String bannerUrl;
    private String highlightColor;
    private Boolean emailPostNotifications;
    private Map<String, String> paymentProviderNames;

    private String whitelabelUrl;
    private String customDonationUrl;
    private Boolean hasApps;

    private Boolean disableMms;
    private Boolean disableGive;

    private Boolean hideSocialShare;
    private Boolean disableMessenger;

    private Boolean enableInformativePost;
    private Boolean defaultInformativePost;
    private Boolean enableTimeRestriction;
    private Boolean enableThankYouFeature;
    private Boolean enableMotivationCode;

    // email configs
    private Map<String, EmailAccount> extraEmails;

    // Public so that the generated equals can be used across subclasses
    public boolean canEqual(Object o) {
        // Null yields false, since instanceof never matches null, while any subclass instance
        // yields true, letting the generated equals go on to compare fields.
        return o instanceof Configuration;
    }

}
