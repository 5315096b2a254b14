package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.callback.ResultCallback;

/**
 * Schedules {@link MoveNextFileRunnable} once loading succeeds and turns off selection mode.
 */
class ExplorerLoadCallback implements ResultCallback<Void> {

    final FileBrowserActivity activity;

    ExplorerLoadCallback(FileBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves to the next file after 500 ms and leaves selection mode.
     */
    @Override
    public Void onSuccess() {
        activity.thisPcLayout.postDelayed(new MoveNextFileRunnable(this), 500);
        activity.adapter.isSelectable = false;

        return null;
    }

    /**
     * On failure selection mode is left unchanged.
     */
    @Override
    public void onFailure(Throwable e) {
    }
}
