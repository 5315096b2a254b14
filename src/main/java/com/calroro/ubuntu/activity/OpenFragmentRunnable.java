/*
 * Opens the app held in MainActivity's pending attributes inside the fragment area. If no fragment
 * exists yet and LockUtils reports a lock, an AppLockDialog is shown instead. Otherwise a fragment
 * transaction runs, the grid is hidden, the fragment layout is shown and the opened folder is
 * marked as selected. The pending attributes are cleared afterwards, so a second run opens
 * nothing.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import com.calroro.ubuntu.dialogs.AppLockDialog;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

class OpenFragmentRunnable implements Runnable {
   final MainActivity mainActivity;

   OpenFragmentRunnable(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void run() {
      if (this.mainActivity.attributes != null) {
         if (this.mainActivity.myFrag == null) {
            if (LockUtils.getLockFileManager(this.mainActivity)) {
               (new AppLockDialog(this.mainActivity, this.mainActivity.attributes, this.mainActivity.sharedPreferences)).showDialog();
            } else {
               this.mainActivity.fragmentTransaction(this.mainActivity.attributes.name, this.mainActivity.attributes.pkg);
               this.mainActivity.grid_layout.setVisibility(View.GONE);
               this.mainActivity.fragment_layout.setVisibility(View.VISIBLE);
               this.mainActivity.folder_opened.setBackgroundResource(R.drawable.select_box);
            }
         } else {
            this.mainActivity.fragmentTransaction(this.mainActivity.attributes.name, this.mainActivity.attributes.pkg);
            this.mainActivity.grid_layout.setVisibility(View.GONE);
            this.mainActivity.fragment_layout.setVisibility(View.VISIBLE);
            this.mainActivity.folder_opened.setBackgroundResource(R.drawable.select_box);
         }

         // Cleared even when the lock dialog was shown, because that dialog was handed the
         // attributes object directly.
         this.mainActivity.attributes = null;
      }

   }
}
