package com.calroro.ubuntu.activity;

import android.content.pm.ActivityInfo;

/**
 * Runnable that applies the user-chosen orientation to the activity when run.
 */
class LockOrientationRunnable implements Runnable {
    final MainActivity activity;

    LockOrientationRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
