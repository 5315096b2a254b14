/*
 * Tap handler that opens the messaging app through the activity held by its MainActivityInitTask
 * parent.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class OpenMessageAppListener implements View.OnClickListener {
   final MainActivityInitTask parent;

   OpenMessageAppListener(MainActivityInitTask parent) {
      this.parent = parent;
   }

   public void onClick(View view) {
      this.parent.activity.openMessageApp();
   }
}
