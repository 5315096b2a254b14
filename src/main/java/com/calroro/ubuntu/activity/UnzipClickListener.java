/*
 * Handles the popup's unzip action. When a file and a current directory are both set, it starts an
 * UnzipTask for the file with that directory as its argument. In every case it then closes the
 * popup, relists the directory and leaves selection mode.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.calroro.ubuntu.tasks.UnzipTask;

import java.io.File;

class UnzipClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow popupWindow;

    UnzipClickListener(FileBrowserActivity fileBrowserActivity, PopupWindow popupWindow) {
        this.fileBrowser = fileBrowserActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // A null file or a null directory shows a toast instead of starting the task.
        if (this.fileBrowser.file == null || this.fileBrowser.currentDir == null) {
            Toast.makeText(this.fileBrowser.mcontext, "Please select a compressed file to unzip",
                    Toast.LENGTH_SHORT).show();
        } else {
            new UnzipTask(this.fileBrowser, this.fileBrowser.file).execute(new File[]{this.fileBrowser.currentDir});
        }
        this.popupWindow.dismiss();
        // Runs after both branches, so the list is refreshed and leaves selection mode even when
        // nothing was started.
        this.fileBrowser.listContents(this.fileBrowser.currentDir);
        this.fileBrowser.adapter.isSelectable = false;
        this.fileBrowser.adapter.notifyDataSetChanged();
    }
}
