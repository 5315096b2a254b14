/*
 * Drives MainActivity's widget drawer: battery broadcasts feed the battery widget, and picked app
 * widgets are stored through widgetIdsDAO and added as pager pages. The weather widget fetches
 * from the URL template in the "weather.url" property, which tearDown clears. Each step advances
 * the main looper before reading views.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sublime.launcher.ubuntu.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetsDrawerTest {

    @After
    public void tearDown() {
        System.clearProperty("weather.url");
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's clock by ms and runs whatever falls due, so delayed
        // posts run only once enough time has passed; idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The widget's percentage is level over scale: 45 of 50 gives 90%, and 30 of 100 gives 30%.
     */
    private static Intent battery(int level, int scale, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    @Test
    public void theBatteryWidgetShowsTheLevelAndCharging() {
        MainActivity activity = MainActivityTest.start();
        activity.sendBroadcast(battery(45, 50, BatteryManager.BATTERY_STATUS_CHARGING));
        idle(0);
        assertEquals("90%", text(activity.batteryWidget, R.id.tv_battery_level));
        assertEquals("Charging", text(activity.batteryWidget, R.id.tv_battery_status));
        activity.sendBroadcast(battery(30, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle(0);
        assertEquals("30%", text(activity.batteryWidget, R.id.tv_battery_level));
        assertEquals("Not charging", text(activity.batteryWidget, R.id.tv_battery_status));
    }

    @Test
    public void pickedWidgetsAreShownUpToSixAndRemoveModeRemovesOne() {
        MainActivity activity = MainActivityTest.start();
        // With nothing picked the pager has 2 pages, and each picked widget adds one, so six
        // widgets give 8 pages.
        assertEquals(2, activity.widgets_view_pager.getAdapter().getCount());
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.clock", "com.clock.Widget");
        for (int id = 1; id <= 6; id++) {
            // In each round the host hands out the next id and the tv_widgets tap starts the
            // picker for a result. The id is then bound to a provider, and the picker's own intent
            // is returned as RESULT_OK.
            shadowOf(activity.mAppWidgetHost).setAppWidgetIdToAllocate(id);
            activity.findViewById(R.id.tv_widgets).performClick();
            shadowOf(AppWidgetManager.getInstance(activity)).addBoundWidget(id, clock);
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, pick.intent);
        }
        idle(0);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), activity.widgetIdsDAO.getAll());
        assertEquals(8, activity.widgets_view_pager.getAdapter().getCount());
        // A seventh tap is refused with a toast and starts no picker.
        activity.findViewById(R.id.tv_widgets).performClick();
        assertEquals("Widget limit is 6", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Outside remove mode a click leaves the stored ids untouched; only after tv_remove_widget
        // does the same click remove. Index 2 holds widget id 1.
        activity.modifiedWidgetsArrayList.get(2).performClick();
        assertEquals(6, activity.widgetIdsDAO.getAll().size());
        activity.findViewById(R.id.tv_remove_widget).performClick();
        idle(0);
        View removed = activity.modifiedWidgetsArrayList.get(2);
        removed.performClick();
        idle(0);
        assertEquals(Arrays.asList(2, 3, 4, 5, 6), activity.widgetIdsDAO.getAll());
        assertEquals(7, activity.widgets_view_pager.getAdapter().getCount());
        // Removal also detaches the view from its parent, besides dropping it from the DAO and the
        // pager.
        assertNull(removed.getParent());
    }

    @Test
    public void weatherAtTheLastKnownPlaceShowsThenInFahrenheit() throws Exception {
        File dir = Files.createTempDirectory("weather").toFile();
        // The same reply is also copied to 0.0_0.0, so the empty temperature for the unplaced
        // activity comes from having no location, not from a missing file.
        Files.copy(Files.write(new File(dir, "59.9_10.7.json").toPath(),
                "{\"name\":\"Oslo\",\"main\":{\"temp\":21.6},\"weather\":[{\"main\":\"Clouds\"}]}".getBytes("UTF-8")),
                new File(dir, "0.0_0.0.json").toPath());
        System.setProperty("weather.url", dir.toURI() + "{lat}_{lon}.json");
        MainActivity unplaced = MainActivityTest.start();
        // The request starts within the 6 s of looper time and its reply arrives off the main
        // thread, so real sleeping is needed before idling again.
        idle(6000);
        Thread.sleep(300);
        idle(10);
        assertEquals("", text(unplaced.weatherWidget, R.id.tv_weather_temperature));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.9);
        fix.setLongitude(10.7);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity activity = MainActivityTest.start();
        TextView temperature = (TextView) activity.weatherWidget.findViewById(R.id.tv_weather_temperature);
        idle(6000);
        // Polls for at most about 3 s, until the reply has been shown.
        for (int i = 0; i < 300 && temperature.getText().length() == 0; i++) {
            Thread.sleep(10);
            idle(10);
        }
        // 21.6 °C is rounded to 22; in Fahrenheit, 21.6 × 9/5 + 32 = 70.88, which is shown as 71.
        assertEquals("22°C", temperature.getText().toString());
        assertEquals("Oslo", text(activity.weatherWidget, R.id.tv_weather_city));

        // Opening settings, toggling the unit box and closing settings again switches the unit;
        // idle(300) lets the redisplay run.
        activity.ib_settings.performClick();
        activity.findViewById(R.id.cb_temp_unit).performClick();
        activity.ib_settings.performClick();
        idle(300);
        assertEquals("71°F", temperature.getText().toString());
    }
}
