/*
 * Hides the start menu and clears any running animation on it. If a search bar exists it is
 * emptied, so the menu reopens without the old query.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class HideStartMenuRunnable implements Runnable {
   final MainActivity mainActivity;

   HideStartMenuRunnable(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void run() {
      this.mainActivity.startMenu.setVisibility(View.GONE);
      if (this.mainActivity.searchBar != null) {
         this.mainActivity.searchBar.setText("");
      }

      this.mainActivity.startMenu.clearAnimation();
   }
}
