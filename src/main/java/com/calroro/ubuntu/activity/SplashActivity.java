/*
 * Shows a splash screen and then starts MainActivity after a delay. onCreate posts a startup check
 * after waitTime. startup() saves any "screen" extra to default preferences and posts the launch
 * after splashTime. A new intent arriving later replaces the stored one and runs startup() at
 * once.
 */
package com.calroro.ubuntu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.sublime.launcher.ubuntu.R;

public class SplashActivity extends Activity {


    private static final String TAG = "SplashActivity999";
    /**
     * Both delays are in milliseconds: splashTime is the delay before launching, and waitTime is
     * the delay before the startup check.
     */
    protected int splashTime = 1500;
    protected int waitTime = 2500;
    Intent intent = null;

    private void launchMainActivity() {
        View launchView = findViewById(R.id.iv_app_icon);

        launchView.postDelayed(new SplashLaunchRunnable(this), splashTime);
    }

    /**
     * Requires intent to be set, which onCreate does before the startup check is posted.
     */
    final void startup() {
        // put extra into preference
        if (intent.hasExtra("screen")) {
            String screen = intent.getStringExtra("screen");
            if (screen != null) {
                // Only a non-null "screen" value overwrites the stored preference.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit();
                editor.putString("screen", screen);
                editor.apply();
            }
        }
        launchMainActivity();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.splash_screen);

        // On API 23 and above, the first load waits 3500 ms and later loads wait 2500 ms, while
        // older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isAppLoadingFirstTime", true)) {
                waitTime = 3500;
            } else
                waitTime = 2500;
        }

        Log.i(TAG, "wait Time= " + waitTime);

        // The intent is stored here so startup and the posted runnables read the same one.
        intent = getIntent();
        Log.i(TAG, ("pkgeName()" + intent.hasExtra("pkgeName") + " value: " + intent.getStringExtra("pkgeName")));
        View launchView = findViewById(R.id.iv_app_icon);
        // The posted check calls startup only when the intent has no "pkgeName" extra.
        launchView.postDelayed(new SplashStartupRunnable(this), waitTime);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // A newer intent replaces the stored one before startup reads its extras.
        this.intent = intent;


        startup();
        Log.i(TAG, "onNewIntent Startup");

    }

}
