/*
 * Shares the file browser's selected file through a chooser, then ends selection and cut/copy mode
 * and closes the popup. Up to Android N the file is passed as a file Uri. Later versions get a
 * content Uri from the FileProvider registered under the package name plus .fileprovider. If no
 * file is selected, a toast asks for one.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class ShareFileClickListener implements View.OnClickListener {
   final FileBrowserActivity fileBrowser;
   final PopupWindow pw;

   ShareFileClickListener(FileBrowserActivity fileBrowser, PopupWindow pw) {
      this.fileBrowser = fileBrowser;
      this.pw = pw;
   }

   public void onClick(View view) {
      try {
         if (this.fileBrowser.file != null) {
            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType("text/plain");
            Uri screenshotUri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
               screenshotUri = Uri.fromFile(this.fileBrowser.file);
            } else {
               screenshotUri = FileProvider.getUriForFile(this.fileBrowser.mcontext, this.fileBrowser.mcontext.getPackageName() + ".fileprovider", this.fileBrowser.file);
            }

            sharingIntent.putExtra("android.intent.extra.STREAM", screenshotUri);
            this.fileBrowser.startActivity(Intent.createChooser(sharingIntent, "Share!"));
         } else {
            Toast.makeText(this.fileBrowser.mcontext, "Please select a file to share", Toast.LENGTH_SHORT).show();
         }
      } catch (IllegalArgumentException e) {
         Toast.makeText(this.fileBrowser.mcontext, "Unable to share file.!", Toast.LENGTH_LONG).show();
      }

      this.fileBrowser.adapter.isSelectable = false;
      this.fileBrowser.cutCopyFlag = false;
      this.fileBrowser.adapter.notifyDataSetChanged();
      this.pw.dismiss();
   }
}
