/*
 * Inflates its own weather layout and fills the city, condition and temperature views from a
 * WeatherInfo. The temperature is treated as Celsius and converted when the launcher's Fahrenheit
 * switch is on.
 */
package com.calroro.ubuntu.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.models.WeatherInfo;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

/**
 * The widgets drawer's weather page: city, condition and temperature in the unit chosen in the
 * launcher settings.
 */
public class WeatherWidget extends LinearLayout {
    private final TextView tvCity;
    private final TextView tvCondition;
    private final TextView tvTemperature;

    public WeatherWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_weather, this, true);
        this.tvCity = (TextView) findViewById(R.id.tv_weather_city);
        this.tvCondition = (TextView) findViewById(R.id.tv_weather_condition);
        this.tvTemperature = (TextView) findViewById(R.id.tv_weather_temperature);
    }

    public void updateWeather(WeatherInfo info, MainActivity activity) {
        this.tvCity.setText(info.city);
        this.tvCondition.setText(info.condition);
        // The unit switch is read on each update, so a change in settings shows only at the next
        // call.
        if (LockUtils.getFahrenheitUnit(activity)) {
            // Celsius to Fahrenheit: 20 becomes 20 * 9 / 5 + 32 = 68, shown as 68°F.
            this.tvTemperature.setText(Math.round(info.temperature * 9 / 5 + 32) + "°F");
        } else {
            // Rounded to a whole degree, with no conversion.
            this.tvTemperature.setText(Math.round(info.temperature) + "°C");
        }
    }
}
