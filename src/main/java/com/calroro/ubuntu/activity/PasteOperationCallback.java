/*
 * Success callback for each finished paste: it schedules the next paste step after 500 ms on the
 * layout and turns off item selection; failures are ignored.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.callbacks.ResultCallback;

class PasteOperationCallback implements ResultCallback<Void> {
    final FileBrowserActivity fileBrowser;

    PasteOperationCallback(FileBrowserActivity fileBrowser) {
        this.fileBrowser = fileBrowser;
    }

    @Override
    public Void onSuccess() {
        this.fileBrowser.thisPcLayout.postDelayed(new PasteNextFileRunnable(this), 500);
        this.fileBrowser.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
