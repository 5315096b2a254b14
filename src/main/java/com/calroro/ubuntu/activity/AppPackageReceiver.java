/*
 * Reloads the launcher's app list when a package is installed or removed, passing true to loadApps
 * for an install broadcast and false for a removal.
 */
package com.calroro.ubuntu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppPackageReceiver extends BroadcastReceiver {
   final MainActivity mainActivity;

   AppPackageReceiver(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void onReceive(Context context, Intent intent) {
      // An action that matches neither check is ignored.
      if (intent.getAction().matches("android.intent.action.PACKAGE_ADDED")) {
         this.mainActivity.loadApps(true);
      }

      if (intent.getAction().matches("android.intent.action.PACKAGE_REMOVED")) {
         this.mainActivity.loadApps(false);
      }

   }
}
