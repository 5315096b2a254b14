/*
 * Runnable that reads the main activity's gps latitude and longitude at run time and passes them
 * to syncData.
 */
package com.calroro.ubuntu.activity;

class SyncLocationRunnable implements Runnable {

    final MainActivityInitTask initTask;

    SyncLocationRunnable(MainActivityInitTask initTask) {
        this.initTask = initTask;
    }

    public void run() {
        this.initTask.activity.syncData(this.initTask.activity.gps.getLatitude(), this.initTask.activity.gps.getLongitude());
    }
}
