/*
 * Runs a Dexter check for the fine location permission and, once it is granted, reads the fused
 * provider's cached last location. Each outcome that is reported goes to the single
 * LocationInterface callback, with 0, 0 for a refused permission or an empty cache.
 */
package com.rs.freedeals.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rs.freedeals.HomeMainActivity;

/**
 * Asks for the location permission and reports the device's last known location; 0/0 when the
 * permission is refused or no location is known.
 */
public class LocationClass {
    private Activity activity;
    private LocationInterface locationInterface;

    public LocationClass(Activity activity, HomeMainActivity homeMainActivity, LocationInterface locationInterface) {
        this.activity = activity;
        this.locationInterface = locationInterface;
    }

    public void locationPermissions() {
        // onSameThread makes Dexter call the listener on the thread that ran check.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        reportLastLocation();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A permanent denial also lands here, so from the 0, 0 alone the caller
                        // cannot tell it apart from a one-time refusal.
                        locationInterface.location(0, 0);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing without a custom rationale goes straight on to the system
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Back from another screen (such as the location settings): the location is read again.
     */
    public void onActivityResult(int requestCode) {
        // The request code is not checked, so returning from any screen repeats the whole
        // permission check and location read.
        locationPermissions();
    }

    /**
     * The lint check is off because this method is only reached from onPermissionGranted.
     */
    @SuppressLint("MissingPermission")
    private void reportLastLocation() {
        // getLastLocation returns the last cached fix and does not request a new one. It yields
        // null when no fix is cached.
        LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location == null) {
                            locationInterface.location(0, 0);
                        } else {
                            locationInterface.location(location.getLatitude(), location.getLongitude());
                        }
                    }
                });
    }

    public interface LocationInterface {
        void location(double latitude, double longitude);
    }
}
