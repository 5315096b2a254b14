/*
 * Runnable used by the main activity's startup task. It requests the "AppIconsLite" response, then
 * refreshes the battery widget from the stored battery intent, but only when both the widget and
 * the intent exist.
 */
package com.calroro.ubuntu.activity;

class FetchResponseRunnable implements Runnable {

    final MainActivityInitTask initTask;

    FetchResponseRunnable(MainActivityInitTask initTask) {
        this.initTask = initTask;
    }

    public void run() {
        this.initTask.activity.fetchResponse("AppIconsLite");
        if (this.initTask.activity.batteryWidget != null && this.initTask.activity.batteryIntent != null) {
            this.initTask.activity.batteryWidget.batteryInfo(this.initTask.activity.batteryIntent);
        }
    }
}
