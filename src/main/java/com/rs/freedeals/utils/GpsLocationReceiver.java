package com.rs.freedeals.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Tells its listener whether GPS is on each time the location providers change.
 */
public class GpsLocationReceiver extends BroadcastReceiver {
    public GPSstatusInterface gpSstatusInterface;

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (gpSstatusInterface != null && locationManager != null) {
            gpSstatusInterface.gpsStatus(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    }

    public interface GPSstatusInterface {
        void gpsStatus(boolean isGPSEnable);
    }
}
