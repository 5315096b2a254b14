/*
 * Writes the whole desktop folder app list into the DAO in one bulk insert. It runs on its own
 * thread after the table has been emptied.
 */
package com.calroro.ubuntu.activity;

class SaveDesktopFolderAppsRunnable implements Runnable {
   final RemoveFolderAppClickListener parent;

   SaveDesktopFolderAppsRunnable(RemoveFolderAppClickListener parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.mainActivity.desktopFolderAppsDAO.bulkInsert(this.parent.mainActivity.desktopFolderAppList);
   }
}
