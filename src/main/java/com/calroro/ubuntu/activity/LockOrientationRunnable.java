package com.calroro.ubuntu.activity;

/**
 * Runnable that applies requested orientation value 2 to the activity when run.
 */
class LockOrientationRunnable implements Runnable {
    final MainActivity activity;

    LockOrientationRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setRequestedOrientation(2);
    }
}
