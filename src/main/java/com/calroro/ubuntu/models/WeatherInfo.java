package com.calroro.ubuntu.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current weather at the device's place, as the weather service reports it.
 */
public class WeatherInfo {
    public String city;
    public String condition;
    /** In °C. */
    public double temperature;

    /**
     * Reads the service's reply {"name": city, "main": {"temp": °C}, "weather": [{"main": condition}]};
     * null when the reply is not of that form.
     */
    public static WeatherInfo fromJson(String json) {
        try {
            JSONObject reply = new JSONObject(json);
            WeatherInfo info = new WeatherInfo();
            info.city = reply.getString("name");
            info.temperature = reply.getJSONObject("main").getDouble("temp");
            info.condition = reply.getJSONArray("weather").getJSONObject(0).getString("main");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
