/*
 * Asks for confirmation before the navigation-keys setting changes. Each real change passes the
 * toggle and the requested state to a ConfirmDialog, and this listener writes no setting itself.
 */
package com.calroro.ubuntu.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.calroro.ubuntu.dialogs.ConfirmDialog;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

class NavKeysToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivityInitTask initTask;

    final ToggleButton cbNavKeys;

    NavKeysToggleListener(MainActivityInitTask initTask, ToggleButton toggleButton) {
        this.initTask = initTask;
        this.cbNavKeys = toggleButton;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A value that already matches the stored setting is ignored, so a programmatic setChecked
        // back to the stored value opens no dialog.
        if (LockUtils.getNavKeysEnabled(this.initTask.activity) == isChecked) {
            return;
        }
        if (isChecked) {
            // The enable and disable paths differ only in the prompt string resource and the final
            // boolean flag.
            ConfirmDialog confirmDialog = new ConfirmDialog(this.initTask.activity, this.initTask.activity.getString(R.string.do_you_want_to_enable_nav_keys), this.initTask.activity.getString(R.string.confirmation), this.cbNavKeys, true);
            confirmDialog.showDialog();
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this.initTask.activity, this.initTask.activity.getString(R.string.do_you_want_to_disable_nav_keys), this.initTask.activity.getString(R.string.confirmation), this.cbNavKeys, false);
        confirmDialog.showDialog();
    }
}
