/*
 * Opens the file operations popup anchored to the stored view, then dismisses the popup that was
 * tapped, so only the new popup stays open.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;

class FileOperationsClickListener implements View.OnClickListener {
   final FileBrowserActivity fileBrowser;
   final View anchorView;
   final PopupWindow pw;

   FileOperationsClickListener(FileBrowserActivity fileBrowser, View anchorView, PopupWindow pw) {
      this.fileBrowser = fileBrowser;
      this.anchorView = anchorView;
      this.pw = pw;
   }

   public void onClick(View view) {
      this.fileBrowser.fileOperationsPopup(this.anchorView);
      this.pw.dismiss();
   }
}
