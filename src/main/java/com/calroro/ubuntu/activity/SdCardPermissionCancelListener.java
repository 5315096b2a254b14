/*
 * Dialog button handler that starts the SD-card permission request through AppUtils, then cancels
 * the dialog, which also fires any cancel listener set on it.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

import com.calroro.ubuntu.util.AppUtils;

class SdCardPermissionCancelListener implements DialogInterface.OnClickListener {
   final FileBrowserActivity fileBrowser;

   SdCardPermissionCancelListener(FileBrowserActivity fileBrowser) {
      this.fileBrowser = fileBrowser;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      AppUtils.getSDCardPermission(this.fileBrowser.mcontext);
      dialogInterface.cancel();
   }
}
