/*
 * Gives the device's last known latitude and longitude from LocationManager, trying GPS first and
 * falling back to the network provider. Each getter does its own lookup through lastKnown, so
 * reading both makes two separate queries.
 */
package com.calroro.ubuntu.models.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.calroro.ubuntu.activity.MainActivity;

/**
 * The device's last known place, from GPS or else the network; 0 when none is known or allowed.
 */
public class GpsLocator {
    private final LocationManager locationManager;

    public GpsLocator(MainActivity activity) {
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * getLastKnownLocation throws SecurityException when location permission is missing. Catching
     * it turns that case into the same null as "no fix", so the getters return 0.
     */
    private Location lastKnown() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A GPS fix takes precedence; the network provider is asked only when GPS has none.
            return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    public double getLatitude() {
        Location location = lastKnown();
        // Zero stands for "unknown", e.g. no permission: 0, not a place the caller should trust as
        // real.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = lastKnown();
        return location == null ? 0 : location.getLongitude();
    }
}
