/*
 * Checks two weather helpers without creating an activity: WeatherInfo.fromJson parsing a reply,
 * and GpsLocator choosing a position from LocationManager's last known fixes.
 */
package com.calroro.ubuntu.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.models.WeatherInfo;
import com.calroro.ubuntu.models.location.GpsLocator;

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
        // The activity is only built, not created, and serves just as a Context.
        activity = Robolectric.buildActivity(MainActivity.class).get();
    }

    @Test
    public void aReplyThatIsNotWeatherGivesNoWeather() {
        // An error reply that is valid JSON and text that is not JSON both give null instead of
        // throwing.
        assertNull(WeatherInfo.fromJson("{\"cod\":401,\"message\":\"Invalid API key\"}"));
        assertNull(WeatherInfo.fromJson("<html>"));
    }

    @Test
    public void locationFallsBackToTheNetworkAndIsZeroWhenUnknown() {
        // The same locator picks up fixes set later, so it reads them on each call: with neither
        // fix the result is 0, the network fix is used while GPS has none, and a GPS fix wins once
        // present.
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
