/*
 * Delayed step posted by PopupDismissListener that calls setFlags on its parent's activity.
 */
package com.calroro.ubuntu.activity;

class PopupDismissSetFlagsRunnable implements Runnable {
   final PopupDismissListener parent;

   PopupDismissSetFlagsRunnable(PopupDismissListener parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.mainActivity.setFlags();
   }
}
