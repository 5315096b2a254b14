/*
 * Delayed step posted by PopupDismissSetFlagsListener that calls setFlags on the main activity.
 */
package com.calroro.ubuntu.activity;

class SetFlagsRunnable implements Runnable {
   final PopupDismissSetFlagsListener parent;

   SetFlagsRunnable(PopupDismissSetFlagsListener parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.mainActivity.setFlags();
   }
}
