package com.calroro.ubuntu.activity;

class FetchResponseRunnable implements Runnable {

    final MainActivityInitTask initTask;

    FetchResponseRunnable(MainActivityInitTask initTask) {
        this.initTask = initTask;
    }

    /**
     * Fetches "AppIconsLite". The battery widget is refreshed only when both the widget and the
     * last battery intent are set.
     */
    public void run() {
        this.initTask.activity.fetchResponse("AppIconsLite");
        MainActivity mainActivity = this.initTask.activity;
        if (mainActivity.batteryWidget != null && mainActivity.batteryIntent != null) {
            MainActivity mainActivity2 = this.initTask.activity;
            mainActivity2.batteryWidget.batteryInfo(mainActivity2.batteryIntent);
        }
    }
}
