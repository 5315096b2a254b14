/*
 * Success callback for each finished delete: it schedules the next delete step half a second later
 * on the layout and turns off item selection; failures are ignored.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.callbacks.ResultCallback;

class DeleteOperationCallback implements ResultCallback<Void> {
    final FileBrowserActivity fileBrowser;

    DeleteOperationCallback(FileBrowserActivity fileBrowser) {
        this.fileBrowser = fileBrowser;
    }

    @Override
    public Void onSuccess() {
        this.fileBrowser.thisPcLayout.postDelayed(new DeleteFilesRunnable(this), 500);
        this.fileBrowser.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
