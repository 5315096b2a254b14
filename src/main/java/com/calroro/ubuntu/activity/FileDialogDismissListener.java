/*
 * On dialog dismissal, casts the file browser's context to MainActivity and calls setFlags; a
 * context of any other type throws ClassCastException.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

class FileDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
   final FileBrowserActivity fileBrowser;

   FileDialogDismissListener(FileBrowserActivity fileBrowser) {
      this.fileBrowser = fileBrowser;
   }

   public void onDismiss(DialogInterface dialogInterface) {
      ((MainActivity)this.fileBrowser.mcontext).setFlags();
   }
}
