/*
 * Delayed step posted by PopupDismissListener2 that calls setFlags on its parent's activity.
 */
package com.calroro.ubuntu.activity;

class PopupDismissSetFlagsRunnable2 implements Runnable {
   final PopupDismissListener2 parent;

   PopupDismissSetFlagsRunnable2(PopupDismissListener2 parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.mainActivity.setFlags();
   }
}
