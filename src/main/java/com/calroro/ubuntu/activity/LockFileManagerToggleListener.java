/*
 * Guards the file-manager lock toggle with the same "hideAppPin" pin that the hidden-apps toggle
 * uses. Locking with a pin set, and unlocking, both go through a PinDialog given the toggle and
 * the target state. Locking with no pin unchecks the toggle and opens HideAppSetPin for a result.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.calroro.ubuntu.dialogs.PinDialog;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

class LockFileManagerToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivityInitTask initTask;

    final ToggleButton cbLockFileManager;

    LockFileManagerToggleListener(MainActivityInitTask initTask, ToggleButton toggleButton) {
        this.initTask = initTask;
        this.cbLockFileManager = toggleButton;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Returning when the stored lock state already matches also absorbs the second callback
        // caused by setChecked(false) below.
        if (LockUtils.getLockFileManager(this.initTask.activity) == isChecked) {
            return;
        }
        // This test is false only when locking with a pin set, which jumps to the lock dialog at
        // the end.
        if (!isChecked || this.initTask.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
            // Inside the outer block this passes only when unchecking; checking with an empty pin
            // fails it and falls through to pin setup.
            if (!isChecked || !this.initTask.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                // The fourth argument is false here and in the lock dialog below, whereas the
                // hidden-apps toggle passes true.
                PinDialog pinDialog = new PinDialog(this.initTask.activity, this.initTask.activity.sharedPreferences, this.cbLockFileManager, false, "Please enter your pin to unlock file manager", isChecked);
                pinDialog.showDialog();
                return;
            }
            // No pin set yet: ask the user to create one first
            this.cbLockFileManager.setChecked(false);
            // Uses the same request code as the hidden-apps toggle.
            this.initTask.activity.startActivityForResult(new Intent(this.initTask.activity, HideAppSetPin.class).putExtra("isSetPin", true), MainActivity.REQUEST_SET_PIN);
            this.initTask.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            return;
        }
        PinDialog pinDialog = new PinDialog(this.initTask.activity, this.initTask.activity.sharedPreferences, this.cbLockFileManager, false, "Please enter your pin to lock file manager", true);
        pinDialog.showDialog();
    }
}
