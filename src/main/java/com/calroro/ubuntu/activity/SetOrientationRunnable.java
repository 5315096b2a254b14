/*
 * Resets the main activity's requested orientation when run, replacing whatever orientation was
 * requested before.
 */
package com.calroro.ubuntu.activity;

import android.content.pm.ActivityInfo;

class SetOrientationRunnable implements Runnable {
   final MainActivity mainActivity;

   SetOrientationRunnable(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   /**
    * The user's rotation preference decides.
    */
   public void run() {
      this.mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
   }
}
