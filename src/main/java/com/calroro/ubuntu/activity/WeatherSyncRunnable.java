/*
 * One instance runs twice. First it runs on a worker thread while info is null: it downloads the
 * JSON from the address, parses it and saves it under weather_info. It then passes itself to
 * runOnUiThread. On that second run info is set, so it only updates the weather widget.
 */
package com.calroro.ubuntu.activity;

import android.preference.PreferenceManager;

import com.calroro.ubuntu.models.WeatherInfo;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the weather from the service's address on a worker thread and stores it, then shows it
 * on the weather widget from the UI thread.
 */
class WeatherSyncRunnable implements Runnable {
    final MainActivity mainActivity;
    final String address;
    WeatherInfo info;

    WeatherSyncRunnable(MainActivity mainActivity, String address) {
        this.mainActivity = mainActivity;
        this.address = address;
    }

    @Override
    public void run() {
        // This is the UI-thread pass. If the widget does not exist yet, the new data is only kept
        // in preferences.
        if (this.info != null) {
            if (this.mainActivity.weatherWidget != null) {
                this.mainActivity.weatherWidget.updateWeather(this.info, this.mainActivity);
            }
            return;
        }
        try (InputStream in = new URL(this.address).openStream()) {
            // The \A delimiter makes next() return the whole stream as one string. A null parse
            // result stops the run here, and nothing is saved or shown.
            this.info = WeatherInfo.fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            if (this.info == null) {
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(this.mainActivity).edit()
                    .putString("weather_info", new Gson().toJson(this.info)).apply();
            this.mainActivity.runOnUiThread(this);
        } catch (Exception e) {
            // On a network or parse error, info keeps its old value and nothing is saved or shown.
            e.printStackTrace();
        }
    }
}
