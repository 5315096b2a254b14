/*
 * Removes an app, matched by name, from the desktop folder list and from the visible folder app
 * list, then closes the popup. Only the first entry with that name is removed from each list. For
 * the desktop list, the stored table is cleared and the shortened list is written back on a new
 * thread. For the visible list, the adapter is notified.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.calroro.ubuntu.model.AppAttributes;

class RemoveFolderAppClickListener implements View.OnClickListener {
   final MainActivity mainActivity;
   final AppAttributes attributes;
   final PopupWindow pw;

   RemoveFolderAppClickListener(MainActivity mainActivity, AppAttributes attributes, PopupWindow pw) {
      this.mainActivity = mainActivity;
      this.attributes = attributes;
      this.pw = pw;
   }

   public void onClick(View view) {
      int objectIndex = -1;

      int i;
      for(i = 0; i < this.mainActivity.desktopFolderAppList.size(); ++i) {
         if (this.mainActivity.desktopFolderAppList.get(i).appName.equals(this.attributes.name)) {
            objectIndex = i;
            break;
         }
      }

      // An index of -1 means the name was not found, in which case nothing is deleted or
      // rewritten.
      if (objectIndex != -1 && objectIndex < this.mainActivity.desktopFolderAppList.size()) {
         this.mainActivity.desktopFolderAppList.remove(objectIndex);
         this.mainActivity.desktopFolderAppsDAO.deleteAll();
         // Store the remaining list again off the UI thread
         (new Thread(new SaveDesktopFolderAppsRunnable(this))).start();
      }

      objectIndex = -1;

      for(i = 0; i < this.mainActivity.folderApps.size(); ++i) {
         if (this.mainActivity.folderApps.get(i).appName.equals(this.attributes.name)) {
            objectIndex = i;
            break;
         }
      }

      if (objectIndex != -1 && objectIndex < this.mainActivity.folderApps.size()) {
         this.mainActivity.folderApps.remove(objectIndex);
         this.mainActivity.folderAppsAdapter.notifyDataSetChanged();
      }

      this.pw.dismiss();
   }
}
