package com.calroro.ubuntu.activity;

import android.util.Log;

/**
 * Runs startup() right away unless the intent carries a "pkgeName" extra.
 */

class SplashStartupRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashStartupRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // Does nothing when the intent carries "pkgeName".
        if (!splashActivity.intent.hasExtra("pkgeName")) {
            // Zero delay, so the launch runs as soon as startup() posts it.
            splashActivity.splashTime = 0;
            Log.i("SplashActivity999", "onCreate Startup");
            splashActivity.startup();
        }
    }
}
