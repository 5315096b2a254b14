/*
 * Tap handler that hides the start menu only while it is visible; a tap does nothing when the menu
 * is already closed.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class StartMenuHideListener implements View.OnClickListener {
   final MainActivityInitTask parent;

   StartMenuHideListener(MainActivityInitTask parent) {
      this.parent = parent;
   }

   public void onClick(View view) {
      if (this.parent.activity.startMenu.getVisibility() == View.VISIBLE) {
         this.parent.activity.hideMenu();
      }

   }
}
