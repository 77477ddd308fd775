package com.rs.freedeals.ShareData;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.rs.freedeals.constants.Constants;

/**
 * The app's Application: it opens the session store (the preferences file Constants.filename) when
 * the process starts, so every screen and service can read and write it through static calls.
 */
public class MySharedData extends Application {
    /**
     * Set in onCreate, so the static calls work only once the Application has started.
     */
    private static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences(Constants.filename, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never saved reads as "".
     */
    public static String getGeneralSaveSession(String key) {
        // The "" default lets callers compare with "" without a null check.
        return sharedPreferences.getString(key, "");
    }

    public static void setGeneralSaveSession(String key, String value) {
        // apply() updates memory at once and writes the file later, so a read right after sees the
        // new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Counts one more received notification and returns the new count.
     */
    public static int getNotificationCounter() {
        // Starts from 0, so the first call returns 1.
        int counter = sharedPreferences.getInt("notification_counter", 0) + 1;
        sharedPreferences.edit().putInt("notification_counter", counter).apply();
        return counter;
    }
}
