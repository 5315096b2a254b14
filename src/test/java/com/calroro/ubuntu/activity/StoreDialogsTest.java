/*
 * Checks four dialogs the home screen raises: the paid-feature offer, the default-launcher prompt,
 * PIN-guarded setting toggles and the navigation-keys confirmation. start waits for billing setup
 * and the inventory query. press answers the newest AlertDialog, typing a PIN first when one is
 * given. After each test, forgetPurchases clears the static isAdRemoved flag and the
 * InAppBillingStore state, since both are static and outlive a single activity.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.android.vending.billing.InAppBillingStore;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreDialogsTest {

    @After
    public void forgetPurchases() {
        MainActivity.isAdRemoved = false;
        InAppBillingStore.reset();
    }

    /** Starts the home screen and waits for billing setup (its own thread) and the inventory query. */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-null mBroadcastReceiver marks that setup has run. The loop waits at most 300
        // passes of 10 ms, then idles once more so the inventory query's callback runs.
        for (int i = 0; i < 300 && activity.mBroadcastReceiver == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void press(int button, String pin) {
        // Only the most recently shown dialog is reached, so press has to follow right after the
        // action that opens it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null pin skips typing, for dialogs that have no et_pin field.
        if (pin != null) {
            ((EditText) dialog.findViewById(R.id.et_pin)).setText(pin);
        }
        // Idling after the click runs the dialog's listener, and anything it posts, before the
        // assertions.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnpaidOfferUnlocksNothing() throws Exception {
        MainActivity activity = start();
        OpenAppsListClickListener pickApp = new OpenAppsListClickListener(activity, "slot", true, new PopupWindow(activity));
        // With nothing bought, the first click shows the unlock offer. Pressing OK there must
        // leave isAdRemoved false and showRemoveAdDialog true.
        pickApp.onClick(null);
        press(DialogInterface.BUTTON_POSITIVE, null);
        assertFalse(MainActivity.isAdRemoved);
        assertTrue(activity.sharedPreferences.getBoolean("showRemoveAdDialog", true));
        // Earlier started intents are cleared, so the null check proves the second click launched
        // nothing.
        shadowOf(activity).clearNextStartedActivities();
        pickApp.onClick(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anItemTheStoreOwnsRemovesAds() throws Exception {
        // Marking no_ads as owned before start makes the inventory query report it, which sets
        // isAdRemoved.
        InAppBillingStore.setOwned("no_ads");
        start();
        assertTrue(MainActivity.isAdRemoved);
    }

    @Test
    public void okOnTheDefaultLauncherPromptOpensHomeSettings() throws Exception {
        // Another HOME activity is registered before start. OK on the resulting prompt must open
        // ACTION_HOME_SETTINGS.
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = new ActivityInfo();
        otherHome.activityInfo.packageName = "com.other.home";
        otherHome.activityInfo.name = "com.other.home.Home";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), otherHome);
        MainActivity activity = start();
        shadowOf(activity).clearNextStartedActivities();
        press(DialogInterface.BUTTON_POSITIVE, null);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void onlyTheRightPinChangesALockedSetting() throws Exception {
        MainActivity activity = start();
        // With "1234" stored as the PIN, the wrong "9999" leaves the toggle off and hidden apps
        // still hidden. The right PIN turns showing on and also flags the app list for reload.
        activity.editor.putString("hideAppPin", "1234").apply();
        ToggleButton hideApps = (ToggleButton) activity.findViewById(R.id.cb_hide_apps);
        hideApps.performClick();
        press(DialogInterface.BUTTON_POSITIVE, "9999");
        assertFalse(hideApps.isChecked());
        assertFalse(LockUtils.getShowHiddenApps(activity));
        hideApps.performClick();
        press(DialogInterface.BUTTON_POSITIVE, "1234");
        assertTrue(LockUtils.getShowHiddenApps(activity));
        assertTrue(LockUtils.getReloadApps(activity));

        ToggleButton lock = (ToggleButton) activity.findViewById(R.id.cb_lock_file_manager);
        lock.performClick();
        // For the file-manager lock, the negative button cancels even with the correct PIN typed.
        // Only OK with the right PIN turns the lock on.
        press(DialogInterface.BUTTON_NEGATIVE, "1234");
        assertFalse(lock.isChecked());
        assertFalse(LockUtils.getLockFileManager(activity));
        lock.performClick();
        press(DialogInterface.BUTTON_POSITIVE, "1234");
        assertTrue(lock.isChecked());
        assertTrue(LockUtils.getLockFileManager(activity));
    }

    @Test
    public void navKeysChangeOnlyWhenConfirmed() throws Exception {
        MainActivity activity = start();
        ToggleButton navKeys = (ToggleButton) activity.findViewById(R.id.cb_nav_keys);
        // Cancelling the confirmation leaves nav keys off and unchecked. OK turns both on.
        navKeys.performClick();
        press(DialogInterface.BUTTON_NEGATIVE, null);
        assertFalse(navKeys.isChecked());
        assertFalse(LockUtils.getNavKeysEnabled(activity));
        navKeys.performClick();
        press(DialogInterface.BUTTON_POSITIVE, null);
        assertTrue(navKeys.isChecked());
        assertTrue(LockUtils.getNavKeysEnabled(activity));
    }
}
