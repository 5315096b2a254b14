package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.models.FileItem;
import com.calroro.ubuntu.tasks.PasteTask;
import com.calroro.ubuntu.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * One step of moving selected entries into the Recycle Bin, driven by callbackMove after each
 * PasteTask.
 */
class MoveNextFileRunnable implements Runnable {
    final ExplorerLoadCallback callback;

    MoveNextFileRunnable(ExplorerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<FileItem> selectedFileEnteries = this.callback.fileBrowser.selectedFileEnteries;
        if (selectedFileEnteries != null) {
            if (this.callback.fileBrowser.selectedFileEnteries.size() != 0) {
                File mFile = this.callback.fileBrowser.selectedFileEnteries.get(0).getPath();
                this.callback.fileBrowser.selectedFileEnteries.remove(0);
                // The Recycle Bin itself is never moved into itself; skip to the next entry
                if (mFile.getName().equals("Recycle Bin")) {
                    FileBrowserActivity fileBrowserActivity = this.callback.fileBrowser;
                    // onSuccess() advances the loop with no PasteTask started for this entry.
                    fileBrowserActivity.callbackMove.onSuccess();
                } else {
                    // Mode 1 is the same value the paste loop uses when isCut is set.
                    AppUtils.setPasteSrcFile(mFile, 1);
                    FileBrowserActivity fileBrowserActivity2 = this.callback.fileBrowser;
                    new PasteTask(fileBrowserActivity2, AppUtils.getPasteMode(), fileBrowserActivity2.callbackMove).execute(new File[]{this.callback.fileBrowser.RecycleBin});
                }
            } else {
                // An empty list ends the loop, and the completion step runs 500 ms later.
                this.callback.fileBrowser.thisPcLayout.postDelayed(new MoveCompleteRunnable(this), 500);
            }
        }
    }
}
