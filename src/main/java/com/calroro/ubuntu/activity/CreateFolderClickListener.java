/*
 * Creates a folder, named by the text field, inside the file browser's current directory when the
 * dialog's button is tapped. On Lollipop and later with external storage present, it first checks
 * write access. If access is missing and no stored grant flag is set, it asks for SD-card
 * permission and leaves the dialog open. Paths under the first external storage root are created
 * through a DocumentFile, and all other paths through AppUtils.mkDir. On success the directory is
 * relisted, and half a second later a runnable refreshes the recycle bin icon and hides the
 * keyboard.
 */
package com.calroro.ubuntu.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.support.v4.provider.DocumentFile;
import android.view.View;
import android.widget.EditText;

import com.calroro.ubuntu.util.AppUtils;

import java.io.File;

class CreateFolderClickListener implements View.OnClickListener {
   final FileBrowserActivity fileBrowser;
   final EditText et_folderName;
   final AlertDialog alertDialog;

   CreateFolderClickListener(FileBrowserActivity fileBrowser, EditText et_folderName, AlertDialog alertDialog) {
      this.fileBrowser = fileBrowser;
      this.et_folderName = et_folderName;
      this.alertDialog = alertDialog;
   }

   public void onClick(View v) {
      // Stays false unless the folder really exists afterwards, and only then is the directory
      // relisted.
      boolean success = false;
      CharSequence textfolderName = this.et_folderName.getText();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtils.externalMemoryAvailable(this.fileBrowser.mcontext)) {
         // This branch only shows the permission dialog; the name dialog stays open, so the user
         // can retry after granting access.
         if (!AppUtils.canPasteORDelete(this.fileBrowser.mcontext, this.fileBrowser.currentDir) && !this.fileBrowser.sharedPreferences.getBoolean("isSDCardPermGranted", false)) {
            if (AppUtils.getExternalStorageDirectories(this.fileBrowser.mcontext).length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               this.fileBrowser.grantSDCARDPermissionDialog((new File(AppUtils.getExternalStorageDirectories(this.fileBrowser.mcontext)[0])).getName());
            }
         } else {
            // Folders on the SD card have to be created through the storage access framework
            if (this.fileBrowser.currentDir.getAbsolutePath().startsWith(AppUtils.getExternalStorageDirectories(this.fileBrowser.mcontext)[0])) {
               DocumentFile documentFile = AppUtils.getDocumentFileIfAllowedToWrite(new File(this.fileBrowser.currentDir.getAbsolutePath()), this.fileBrowser.mcontext);
               if (documentFile != null) {
                  DocumentFile documentFile_new = documentFile.createDirectory(textfolderName.toString());
                  if (documentFile_new != null && documentFile_new.exists()) {
                     success = true;
                  }
               }
            } else {
               success = AppUtils.mkDir(this.fileBrowser.mcontext, this.fileBrowser.currentDir.getAbsolutePath(), textfolderName);
            }

            if (success) {
               this.fileBrowser.listContents(this.fileBrowser.currentDir);
               this.fileBrowser.thisPcLayout.postDelayed(new RecycleBinIconRefreshRunnable(this), 500L);
            }

            // The media scan and the dismissal run even when creation failed, so a failed attempt
            // on this path still closes the dialog.
            AppUtils.scanFolder(this.fileBrowser.mcontext, new File(this.fileBrowser.currentDir.getAbsolutePath() + File.separator + textfolderName.toString()));
            this.alertDialog.dismiss();
         }
      } else if (AppUtils.mkDir(this.fileBrowser.mcontext, this.fileBrowser.currentDir.getAbsolutePath(), textfolderName)) {
         this.fileBrowser.listContents(this.fileBrowser.currentDir);
         this.fileBrowser.thisPcLayout.postDelayed(new RecycleBinIconRefreshFallbackRunnable(this), 500L);
         AppUtils.scanFolder(this.fileBrowser.mcontext, new File(this.fileBrowser.currentDir.getAbsolutePath() + File.separator + textfolderName.toString()));
         this.alertDialog.dismiss();
      }

   }
}
