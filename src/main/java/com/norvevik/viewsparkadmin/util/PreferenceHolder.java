/*
 * Creates the default SharedPreferences once, from the application context, and keeps them in
 * static fields. Later calls to initialize do nothing.
 */
package com.norvevik.viewsparkadmin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Used to retrieve SharedPreferences
 */

public class PreferenceHolder {

    private static PreferenceHolder instance;
    private static SharedPreferences preferences;

    private PreferenceHolder(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Using the application
     * context keeps no Activity alive.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new PreferenceHolder(context.getApplicationContext());
        }
    }
}
