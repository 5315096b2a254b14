/*
 * Feeds RemoteMessage bundles straight to MyFirebaseMessagingService.onMessageReceived and
 * inspects the default shared preferences and posted notifications. A "screen" value is saved
 * under "screen" and posts a notification that opens MainActivity. A "count" is saved as
 * "themeCount" without any notification. A message with neither, or any message while
 * "isPushNotiEnabled" is false, posts nothing.
 */
package com.calroro.ubuntu.fireBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.calroro.ubuntu.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a freshly set-up
     * service.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
    private final NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * RemoteMessage reads the gcm.n keys as the notification part. Data comes in key, value pairs,
     * so an odd count makes data[i + 1] throw.
     */
    private static RemoteMessage message(boolean withNotification, String... data) {
        Bundle bundle = new Bundle();
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "New themes");
            bundle.putString("gcm.n.body", "Have a look");
        }
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void aMessageWithAScreenPostsANotificationThatOpensTheHomeScreen() throws Exception {
        service.onMessageReceived(message(true, "screen", "Themes"));

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Themes", preferences.getString("screen", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aCountIsStoredAndTheOtherMessagesPostNothing() {
        service.onMessageReceived(message(true, "count", "5"));
        assertEquals("5", preferences.getString("themeCount", null));

        service.onMessageReceived(message(true));
        // commit writes synchronously, so the very next message already sees notifications
        // disabled.
        preferences.edit().putBoolean("isPushNotiEnabled", false).commit();
        service.onMessageReceived(message(true, "screen", "Themes"));

        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // While disabled, a screen message is not even saved.
        assertNull(preferences.getString("screen", null));
    }
}
