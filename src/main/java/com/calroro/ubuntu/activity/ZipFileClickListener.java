/*
 * Builds a zip of files from the file browser and hands it to ZipFilesTask with the current
 * directory. The zip is named Zipped- followed by a time stamp. When the browser's file is a
 * directory, its direct children are zipped; when it is a file, the browser gathers all selected
 * entries and those are zipped. With no file set, a toast asks for a choice. In every case the
 * popup closes, the directory is relisted, and selection and cut/copy mode end.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.calroro.ubuntu.tasks.ZipFilesTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ZipFileClickListener implements View.OnClickListener {
   final FileBrowserActivity fileBrowser;
   final PopupWindow pw;

   ZipFileClickListener(FileBrowserActivity fileBrowser, PopupWindow pw) {
      this.fileBrowser = fileBrowser;
      this.pw = pw;
   }

   public void onClick(View view) {
      if (this.fileBrowser.file != null) {
         if (this.fileBrowser.file.isDirectory()) {
            File[] files = this.fileBrowser.file.listFiles();
            // listFiles returns null if the folder cannot be read; nothing is then zipped and no
            // message appears.
            if (files != null) {
               List<String> s = new ArrayList<>();

               for(int i = 0; i < files.length; ++i) {
                  s.add(files[i].toString());
               }

               String[] filesList = s.toArray(new String[s.size()]);
               Calendar c = Calendar.getInstance();
               // The pattern gives 14 digits, from year down to second, so the name becomes
               // Zipped- plus those digits plus .zip.
               SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
               String strDate = sdf.format(c.getTime());
               String output = "Zipped-" + strDate + ".zip";
               (new ZipFilesTask(this.fileBrowser, filesList, output)).execute(new File[]{this.fileBrowser.currentDir});
            }
         } else if (this.fileBrowser.file.isFile()) {
            // getSelectedFiles fills selectedFileEnteries, which is read next; an empty result
            // produces the toast below.
            this.fileBrowser.getSelectedFiles();
            if (this.fileBrowser.selectedFileEnteries.size() != 0) {
               String[] filesList = new String[this.fileBrowser.selectedFileEnteries.size()];

               for(int i = 0; i < this.fileBrowser.selectedFileEnteries.size(); ++i) {
                  filesList[i] = this.fileBrowser.selectedFileEnteries.get(i).getPath().getPath();
               }

               Calendar c = Calendar.getInstance();
               SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
               String strDate = sdf.format(c.getTime());
               String output = "Zipped-" + strDate + ".zip";
               (new ZipFilesTask(this.fileBrowser, filesList, output)).execute(new File[]{this.fileBrowser.currentDir});
            } else {
               Toast.makeText(this.fileBrowser.mcontext, "Please select a file/folder to compress", Toast.LENGTH_SHORT).show();
            }
         }
      } else {
         Toast.makeText(this.fileBrowser.mcontext, "Please select a file/folder to compress", Toast.LENGTH_SHORT).show();
      }

      // These steps run whether or not a zip task was started.
      this.pw.dismiss();
      this.fileBrowser.listContents(this.fileBrowser.currentDir);
      this.fileBrowser.adapter.isSelectable = false;
      this.fileBrowser.cutCopyFlag = false;
      this.fileBrowser.adapter.notifyDataSetChanged();
   }
}
