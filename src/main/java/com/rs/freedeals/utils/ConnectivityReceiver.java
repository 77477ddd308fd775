package com.rs.freedeals.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the listener whether the device is connected each time connectivity changes, and once on
 * registration, from the sticky CONNECTIVITY_ACTION broadcast.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Static, so one listener serves every receiver. Setting it replaces the last one, and nulling
     * it stops the calls.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(context);
            // The state is read afresh on each broadcast rather than from the intent's extras.
            connectivityReceiverListener.onNetworkConnectionChanged(connectionDetector.isInternetConnection());
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
