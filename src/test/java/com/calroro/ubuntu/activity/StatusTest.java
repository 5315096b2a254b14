/*
 * Checks that the home screen's status bar follows system broadcasts: battery, Wi-Fi, Bluetooth,
 * airplane mode, and the app's own notification broadcast that badges desktop icons. Each test
 * starts MainActivity through MainActivityTest.start, sends an intent through send, and reads the
 * resulting view state. Icons are compared by the resource id their drawable was created from.
 */
package com.calroro.ubuntu.activity;

import static com.calroro.ubuntu.activity.MainActivityTest.install;
import static com.calroro.ubuntu.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sublime.launcher.ubuntu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import launcher.items.DesktopItem;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private static void send(MainActivity activity, Intent intent) {
        // Idling the main looper after sending runs the registered receivers, so the assertions
        // that follow see their effect.
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shownResource(ImageView view) {
        // Works only for drawables loaded from a resource, whose id the Robolectric shadow
        // records. This lets icons be compared without comparing pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theBatteryShowsItsLevelAndCharging() {
        MainActivity activity = start();
        // Level 40 over scale 100 gives "40%". A plugged value of 1 is BATTERY_PLUGGED_AC, which
        // selects the charging icon.
        send(activity, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 100).putExtra("plugged", 1));
        assertEquals("40%", ((TextView) activity.findViewById(R.id.tv_battery)).getText().toString());
        assertEquals(R.drawable.ic_battery_charging, shownResource((ImageView) activity.findViewById(R.id.iv_battery)));
    }

    @Test
    public void wifiShowsItsLevelWhileConnectedAndOffOtherwise() {
        MainActivity activity = start();
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        send(activity, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        // With a CONNECTED NetworkInfo the check is only that the icon is not the off icon; which
        // level icon appears is not checked.
        assertNotEquals(R.drawable.ic_wifi_off, shownResource(activity.iv_wifi));

        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 1, 0, true, NetworkInfo.State.DISCONNECTED);
        send(activity, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, lost));
        assertEquals(R.drawable.ic_wifi_off, shownResource(activity.iv_wifi));
        // On disconnect the Wi-Fi text is emptied as well as the icon switched to off.
        assertEquals("", activity.tv_wifi.getText().toString());
    }

    @Test
    public void bluetoothAndAirplaneIconsFollowTheirState() {
        MainActivity activity = start();
        // Bluetooth starts hidden. ACTION_STATE_CHANGED is sent with no extras, so the icon
        // becoming visible must come from the adapter's own enabled state.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_bluetooth).getVisibility());
        BluetoothAdapter.getDefaultAdapter().enable();
        send(activity, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bluetooth).getVisibility());

        // The airplane broadcast likewise carries no state extra. The icon follows the
        // AIRPLANE_MODE_ON global setting written just before.
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        send(activity, new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_airplane).getVisibility());
    }

    @Test
    public void aNotificationBadgesItsAppIconOnceASecond() throws Exception {
        install("com.example.chat", "Chat");
        MainActivity activity = start();
        // The test expects the new shortcut at index 3 of desktopItems. A change to the default
        // desktop items would move it.
        activity.addShortcut(new DesktopItem("Chat", "AppIcon", "com.example.chat", "com.example.chat.Main", false));
        Intent posted = new Intent(MainActivity.NOTIFICATION_ACTION).putExtra("id", "7")
                .putExtra("package", "com.example.chat").putExtra("title", "Hi").putExtra("postTime", 1000L)
                .putExtra("icon", Bitmap.createBitmap(new int[]{Color.BLUE, Color.CYAN, Color.BLUE, Color.CYAN}, 2, 2, Bitmap.Config.ARGB_8888));
        send(activity, posted);
        // Reposting the same id 500 ms later (1000 to 1500) leaves notiCount at 1. The third post
        // at 2600 is 1100 ms after the last one and raises it to 2.
        send(activity, posted.putExtra("postTime", 1500L));
        // The badge colour appears asynchronously. The loop polls at most 200 times, sleeping 10
        // ms and idling the looper each pass, until notiColor is non-zero.
        for (int i = 0; i < 200 && activity.desktopItems.get(3).notiColor == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.desktopItems.get(3).notiCount);
        assertNotEquals(0, activity.desktopItems.get(3).notiColor);
        // A pending notification also switches the start button to its notification icon.
        assertEquals(R.drawable.ic_start_noti, shownResource(activity.start));

        send(activity, posted.putExtra("postTime", 2600L));
        assertEquals(2, activity.desktopItems.get(3).notiCount);
    }
}
