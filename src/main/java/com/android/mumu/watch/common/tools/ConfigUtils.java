/*
 * Reads and writes string and boolean settings in the private "config" preferences file. Screens
 * share keys such as clientKey, userId and msId through this file.
 */
package com.android.mumu.watch.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local settings, all in one SharedPreferences file.
 */
public class ConfigUtils {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads "".
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after already
        // sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key reads false.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void clearPreference(Context context) {
        // Removes every key, so later reads return "" or false.
        prefs(context).edit().clear().apply();
    }
}
