/*
 * Listens to the system's posted notifications and rebroadcasts each one as a
 * MainActivity.NOTIFICATION_ACTION intent. The intent carries the notification's id, package,
 * title, text, post time, large icon and tap intent. The system calls onNotificationPosted only
 * after the user has granted this service notification access.
 */
package com.calroro.ubuntu.activity;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import launcher.utils.DesktopItemStore;

/**
 * Hands each posted notification to the home screen, which badges the app's desktop icon.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bitmap icon = notification.largeIcon;
        // The legacy largeIcon field can be null while API 23 and later hold the picture as an
        // Icon. In that case the Icon is loaded and turned into a Bitmap, so the extra still
        // carries a picture.
        if (icon == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notification.getLargeIcon() != null) {
            icon = DesktopItemStore.drawableToBitmap(this, notification.getLargeIcon().loadDrawable(this), false);
        }
        Intent intent = new Intent(MainActivity.NOTIFICATION_ACTION);
        // Setting the package limits delivery to receivers in this app, so notification content is
        // not sent to other apps.
        intent.setPackage(getPackageName());
        intent.putExtra("id", String.valueOf(sbn.getId()));
        intent.putExtra("package", sbn.getPackageName());
        intent.putExtra("title", text(notification, Notification.EXTRA_TITLE));
        intent.putExtra("text", text(notification, Notification.EXTRA_TEXT));
        intent.putExtra("postTime", sbn.getPostTime());
        intent.putExtra("icon", icon);
        intent.putExtra("pendingIntent", notification.contentIntent);
        sendBroadcast(intent);
    }

    /**
     * A missing title or text extra becomes a null extra, and toString drops any styling from the
     * text.
     */
    private static String text(Notification notification, String key) {
        CharSequence value = notification.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }
}
