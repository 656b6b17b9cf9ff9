// Stand-in for play-services-base's GoogleApiAvailability (com.google.android.gms:play-services-base
// 15.0.1, whose class this one replaces at build). Under Robolectric the real one can never find Play
// services, so this small working replacement answers from the device's package manager: SUCCESS when the
// package com.google.android.gms is installed and enabled, SERVICE_DISABLED when it is disabled,
// SERVICE_MISSING when it is absent. isUserResolvableError and the resolution intent are the library's own
// (GoogleApiAvailabilityLight); getErrorDialog offers that intent.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /** A dialog telling the user what is wrong, whose button starts the fix for requestCode; null for SUCCESS. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) return null;
        String[] texts;
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                texts = new String[]{"Get Google Play services", "This app won't run without Google Play services, which are missing from your phone.", "Install"};
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                texts = new String[]{"Update Google Play services", "This app won't run unless you update Google Play services.", "Update"};
                break;
            case ConnectionResult.SERVICE_DISABLED:
                texts = new String[]{"Enable Google Play services", "This app won't work unless you enable Google Play services.", "Enable"};
                break;
            default:
                texts = new String[]{"Google Play services", "Google Play services error: " + getErrorString(errorCode), null};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(texts[0]).setMessage(texts[1]);
        Intent intent = getErrorResolutionIntent(activity, errorCode, "d");
        if (intent != null && texts[2] != null) {
            builder.setPositiveButton(texts[2], (dialog, which) -> activity.startActivityForResult(intent, requestCode));
        }
        return builder.create();
    }
}
