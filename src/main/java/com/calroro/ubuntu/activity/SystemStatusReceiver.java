/*
 * Updates the status indicators from system broadcasts. Battery changes go to the activity and to
 * any battery widget and are kept as batteryIntent. Wi-Fi state and signal changes update the
 * Wi-Fi icon and text, and Bluetooth or airplane mode changes trigger fresh checks. Each action is
 * tested separately, and an action that matches none of them does nothing.
 */
package com.calroro.ubuntu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calroro.ubuntu.util.AppUtils;

class SystemStatusReceiver extends BroadcastReceiver {
   final MainActivity mainActivity;

   SystemStatusReceiver(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void onReceive(Context context, Intent intent) {
      if (intent.getAction().matches("android.intent.action.BATTERY_CHANGED")) {
         this.mainActivity.batteryInfo(intent);
         // The latest battery broadcast is kept on the activity after it has been applied.
         this.mainActivity.batteryIntent = intent;
         if (this.mainActivity.batteryWidget != null) {
            this.mainActivity.batteryWidget.batteryInfo(intent);
         }
      }

      if (intent.getAction().matches("android.net.wifi.STATE_CHANGE")) {
         AppUtils.isWifion(intent, this.mainActivity, this.mainActivity.iv_wifi, this.mainActivity.tv_wifi);
      }

      if (intent.getAction().matches("android.net.wifi.RSSI_CHANGED")) {
         AppUtils.wifiLevel(this.mainActivity, this.mainActivity.iv_wifi);
      }

      if (intent.getAction().matches("android.bluetooth.adapter.action.STATE_CHANGED")) {
         this.mainActivity.isBluetoothOn();
      }

      if (intent.getAction().matches("android.intent.action.AIRPLANE_MODE")) {
         this.mainActivity.isAirplaneModeOn();
      }

   }
}
