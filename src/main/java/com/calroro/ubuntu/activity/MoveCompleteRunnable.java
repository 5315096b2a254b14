/*
 * Final step of moving files to the recycle bin: while the file browser is still attached, it
 * refreshes the bin icon and, unless the cut/copy flag is set, shows a confirmation toast.
 */
package com.calroro.ubuntu.activity;

import android.widget.Toast;

class MoveCompleteRunnable implements Runnable {
    final MoveNextFileRunnable next;

    MoveCompleteRunnable(MoveNextFileRunnable next) {
        this.next = next;
    }

    @Override
    public void run() {
        if (this.next.callback.fileBrowser.isAdded()) {
            ((MainActivity) this.next.callback.fileBrowser.getActivity()).changeRecycleBinIcon();
            if (!this.next.callback.fileBrowser.cutCopyFlag) {
                Toast.makeText(this.next.callback.fileBrowser.mcontext, "File(s) moved to Recycle Bin", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
