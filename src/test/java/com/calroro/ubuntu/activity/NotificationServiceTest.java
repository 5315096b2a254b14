/*
 * Checks that the notification listener turns each posted notification into a broadcast aimed at
 * this app's package, carrying the notification's fields as extras. Two notifications are posted,
 * one with a large icon and one without. The recorded broadcasts are then read back from the
 * shadow application in posting order.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.sublime.launcher.ubuntu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void eachPostedNotificationIsBroadcastToTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // FLAG_IMMUTABLE is given because newer API levels reject a PendingIntent created without
        // a mutability flag.
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(app).setSmallIcon(R.drawable.push_noti_icon)
                .setContentTitle("Bob").setContentText("Lunch?").setContentIntent(open);
        // The 8x6 bitmap's width of 8 identifies the icon once it comes back out of the broadcast
        // extras.
        Notification withIcon = builder.setLargeIcon(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)).build();
        service.onNotificationPosted(new StatusBarNotification("com.mail", "com.mail", 42, null, 0, 0, 0, withIcon,
                Process.myUserHandle(), 1234L));
        // The builder is reused with the large icon cleared. The second notification therefore
        // differs only in id, package, post time and the missing icon.
        service.onNotificationPosted(new StatusBarNotification("com.chat", "com.chat", 7, null, 0, 0, 0,
                builder.setLargeIcon((Bitmap) null).build(), Process.myUserHandle(), 5678L));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        Intent first = sent.get(0);
        assertEquals("com.sublime.launcher.ubuntu.NOTIFICATION", first.getAction());
        assertEquals(app.getPackageName(), first.getPackage());
        // The numeric id 42 arrives as the string "42", not as an int extra.
        assertEquals("42", first.getStringExtra("id"));
        assertEquals("com.mail", first.getStringExtra("package"));
        assertEquals("Bob", first.getStringExtra("title"));
        assertEquals("Lunch?", first.getStringExtra("text"));
        // postTime carries the post time given to the StatusBarNotification constructor, 1234.
        assertEquals(1234L, first.getLongExtra("postTime", 0));
        assertEquals(8, ((Bitmap) first.getParcelableExtra("icon")).getWidth());
        assertEquals(open, first.getParcelableExtra("pendingIntent"));
        assertEquals("7", sent.get(1).getStringExtra("id"));
        // Without a large icon the "icon" extra is absent, so getParcelableExtra returns null.
        assertNull(sent.get(1).getParcelableExtra("icon"));
    }
}
