/*
 * Guards the show-hidden-apps toggle with the pin stored under "hideAppPin". Turning it on with a
 * pin set, or turning it off, opens a PinDialog that is given the toggle. Turning it on with no
 * pin unchecks the toggle and starts HideAppSetPin for a result.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.calroro.ubuntu.dialogs.PinDialog;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

class HideAppsToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivityInitTask initTask;

    final ToggleButton cbHideApps;

    HideAppsToggleListener(MainActivityInitTask initTask, ToggleButton toggleButton) {
        this.initTask = initTask;
        this.cbHideApps = toggleButton;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A value matching the stored setting means nothing changed. This also stops the second
        // callback that setChecked(false) below fires with false, because the stored value is
        // false on that path.
        if (LockUtils.getShowHiddenApps(this.initTask.activity) == isChecked) {
            return;
        }
        // This test is false only when isChecked is true and a non-empty pin is stored; that case
        // skips the block and goes to the show-apps dialog at the bottom.
        if (!isChecked || this.initTask.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
            // Inside the outer block this passes only when unchecking. Checking with an empty pin
            // fails it and falls through to pin setup.
            if (!isChecked || !this.initTask.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                if (!isChecked) {
                    // isChecked is always false here, so hiding always marks the app list for
                    // reload before the dialog opens.
                    LockUtils.setReloadApps(this.initTask.activity, true);
                }
                PinDialog pinDialog = new PinDialog(this.initTask.activity, this.initTask.activity.sharedPreferences, this.cbHideApps, true, "Please enter your pin to hide the hidden apps.", isChecked);
                pinDialog.showDialog();
                return;
            }
            // No pin set yet: ask the user to create one first
            this.cbHideApps.setChecked(false);
            // REQUEST_SET_PIN returns the pin setup result to MainActivity.
            this.initTask.activity.startActivityForResult(new Intent(this.initTask.activity, HideAppSetPin.class).putExtra("isSetPin", true), MainActivity.REQUEST_SET_PIN);
            this.initTask.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            return;
        }
        // The state passed here is a literal true, since this path is reached only when isChecked
        // is true.
        PinDialog pinDialog = new PinDialog(this.initTask.activity, this.initTask.activity.sharedPreferences, this.cbHideApps, true, "Please enter your pin to show the hidden apps.", true);
        pinDialog.showDialog();
    }
}
