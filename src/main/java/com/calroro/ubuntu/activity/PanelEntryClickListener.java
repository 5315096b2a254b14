/*
 * Dispatches taps on the settings panel's entries by view id. The colors and PIN entries open
 * activities for a result, which MainActivity tells apart by REQUEST_COLORS and REQUEST_SET_PIN.
 * The themes, apps, live wallpaper and lock screen entries go through openScreen with a screen
 * name. A tap on any other id does nothing.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.sublime.launcher.ubuntu.R;

/**
 * Opens the screen a settings panel entry names.
 */
class PanelEntryClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PanelEntryClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_notification_settings) {
            // This opens the system screen where the user grants notification access, which
            // NotificationService needs before it receives anything.
            this.mainActivity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } else if (id == R.id.tv_colors) {
            this.mainActivity.startActivityForResult(new Intent(this.mainActivity, ColorsActivity.class), MainActivity.REQUEST_COLORS);
        } else if (id == R.id.tv_themes) {
            this.mainActivity.openScreen("Themes");
        } else if (id == R.id.tv_apps) {
            this.mainActivity.openScreen("Apps");
        } else if (id == R.id.tv_live_wallpapers) {
            this.mainActivity.openScreen("LiveWallpaper");
        } else if (id == R.id.tv_app_lock_screens) {
            this.mainActivity.openScreen("AppLockScreen");
        } else if (id == R.id.tv_change_pin) {
            // Changes the stored PIN, or sets one as the lock toggles do when none is stored.
            this.mainActivity.startActivityForResult(new Intent(this.mainActivity, HideAppSetPin.class)
                    .putExtra("isSetPin", this.mainActivity.sharedPreferences.getString("hideAppPin", "").isEmpty()), MainActivity.REQUEST_SET_PIN);
            // This must follow the start call, because overridePendingTransition only affects the
            // transition that was just started.
            this.mainActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        }
    }
}
