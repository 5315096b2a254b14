/*
 * Closes the launcher settings panel and brings the desktop in line with settings changed there.
 * It hides the panel, reapplies flags and schedules a grid refresh. It reloads apps if a reload
 * was requested, then updates status info and the weather widget from stored data, and finally
 * checks whether to show an ad.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

import com.calroro.ubuntu.models.WeatherInfo;
import com.calroro.ubuntu.util.AppUtils;
import com.calroro.ubuntu.util.LockUtils;

class LauncherSettingsCloseTask implements Runnable {
    final MainActivity mainActivity;

    LauncherSettingsCloseTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.ll_launcher_settings.setVisibility(View.GONE);
        mainActivity.ll_launcher_settings.clearAnimation();
        mainActivity.setFlags();
        // The grid refresh runs 600 ms later, through the settings panel's message queue.
        mainActivity.ll_launcher_settings.postDelayed(new RefreshGridRunnable(this), 600);
        // The reload flag is cleared right after use, so each request causes one reload.
        // isShowHiddenApp is re-read first so the load uses the new setting.
        if (LockUtils.getReloadApps(mainActivity)) {
            mainActivity.isShowHiddenApp = mainActivity.sharedPreferences.getBoolean("isShowHiddenApp", false);
            mainActivity.loadApps(null);
            LockUtils.setReloadApps(mainActivity, false);
        }
        mainActivity.showHideStatusInfo();
        WeatherInfo info = AppUtils.RetriveWeatherInfo(mainActivity);
        // With no stored weather or no widget, the weather step is skipped.
        if (info != null) {
            if (mainActivity.weatherWidget != null) {
                mainActivity.weatherWidget.updateWeather(info, mainActivity);
            }
        }
        mainActivity.checkAndShowAd();
    }
}
