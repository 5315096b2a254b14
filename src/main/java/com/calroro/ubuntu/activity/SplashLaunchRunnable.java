/*
 * Runs after the splash delay and decides how MainActivity is launched. A theme package name taken
 * from the extra or the referrer triggers a flagged launch plus a saved timestamp, and otherwise a
 * plain launch follows.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calroro.ubuntu.util.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Closes the splash screen and opens MainActivity, passing on the theme package name
 * taken from the intent or the referrer when there is one.
 */

class SplashLaunchRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashLaunchRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // The splash screen finishes before MainActivity is started.
        splashActivity.finish();
        String pkgeName = null;

        // Up to API 21 the name comes only from the "pkgeName" extra, while newer versions read
        // the calling app's referrer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            pkgeName = splashActivity.intent.getStringExtra("pkgeName");
        } else {
            // The referrer host is accepted if it contains "computer.theme" or "launcher.theme",
            // or equals one of three exact package names, and any other host leaves the name null.
            if (splashActivity.getReferrer() != null && (splashActivity.getReferrer().getHost().contains("computer.theme") || splashActivity.getReferrer().getHost().contains("launcher.theme")
                    || splashActivity.getReferrer().getHost().equals("com.go.samsung.s7.edge.launcher") || splashActivity.getReferrer().getHost().equals("com.go.galaxy.s7.launcher")
                    || splashActivity.getReferrer().getHost().equals("com.launcher.for.galaxy.s8.edge"))) {
                pkgeName = splashActivity.getReferrer().getHost();
            }
            if (pkgeName != null) {
                // Only a name found through the referrer is saved through AppUtils here.
                AppUtils.setPkgName(splashActivity, pkgeName);
            }
        }
        if (pkgeName != null) {
            Intent intent = new Intent(splashActivity, MainActivity.class);
            intent.putExtra("pkgeName", pkgeName);
            // These flags reuse an existing MainActivity at the top of its task and clear
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The launch time is stored as "yyyy-MM-dd HH:mm:ss" text, together with a flag
            // marking this as a new-intent launch.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = df.format(Calendar.getInstance().getTime());
            SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(splashActivity).edit();
            preferences.putString("onNewIntentCallTime", dateTime);
            preferences.putBoolean("isNewIntentCall", true);
            preferences.apply();
            splashActivity.startActivity(intent);
            Log.i("SplashActivity999", "newIntent launch");
        } else {
            // Without a package name, MainActivity starts with no extras or flags.
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            Log.i("SplashActivity999", "simple launch");
        }
    }
}
