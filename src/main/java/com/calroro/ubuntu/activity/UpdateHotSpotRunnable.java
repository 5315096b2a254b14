/*
 * Runnable that asks the main activity to refresh its mobile data and hotspot state.
 */
package com.calroro.ubuntu.activity;

class UpdateHotSpotRunnable implements Runnable {
   final MainActivity mainActivity;

   UpdateHotSpotRunnable(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void run() {
      this.mainActivity.updateDataAndHotSpot();
   }
}
