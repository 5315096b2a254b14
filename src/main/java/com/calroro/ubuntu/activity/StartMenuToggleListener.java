/*
 * Toggles the launcher settings menu when its button is tapped, and hides the start menu first if
 * it is showing.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class StartMenuToggleListener implements View.OnClickListener {

    final MainActivityInitTask task;

    StartMenuToggleListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Closing the start menu first keeps both menus from being open at once.
        if (task.activity.startMenu.getVisibility() == View.VISIBLE) {
            task.activity.hideMenu();
        }
        // Only GONE counts as hidden, so a VISIBLE or INVISIBLE menu is hidden again.
        if (task.activity.ll_launcher_settings.getVisibility() == View.GONE) {
            task.activity.showLauncherSettingsMenu();
        } else
            task.activity.hideLauncherSettingsMenu();
    }
}
