/*
 * Checks two things: long-press popups on taskbar buttons, and the screen a stored preference
 * opens at start. Changing a button's app is stopped by an "Unlock Feature" dialog until no_ads is
 * owned. Once owned, the picker's result rewires the button and the choice survives a restart. The
 * @After hook resets the static purchase state between tests.
 */
package com.calroro.ubuntu.activity;

import static com.calroro.ubuntu.activity.MainActivityTest.install;
import static com.calroro.ubuntu.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.InAppBillingStore;
import com.sublime.launcher.ubuntu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskbarAppTest {

    @After
    public void forgetPurchases() {
        MainActivity.isAdRemoved = false;
        InAppBillingStore.reset();
    }

    private static View popupEntry(MainActivity activity, View button, int entry) {
        // The long click opens a popup, and the entry is looked up in the latest popup the
        // application shadow recorded.
        button.performLongClick();
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry);
    }

    @Test
    public void aTaskbarButtonsAppIsChangedOnlyOnceUnlocked() throws Exception {
        install("com.example.dialer", "Dialer");
        MainActivity activity = start();
        popupEntry(activity, activity.ib_call, R.id.tv_open).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        popupEntry(activity, activity.ib_call, R.id.tv_change).performClick();
        assertEquals("Unlock Feature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        InAppBillingStore.setOwned("no_ads");
        // StoreDialogsTest.start is used here because it waits for the inventory query, which
        // turns the owned item into the unlocked state.
        activity = StoreDialogsTest.start();
        popupEntry(activity, activity.ib_call, R.id.tv_change).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("call", picker.getStringExtra("name"));
        // The result names the slot "call", matching the extra the picker was opened with, so the
        // call button is the one rewired.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", "call")
                .putExtra("pkg", "com.example.dialer").putExtra("activity_info", "com.example.dialer.Main"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.ib_call.performClick();
        assertEquals("com.example.dialer.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity still launches the dialer, so the choice is stored and not only held by
        // the old instance.
        activity = start();
        activity.ib_call.performClick();
        assertEquals("com.example.dialer.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNamedScreenOpensAtTheNextStartAndFromThePanel() {
        // Each pair maps a stored screen name to the activity it opens. Themes and Apps share
        // ThemesActivity, and LiveWallpaper and AppLockScreen share LiveWallpaperActivity,
        // differing only by extras.
        String[][] screens = {{"Themes", "ThemesActivity"}, {"Apps", "ThemesActivity"},
                {"LiveWallpaper", "LiveWallpaperActivity"}, {"AppLockScreen", "LiveWallpaperActivity"}};
        int[] entries = {R.id.tv_themes, R.id.tv_apps, R.id.tv_live_wallpapers, R.id.tv_app_lock_screens};
        for (int i = 0; i < screens.length; i++) {
            // commit writes synchronously, so the key is stored before the second start reads it.
            // That start opens the named screen and clears the key.
            start().editor.putString("screen", screens[i][0]).commit();
            MainActivity activity = start();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.calroro.ubuntu.activity." + screens[i][1], opened.getComponent().getClassName());
            assertEquals(null, activity.sharedPreferences.getString("screen", null));
            activity.findViewById(entries[i]).performClick();
            // Comparing the extras' string forms shows the panel entry sends the same extras as
            // the launch at start.
            assertEquals(opened.getExtras().toString(), shadowOf(activity).getNextStartedActivity().getExtras().toString());
        }
    }
}
