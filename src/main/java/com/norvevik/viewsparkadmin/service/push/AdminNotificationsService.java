/*
 * Posts a system notification for each incoming Firebase Cloud Messaging message that has a
 * notification part, after logging the sender and payload. Tapping the notification opens
 * MainActivity. The data payload decides which extras go into the launch intent: a "postId" key
 * makes a post notification, and otherwise a "donationId" key makes a thank-you notification built
 * from the donor fields. Messages with neither key, or with no notification part, are only logged.
 * showNotification creates the default channel on Android O and later, then posts the notification
 * under a random id.
 */
package com.norvevik.viewsparkadmin.service.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norvevik.viewsparkadmin.service.thankyou.ThankYouRequest;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import java.util.Random;

import org.viewspark.admin.R;

public class AdminNotificationsService extends FirebaseMessagingService {

    private static String logTag = "NotificationsService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(logTag, "From: " + remoteMessage.getFrom());

        // The data map is logged only when it has entries, so pure notification messages log just
        // the sender and body.
        if (remoteMessage.getData().size() > 0) {
            Log.d(logTag, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(logTag, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // "postId" is checked first, so a message carrying both "postId" and "donationId"
            // becomes a post notification and its donation fields are ignored.
            if (remoteMessage.getData().containsKey("postId")){
                showNotification(
                        remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody(),
                        remoteMessage.getData().get("postId"),
                        null
                );
            } else if (remoteMessage.getData().containsKey("donationId")){
                // Lombok's all-args constructor takes fields in declaration order (donorId,
                // donorName, donationId, donationAmount, hasNotificationChannel), so these
                // arguments must keep that order. A key missing from the data map gives a null
                // field.
                ThankYouRequest thankYouRequest = new ThankYouRequest(
                        remoteMessage.getData().get("donorId"),
                        remoteMessage.getData().get("donorName"),
                        remoteMessage.getData().get("donationId"),
                        remoteMessage.getData().get("donationAmount"),
                        remoteMessage.getData().get("hasNotificationChannel"));
                showNotification(
                        remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody(),
                        null,
                        thankYouRequest
                );
            }
        }
        super.onMessageReceived(remoteMessage);
    }

    /**
     * Each caller passes exactly one of relatedId and thankYouRequest as non-null, which decides
     * which extras MainActivity receives.
     */
    private void showNotification(String title, String body, String relatedId, ThankYouRequest thankYouRequest) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP reuses an
        // existing MainActivity and drops any activities stacked above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (relatedId != null){
            intent.putExtra("postId", relatedId);
        }
        if (thankYouRequest != null){
            // The extras reuse the payload's key names, so MainActivity reads the same keys the
            // server sends.
            intent.putExtra("donorId",  thankYouRequest.getDonorId());
            intent.putExtra("donationId", thankYouRequest.getDonationId());
            intent.putExtra("donationAmount", thankYouRequest.getDonationAmount());
            intent.putExtra("hasNotificationChannel", thankYouRequest.getHasNotificationChannel());
            intent.putExtra("donorName", thankYouRequest.getDonorName());
        }


        //creating notification
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The same channel id is used both to create the channel and to build the notification, so
        // the two must stay in sync.
        String channelId = getString(R.string.default_notification_channel_id);

        // Notification channels exist only from API 26. Creating a channel with an existing id
        // does not make a duplicate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel", NotificationManager.IMPORTANCE_HIGH);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(channel);
        }

        // The random request code gives each notification its own PendingIntent. Without it, an
        // earlier one with an equal intent would be reused and its extras kept. FLAG_ONE_SHOT lets
        // each PendingIntent fire once.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_post)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(), intent,
                        PendingIntent.FLAG_ONE_SHOT));


        assert notificationManager != null;
        // A random notification id keeps new notifications from replacing earlier ones.
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }
}
