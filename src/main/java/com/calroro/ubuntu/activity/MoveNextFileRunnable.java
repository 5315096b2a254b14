/*
 * One step of moving selected entries into the recycle bin. It takes and removes the first entry
 * and pastes it into the bin with source mode 1, the mode a cut uses, handing the move callback to
 * the task. Once the list is empty, it schedules the completion step half a second later.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.tasks.PasteTask;
import com.calroro.ubuntu.util.AppUtils;

import java.io.File;

class MoveNextFileRunnable implements Runnable {
    final ExplorerLoadCallback callback;

    MoveNextFileRunnable(ExplorerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null list ends the chain without a completion message.
        if (this.callback.fileBrowser.selectedFileEnteries != null) {
            if (this.callback.fileBrowser.selectedFileEnteries.size() != 0) {
                File mFile = this.callback.fileBrowser.selectedFileEnteries.get(0).getPath();
                this.callback.fileBrowser.selectedFileEnteries.remove(0);
                // The Recycle Bin itself is never moved into itself; skip to the next entry
                if (mFile.getName().equals("Recycle Bin")) {
                    // Calling the success callback directly keeps the chain going without pasting
                    // this entry.
                    this.callback.fileBrowser.callbackMove.onSuccess();
                } else {
                    AppUtils.setPasteSrcFile(mFile, 1);
                    new PasteTask(this.callback.fileBrowser, AppUtils.getPasteMode(), this.callback.fileBrowser.callbackMove).execute(new File[]{this.callback.fileBrowser.RecycleBin});
                }
            } else {
                this.callback.fileBrowser.thisPcLayout.postDelayed(new MoveCompleteRunnable(this), 500);
            }
        }
    }
}
