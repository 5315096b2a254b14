/*
 * Inflates its own battery layout into itself and refreshes two text views from whatever
 * battery-changed intent its owner passes in.
 */
package com.calroro.ubuntu.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sublime.launcher.ubuntu.R;

/**
 * The widgets drawer's battery page: the charge level and whether it is charging.
 */
public class BatteryWidget extends LinearLayout {
    private final TextView tvLevel;
    private final TextView tvStatus;

    public BatteryWidget(Context context) {
        super(context);
        // With attachToRoot set to true, the inflated children sit directly under this view, so
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.widget_battery, this, true);
        this.tvLevel = (TextView) findViewById(R.id.tv_battery_level);
        this.tvStatus = (TextView) findViewById(R.id.tv_battery_status);
    }

    /**
     * Shows the state a battery-changed broadcast carries.
     */
    public void batteryInfo(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // EXTRA_SCALE is the level's maximum, so the default of 100 makes a missing scale read the
        // level as a percentage already.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full status gets the charging text, the same as charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // Multiplying before the integer division keeps precision: level 45 of scale 50 gives 4500
        // / 50 = 90.
        this.tvLevel.setText(getContext().getString(R.string.battery_level, level * 100 / scale));
        this.tvStatus.setText(charging ? R.string.battery_charging : R.string.battery_not_charging);
    }
}
