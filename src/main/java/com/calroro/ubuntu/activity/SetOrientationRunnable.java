package com.calroro.ubuntu.activity;

class SetOrientationRunnable implements Runnable {
   final MainActivity mainActivity;

   SetOrientationRunnable(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   /**
    * 2 is SCREEN_ORIENTATION_USER, so the user's rotation preference decides.
    */
   public void run() {
      this.mainActivity.setRequestedOrientation(2);
   }
}
