/*
 * Receives push messages and either shows a notification that opens MainActivity or stores a count
 * value through LockUtils. onMessageReceived acts only on messages that carry both a notification
 * payload and data. A non-empty "count" value goes to LockUtils. Otherwise, if the user's push
 * preference is on, sendNotification stores the "screen" value in default shared preferences and
 * posts a notification. On Android O and later this goes through showNotification, which registers
 * a high-importance channel first; older versions build the notification inline without a channel.
 */
package com.calroro.ubuntu.fireBase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.util.LockUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sublime.launcher.ubuntu.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The "isPushNotiEnabled" preference defaults to true, so notifications show until
        // something sets it to false.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Messages with only a notification payload, or only data, are ignored entirely.
        if (remoteMessage.getNotification() != null && remoteMessage.getData().size() > 0) {
            // A missing or empty count marks a display message; with push disabled such a message
            // is dropped, because the else branch also needs a non-empty count.
            if (sharedPref.getBoolean("isPushNotiEnabled", true)
                    && (remoteMessage.getData().get("count") == null || remoteMessage.getData().get("count").isEmpty())) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(),
                        remoteMessage.getData().get("screen"));

            } else if (remoteMessage.getData().get("count") != null && !remoteMessage.getData().get("count").isEmpty()) {
                // Count updates are stored whatever the push preference says.
                LockUtils.setThemeCount(this, remoteMessage.getData().get("count"));
            }
        }
    }

    private void sendNotification(String title, String body, String screenName) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Intent intent = new Intent(this, MainActivity.class);
        // The screen name travels through preferences rather than as an intent extra; apply writes
        // asynchronously, and a null screenName removes the key.
        SharedPreferences.Editor e = sharedPref.edit();
        e.putString("screen", screenName);
        e.apply();
        // CLEAR_TOP reuses a running MainActivity in the task and finishes the activities above it
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotification(this, title, body, intent);
        } else {
            // With FLAG_ONE_SHOT this pending intent can be fired only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.push_noti_icon)//a resource for your custom small icon
                    .setContentTitle(title)//the "title" value you sent in your notification
                    .setContentText(body)//ditto
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setAutoCancel(true)  //dismisses the notification on click
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Fixed ID 0 means each new message replaces the previous notification on these
                // versions.
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    public void showNotification(Context context, String title, String body, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the app name plus "_channel_01"; re-creating a channel with an
        // existing id does not change its importance, so this per-message call only takes effect
        // the first time.
        String channel_id = getString(R.string.app_name) + "_" + "channel_01";
        String channel_name = getString(R.string.app_name);
        if (notificationManager != null) {
            // This repeats the caller's version check, so a channel is only created where the
            // platform supports channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channel_id)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body);

            // Request code 0 with FLAG_UPDATE_CURRENT updates the existing pending intent in place
            // instead of creating a new one for each message.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();
            // Auto-cancel is set on the built flags, so tapping the notification dismisses it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // ID 1 differs from the pre-O path's 0; on this path each new message replaces the
            // last one.
            notificationManager.notify(1, notification);
        }
    }

}
