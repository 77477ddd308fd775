package com.rs.freedeals.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Reads the device's network state; the dialog needs an Activity as the context.
 */
public class ConnectionDetector {
    /**
     * Held for the detector's lifetime, so an Activity passed here stays referenced as long as the
     * detector does.
     */
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the result is null, and both checks below then report false.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    /**
     * True when the active network is connected.
     */
    public boolean isInternetConnection() {
        NetworkInfo networkInfo = activeNetwork();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when there is an active network that can be used.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = activeNetwork();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Tells the user there is no connection when there is none, and returns whether there is one.
     */
    public boolean getNetAvailabilityWithDialog() {
        // Both checks must pass: a network that is connected and usable.
        if (isInternetConnection() && isNetworkAvailable()) {
            return true;
        }
        // AlertDialog needs an Activity window. Built from an Application context, show() fails
        // with a bad window token.
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again")
                .setPositiveButton("OK", null)
                .show();
        return false;
    }
}
