/*
 * Runs one step of a sequential delete. While selected entries remain, it takes the first one and
 * deletes it with a DeleteTask; otherwise it refreshes the recycle-bin icon and announces the
 * deletion.
 */
package com.calroro.ubuntu.activity;

import android.widget.Toast;

import com.calroro.ubuntu.tasks.DeleteTask;

import java.io.File;

class DeleteFilesRunnable implements Runnable {
    final DeleteOperationCallback callback;

    DeleteFilesRunnable(DeleteOperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // An empty list marks the end of the chain, so the toast appears once, after the last
        // file.
        if (this.callback.fileBrowser.selectedFileEnteries.size() == 0) {
            ((MainActivity) this.callback.fileBrowser.getActivity()).changeRecycleBinIcon();
            Toast.makeText(this.callback.fileBrowser.mcontext, "File(s) deleted", Toast.LENGTH_LONG).show();
            return;
        }
        // Delete the selected entries one at a time; each completion schedules the next
        File mFile = this.callback.fileBrowser.selectedFileEnteries.get(0).getPath();
        // The entry is removed before the task starts, so the next step does not pick the same
        // entry again.
        this.callback.fileBrowser.selectedFileEnteries.remove(0);
        new DeleteTask(this.callback.fileBrowser, this.callback.fileBrowser.callback).execute(mFile);
    }
}
