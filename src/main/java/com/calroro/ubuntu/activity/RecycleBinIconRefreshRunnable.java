/*
 * Posted after a successful folder creation on the checked storage path. It updates the recycle
 * bin icon, then hides the keyboard.
 */
package com.calroro.ubuntu.activity;

class RecycleBinIconRefreshRunnable implements Runnable {
   final CreateFolderClickListener parent;

   RecycleBinIconRefreshRunnable(CreateFolderClickListener parent) {
      this.parent = parent;
   }

   public void run() {
      ((MainActivity)this.parent.fileBrowser.getActivity()).changeRecycleBinIcon();
      this.parent.fileBrowser.hideSoftKeyboard();
   }
}
