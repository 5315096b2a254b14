/*
 * Saves the push-notification switch to LockUtils on every check change. It passes true when
 * checked and false when unchecked, with no comparison against the stored value and no dialog.
 */
package com.calroro.ubuntu.activity;

import android.widget.CompoundButton;

import com.calroro.ubuntu.util.LockUtils;

class PushNotiToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivityInitTask initTask;

    PushNotiToggleListener(MainActivityInitTask initTask) {
        this.initTask = initTask;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            LockUtils.setPushNotiEnabled(this.initTask.activity, true);
        } else {
            LockUtils.setPushNotiEnabled(this.initTask.activity, false);
        }
    }
}
