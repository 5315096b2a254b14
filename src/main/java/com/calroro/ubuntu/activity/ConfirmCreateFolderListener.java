/*
 * Confirms a pending folder creation from a popup, then leaves selection mode, relists the current
 * directory and closes the popup.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmCreateFolderListener implements android.view.View.OnClickListener {
   final FileBrowserActivity fileBrowser;
   final PopupWindow pw;

   ConfirmCreateFolderListener(FileBrowserActivity fileBrowser, PopupWindow pw) {
      this.fileBrowser = fileBrowser;
      this.pw = pw;
   }

   public void onClick(View view) {
      this.fileBrowser.confirmCreateFolder();
      // Both selection flags are cleared before relisting, so the refreshed list is drawn without
      // any selection state.
      this.fileBrowser.adapter.isSelectable = false;
      this.fileBrowser.adapter.selectAll = false;
      this.fileBrowser.listContents(this.fileBrowser.currentDir);
      this.fileBrowser.adapter.notifyDataSetChanged();
      this.pw.dismiss();
   }
}
