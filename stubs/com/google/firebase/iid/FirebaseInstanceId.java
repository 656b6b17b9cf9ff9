// Stand-in for Firebase Instance ID's FirebaseInstanceId (com.google.firebase:firebase-iid; the served
// versions need AndroidX). A small working replacement: getToken makes a random registration token once and
// keeps it in the application's SharedPreferences, so it stays the same on this device.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static volatile Context appContext;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Called by the push services when they are created, to know the application. */
    public static void register(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The device's token, made on first use; null while no application is known. */
    public synchronized String getToken() {
        Context context = appContext != null ? appContext : currentApplication();
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = random(8) + ":" + random(105);
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        new SecureRandom().nextBytes(value);
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
