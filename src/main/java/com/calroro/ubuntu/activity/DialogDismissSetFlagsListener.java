/*
 * When a dialog closes, calls setFlags on the file browser's context, which the cast requires to
 * be a MainActivity.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

class DialogDismissSetFlagsListener implements android.content.DialogInterface.OnDismissListener {
   final FileBrowserActivity fileBrowser;

   DialogDismissSetFlagsListener(FileBrowserActivity fileBrowser) {
      this.fileBrowser = fileBrowser;
   }

   public void onDismiss(DialogInterface dialogInterface) {
      ((MainActivity)this.fileBrowser.mcontext).setFlags();
   }
}
