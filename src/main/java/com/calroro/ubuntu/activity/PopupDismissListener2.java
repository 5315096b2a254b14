/*
 * On popup dismissal, posts a runnable to the grid layout that calls setFlags on the activity 600
 * ms later.
 */
package com.calroro.ubuntu.activity;

import android.widget.PopupWindow;

class PopupDismissListener2 implements android.widget.PopupWindow.OnDismissListener {
   final MainActivity mainActivity;

   PopupDismissListener2(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void onDismiss() {
      this.mainActivity.grid_layout.postDelayed(new PopupDismissSetFlagsRunnable2(this), 600L);
   }
}
