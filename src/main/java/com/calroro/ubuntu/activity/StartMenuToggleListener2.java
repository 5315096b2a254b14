/*
 * Toggles the start menu. An open settings menu is hidden first; then the start menu is either
 * opened through a MenuCountDownTimer or hidden if it is already shown.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class StartMenuToggleListener2 implements android.view.View.OnClickListener {
   final MainActivityInitTask parent;

   StartMenuToggleListener2(MainActivityInitTask parent) {
      this.parent = parent;
   }

   public void onClick(View view) {
      int delay = 0;
      if (this.parent.activity.ll_launcher_settings.getVisibility() == View.VISIBLE) {
         this.parent.activity.hideLauncherSettingsMenu();
         // The 250 ms delay goes to the timer only when the settings menu had to be closed;
         // otherwise the timer gets 0.
         delay = 250;
      }

      if (this.parent.activity.startMenu.getVisibility() == View.GONE) {
         (new MenuCountDownTimer(this, delay, 100L)).start();
      } else {
         this.parent.activity.hideMenu();
      }

   }
}
