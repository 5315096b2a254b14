/*
 * Writes the temperature-unit switch straight through to LockUtils. Checked stores Fahrenheit as
 * true and unchecked stores false, with no confirmation and no comparison against the previous
 * value.
 */
package com.calroro.ubuntu.activity;

import android.widget.CompoundButton;

import com.calroro.ubuntu.util.LockUtils;

class FahrenheitToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivityInitTask initTask;

    FahrenheitToggleListener(MainActivityInitTask initTask) {
        this.initTask = initTask;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            LockUtils.setFahrenheitUnit(this.initTask.activity, true);
        } else {
            LockUtils.setFahrenheitUnit(this.initTask.activity, false);
        }
    }
}
