/*
 * Runnable that asks the main activity to replace a taskbar app, printing and swallowing any
 * exception so that a failure never escapes run().
 */
package com.calroro.ubuntu.activity;

class ReplaceTaskBarAppRunnable implements Runnable {
    final MainActivity activity;

    ReplaceTaskBarAppRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.replaceTaskBarApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
