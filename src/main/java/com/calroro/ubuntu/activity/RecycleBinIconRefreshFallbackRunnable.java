/*
 * Posted after a folder is made without the SD-card checks. It refreshes the recycle bin icon and
 * hides the soft keyboard.
 */
package com.calroro.ubuntu.activity;

class RecycleBinIconRefreshFallbackRunnable implements Runnable {
   final CreateFolderClickListener parent;

   RecycleBinIconRefreshFallbackRunnable(CreateFolderClickListener parent) {
      this.parent = parent;
   }

   public void run() {
      ((MainActivity)this.parent.fileBrowser.getActivity()).changeRecycleBinIcon();
      this.parent.fileBrowser.hideSoftKeyboard();
   }
}
