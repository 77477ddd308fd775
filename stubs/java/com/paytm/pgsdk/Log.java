/*
 * Stand-in for the payment gateway SDK's logger: writes to Android's log.
 */
package com.paytm.pgsdk;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
