/*
 * Robolectric tests of the launcher settings. HideAppSetPin sets or changes the PIN stored as
 * hideAppPin in shared preferences. MainActivity keeps hidden start-menu apps and a locked file
 * manager behind that PIN, and stores the push and temperature toggles through LockUtils.
 * pinScreen fills the three PIN fields and presses done; enterPin answers the PIN dialog
 * MainActivity shows.
 */
package com.calroro.ubuntu.activity;

import static com.calroro.ubuntu.activity.MainActivityTest.install;
import static com.calroro.ubuntu.activity.MainActivityTest.labels;
import static com.calroro.ubuntu.activity.MainActivityTest.start;
import static com.calroro.ubuntu.activity.MainActivityTest.waitForApps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsTest {

    /**
     * isSetPin true sets a first PIN. With false it changes the PIN, which needs the old one.
     */
    private static HideAppSetPin pinScreen(boolean isSetPin, String old, String pin, String confirm) {
        HideAppSetPin screen = Robolectric.buildActivity(HideAppSetPin.class,
                new Intent().putExtra("isSetPin", isSetPin)).setup().get();
        screen.et_enter_old_pin.setText(old);
        screen.et_enter_pin.setText(pin);
        screen.et_confirm_pin.setText(confirm);
        screen.findViewById(R.id.tv_done).performClick();
        return screen;
    }

    private static void enterPin(String pin) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) dialog.findViewById(R.id.et_pin);
        field.setText(pin);
        // Also checks that the typed digits are drawn dark, with luminance under 0.5.
        assertTrue(Color.luminance(field.getCurrentTextColor()) < 0.5f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePinIsSetThenChangedOnlyWhenTheFieldsAgree() {
        // 1234 against 1235 gives a toast and stores nothing; an empty new PIN marks its field
        // "Empty".
        HideAppSetPin screen = pinScreen(true, "", "1234", "1235");
        assertEquals("Pin doesn't match", ShadowToast.getTextOfLatestToast());
        assertNull(screen.sharedPreferences.getString("hideAppPin", null));
        assertEquals("Empty", pinScreen(true, "", "", "1234").et_enter_pin.getError());

        // A matching pair is stored and the screen finishes.
        screen = pinScreen(true, "", "1234", "1234");
        assertEquals("1234", screen.sharedPreferences.getString("hideAppPin", null));
        assertTrue(screen.isFinishing());

        // In change mode, an empty old PIN is refused with an error on its visible field. The
        // right old PIN 1234 then lets 5678 replace it.
        screen = pinScreen(false, "", "5678", "5678");
        assertEquals("Empty", screen.et_enter_old_pin.getError());
        assertEquals(View.VISIBLE, screen.et_enter_old_pin.getVisibility());
        screen = pinScreen(false, "1234", "5678", "5678");
        assertEquals("Hide app pin updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", screen.sharedPreferences.getString("hideAppPin", null));
    }

    @Test
    public void aHiddenAppComesBackOnlyBehindThePin() {
        install("com.example.notes", "Notes");
        MainActivity activity = start();
        ToggleButton showHidden = (ToggleButton) activity.findViewById(R.id.cb_hide_apps);

        // With no PIN stored, showing hidden apps opens HideAppSetPin instead, and the toggle
        // stays off.
        showHidden.performClick();
        assertEquals(HideAppSetPin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(showHidden.isChecked());
        // Change PIN asks to set a new one while none exists, and to change it once hideAppPin is
        // stored.
        activity.findViewById(R.id.tv_change_pin).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isSetPin", false));
        activity.editor.putString("hideAppPin", "1234").apply();
        activity.findViewById(R.id.tv_change_pin).performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isSetPin", true));

        GridView startMenu = (GridView) activity.findViewById(R.id.start_menu_grid);
        // The index in appList is used as the grid position, so the two orders must match.
        int notes = labels(activity.appList).indexOf("Notes");
        startMenu.getOnItemLongClickListener().onItemLongClick(startMenu, startMenu.getAdapter().getView(notes, null, startMenu), notes, notes);
        // The popup item tv_open is the one that takes Notes out of appList here.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_open).performClick();
        waitForApps(activity);
        assertFalse(labels(activity.appList).contains("Notes"));

        showHidden.performClick();
        // The right PIN reveals hidden apps. Two settings taps and 300 ms of looper time leave the
        // settings panel gone.
        enterPin("1234");
        activity.findViewById(R.id.ib_settings).performClick();
        activity.findViewById(R.id.ib_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitForApps(activity);
        assertTrue(labels(activity.appList).contains("Notes"));
        assertEquals(View.GONE, activity.ll_launcher_settings.getVisibility());
    }

    @Test
    public void theLockedFileManagerOpensOnlyWithThePin() {
        MainActivity activity = start();
        activity.editor.putString("hideAppPin", "1234").apply();
        LockUtils.setLockFileManager(activity, true);

        activity.folder_opened.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong PIN leaves the browser closed. The right one opens FileBrowserActivity and shows
        // fragment_layout.
        enterPin("0000");
        assertNull(activity.myFrag);
        activity.folder_opened.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enterPin("1234");
        assertTrue(activity.myFrag instanceof FileBrowserActivity);
        assertEquals(View.VISIBLE, activity.fragment_layout.getVisibility());
    }

    @Test
    public void pushAndTemperatureTogglesAreStored() {
        MainActivity activity = start();
        // From a fresh start, one click each turns push notifications off and Fahrenheit on.
        activity.findViewById(R.id.cb_push_noti).performClick();
        activity.findViewById(R.id.cb_temp_unit).performClick();
        assertFalse(LockUtils.getPushNotiEnabled(activity));
        assertTrue(LockUtils.getFahrenheitUnit(activity));
    }
}
