/*
 * One step of a sequential paste into the current folder. It takes and removes the first selected
 * entry, marks it as the paste source with mode 1 for cut or 0 for copy, and runs a PasteTask with
 * the browser's paste callback. When the list is empty and the browser is still attached, it
 * refreshes the recycle-bin icon and shows a move- or copy-complete toast.
 */
package com.calroro.ubuntu.activity;

import android.widget.Toast;

import com.calroro.ubuntu.tasks.PasteTask;
import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

import java.io.File;

class PasteNextFileRunnable implements Runnable {
    final PasteOperationCallback callback;

    PasteNextFileRunnable(PasteOperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.fileBrowser.selectedFileEnteries != null) {
            if (this.callback.fileBrowser.selectedFileEnteries.size() != 0) {
                File mFile = this.callback.fileBrowser.selectedFileEnteries.get(0).getPath();
                this.callback.fileBrowser.selectedFileEnteries.remove(0);
                if (this.callback.fileBrowser.isCut) {
                    AppUtils.setPasteSrcFile(mFile, 1);
                } else {
                    AppUtils.setPasteSrcFile(mFile, 0);
                }
                // The mode is read back from AppUtils right after it is set, so the two calls must
                // stay in this order.
                new PasteTask(this.callback.fileBrowser, AppUtils.getPasteMode(), this.callback.fileBrowser.callbackPaste).execute(new File[]{this.callback.fileBrowser.currentDir});
            } else if (this.callback.fileBrowser.isAdded()) {
                ((MainActivity) this.callback.fileBrowser.getActivity()).changeRecycleBinIcon();
                if (this.callback.fileBrowser.isCut) {
                    Toast.makeText(this.callback.fileBrowser.mcontext, this.callback.fileBrowser.getString(R.string.move_complete), Toast.LENGTH_LONG).show();
                    // Returning here keeps the copy message from following the move message.
                    return;
                }
                Toast.makeText(this.callback.fileBrowser.mcontext, this.callback.fileBrowser.getString(R.string.copy_complete), Toast.LENGTH_LONG).show();
            }
        }
    }
}
