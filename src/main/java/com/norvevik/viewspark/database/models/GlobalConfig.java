/*
 * Holds four service URLs as plain strings with Lombok-generated accessors.
 */
package com.norvevik.viewspark.database.models;

import lombok.Data;

@Data
public class GlobalConfig {
    private String authServiceUrl;
    private String adminServiceUrl;
    private String searchServiceUrl;
    private String notificationServiceUrl;
}
