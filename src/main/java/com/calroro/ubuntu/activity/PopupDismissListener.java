/*
 * When the popup closes, waits 600 ms on the grid layout's message queue, then has the activity
 * call setFlags.
 */
package com.calroro.ubuntu.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
   final MainActivity mainActivity;

   PopupDismissListener(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void onDismiss() {
      this.mainActivity.grid_layout.postDelayed(new PopupDismissSetFlagsRunnable(this), 600L);
   }
}
