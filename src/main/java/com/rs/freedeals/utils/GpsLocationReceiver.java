/*
 * Each broadcast reads whether the GPS provider is on and passes that to the listener held in the
 * public field.
 */
package com.rs.freedeals.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Tells its listener whether GPS is on each time the location providers change.
 */
public class GpsLocationReceiver extends BroadcastReceiver {
    /**
     * The owner sets this field; while it is null, broadcasts are ignored.
     */
    public GPSstatusInterface gpsStatusInterface;

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If either the listener or the location service is missing, nothing is reported, so the
        // listener gets no value at all in that case.
        if (gpsStatusInterface != null && locationManager != null) {
            gpsStatusInterface.gpsStatus(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    }

    public interface GPSstatusInterface {
        void gpsStatus(boolean isGPSEnable);
    }
}
