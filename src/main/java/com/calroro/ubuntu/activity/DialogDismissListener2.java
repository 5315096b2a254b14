/*
 * Dialog button handler that just dismisses the dialog it is attached to, whichever button index
 * was pressed.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

class DialogDismissListener2 implements android.content.DialogInterface.OnClickListener {
   final FileBrowserActivity fileBrowser;

   DialogDismissListener2(FileBrowserActivity fileBrowser) {
      this.fileBrowser = fileBrowser;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
   }
}
