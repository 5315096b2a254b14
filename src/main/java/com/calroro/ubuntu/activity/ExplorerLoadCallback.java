/*
 * Reacts to the end of a file browser load: on success it schedules a follow-up step and turns off
 * selection mode.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.callbacks.ResultCallback;

/**
 * Schedules {@link MoveNextFileRunnable} once loading succeeds and turns off selection mode.
 */
class ExplorerLoadCallback implements ResultCallback<Void> {

    final FileBrowserActivity fileBrowser;

    ExplorerLoadCallback(FileBrowserActivity activity) {
        this.fileBrowser = activity;
    }

    @Override
    public Void onSuccess() {
        // The next-file step runs 500 ms later on the layout's view queue.
        fileBrowser.thisPcLayout.postDelayed(new MoveNextFileRunnable(this), 500);
        fileBrowser.adapter.isSelectable = false;

        return null;
    }

    /**
     * A failed load changes nothing.
     */
    @Override
    public void onFailure(Throwable e) {
    }
}
