/*
 * Shows a splash layout, then after two seconds opens the main screen or the login screen,
 * depending on whether FirebaseAuth has a current user. Post and donation extras from the
 * launching intent are copied into fields in onPostCreate and passed on to the next screen.
 * onDestroy drops the pending delayed runnable.
 */
package com.norvevik.viewsparkadmin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewsparkadmin.AppComponent;

import org.viewspark.admin.R;

public class SplashActivity extends BaseActivity {

    /**
     * Built on the activity's constructing thread, the main thread, so posted runnables run on the
     * UI thread.
     */
    private android.os.Handler handler = new android.os.Handler();

    String postId;

    String donorId;
    String donorName;

    String donationId;
    String donationAmount;

    String hasNotificationChannel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Open the main screen when signed in, otherwise the login screen, passing on the notification extras
        handler.postDelayed(SplashActivityInitRunnable.create(this), 2000);

        // The extras are read right after the 2000 ms post and well before it fires, so
        // openNextScreen sees them. With no extras, every field stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postId = bundle.getString("postId", null);
            donorId = bundle.getString("donorId", null);
            donorName = bundle.getString("donorName", null);
            donationId = bundle.getString("donationId", null);
            donationAmount = bundle.getString("donationAmount", null);
            hasNotificationChannel = bundle.getString("hasNotificationChannel", null);
        }
    }

    static void openNextScreen(SplashActivity activity) {
        Class<?> nextActivity = FirebaseAuth.getInstance().getCurrentUser() != null
                ? MainActivity.class : LoginActivity.class;
        Intent intent = new Intent(activity, nextActivity);
        if (activity.postId != null) {
            intent.putExtra("postId", activity.postId);
        }
        // Donation extras are copied only when a donorId is present; postId is passed on its own.
        if (activity.donorId != null) {
            intent.putExtra("donorId", activity.donorId);
            intent.putExtra("donationId", activity.donationId);
            intent.putExtra("donationAmount", activity.donationAmount);
            intent.putExtra("hasNotificationChannel", activity.hasNotificationChannel);
            intent.putExtra("donorName", activity.donorName);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending delayed runnable, so it cannot open a screen after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.injectSplashActivity(this);
    }

}
