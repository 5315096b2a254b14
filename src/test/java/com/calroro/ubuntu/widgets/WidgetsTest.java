package com.calroro.ubuntu.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.adapters.WidgetsViewPagerAdapter;
import com.calroro.ubuntu.database.WidgetIdsDAO;
import com.calroro.ubuntu.models.WeatherInfo;
import com.calroro.ubuntu.models.location.GpsLocator;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).get();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void weatherShowsRoundedCelsiusOrFahrenheit() {
        WeatherInfo info = WeatherInfo.fromJson(
                "{\"name\":\"Oslo\",\"main\":{\"temp\":21.6},\"weather\":[{\"main\":\"Clouds\"}]}");
        WeatherWidget widget = new WeatherWidget(activity);
        widget.updateWeather(info, activity);
        assertEquals("Oslo", text(widget, R.id.tv_weather_city));
        assertEquals("Clouds", text(widget, R.id.tv_weather_condition));
        assertEquals("22°C", text(widget, R.id.tv_weather_temperature));

        LockUtils.setFahrenheitUnit(activity, true);
        widget.updateWeather(info, activity);
        assertEquals("71°F", text(widget, R.id.tv_weather_temperature));

        assertNull(WeatherInfo.fromJson("{\"cod\":401,\"message\":\"Invalid API key\"}"));
    }

    @Test
    public void batteryShowsLevelPercentAndCharging() {
        BatteryWidget widget = new BatteryWidget(activity);
        widget.batteryInfo(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("90%", text(widget, R.id.tv_battery_level));
        assertEquals("Charging", text(widget, R.id.tv_battery_status));

        widget.batteryInfo(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("30%", text(widget, R.id.tv_battery_level));
        assertEquals("Not charging", text(widget, R.id.tv_battery_status));
    }

    @Test
    public void onlyRemoveModeDeletesATappedAppWidget() {
        activity.widgetIdsDAO = new WidgetIdsDAO(activity);
        activity.widgetIdsDAO.insert(5);
        activity.widgetIdsList = activity.widgetIdsDAO.getAll();
        activity.mAppWidgetHost = new AppWidgetHost(activity, 1024);
        AppWidgetHostView widget = activity.mAppWidgetHost.createView(activity, 5, null);
        BatteryWidget battery = new BatteryWidget(activity);
        ArrayList<View> pages = new ArrayList<>(Arrays.asList(battery, widget));
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(window);
        window.setContentView(pager);

        pager.setAdapter(new WidgetsViewPagerAdapter(activity, pages, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pager, widget.getParent());
        widget.performClick();
        assertEquals(Collections.singletonList(5), activity.widgetIdsDAO.getAll());

        pager.setAdapter(new WidgetsViewPagerAdapter(activity, pages, true));
        shadowOf(Looper.getMainLooper()).idle();
        battery.performClick();
        widget.performClick();
        assertTrue(activity.widgetIdsDAO.getAll().isEmpty());
        assertTrue(activity.widgetIdsList.isEmpty());
        assertEquals(Collections.<View>singletonList(battery), pages);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(widget.getParent());
    }

    @Test
    public void locationFallsBackToTheNetworkAndIsZeroWhenUnknown() {
        GpsLocator gps = new GpsLocator(activity);
        assertEquals(0, gps.getLatitude(), 0);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(59.9);
        network.setLongitude(10.7);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        assertEquals(59.9, gps.getLatitude(), 1e-9);
        assertEquals(10.7, gps.getLongitude(), 1e-9);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        assertEquals(48.1, gps.getLatitude(), 1e-9);
    }
}
