/*
 * After the popup closes, schedules setFlags on the main activity 600 ms later through the grid
 * layout.
 */
package com.calroro.ubuntu.activity;

import android.widget.PopupWindow;

class PopupDismissSetFlagsListener implements android.widget.PopupWindow.OnDismissListener {
   final MainActivity mainActivity;

   PopupDismissSetFlagsListener(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void onDismiss() {
      this.mainActivity.grid_layout.postDelayed(new SetFlagsRunnable(this), 600L);
   }
}
