/*
 * Recalculates the launcher grid size on the activity held by its LauncherSettingsCloseTask
 * parent.
 */
package com.calroro.ubuntu.activity;

class RefreshGridRunnable implements Runnable {
   final LauncherSettingsCloseTask parent;

   RefreshGridRunnable(LauncherSettingsCloseTask parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.mainActivity.refreshGridSize();
   }
}
