/*
 * Handles a popup entry that lets the user pick an app. Without ad removal it shows a dialog
 * offering to unlock the feature; otherwise it opens AppsListActivity for a result, passing the
 * entry's name and taskbar flag. The popup is dismissed in both cases.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.calroro.ubuntu.dialogs.RemoveAdsDialog;

class OpenAppsListClickListener implements android.view.View.OnClickListener {
   final MainActivity mainActivity;
   final String name;
   final boolean isTaskBar;
   final PopupWindow pw;

   OpenAppsListClickListener(MainActivity mainActivity, String name, boolean isTaskBar, PopupWindow pw) {
      this.mainActivity = mainActivity;
      this.name = name;
      this.isTaskBar = isTaskBar;
      this.pw = pw;
   }

   public void onClick(View view) {
      // isAdRemoved is a static flag on MainActivity, so its value is shared across instances.
      if (!MainActivity.isAdRemoved) {
         (new RemoveAdsDialog(this.mainActivity, "Unlock Feature"
                 , "Do you want to enable this feature?"
                 , "no_ads", this.mainActivity.editor)).showDialog();
      } else {
         // REQUEST_PICK_APP marks this pick when its result comes back to MainActivity.
         mainActivity.startActivityForResult((new Intent(this.mainActivity, AppsListActivity.class)).putExtra("name", this.name).putExtra("isTaskBar", this.isTaskBar), MainActivity.REQUEST_PICK_APP);
      }

      this.pw.dismiss();
   }
}
