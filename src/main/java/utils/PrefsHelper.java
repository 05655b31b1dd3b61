/*
 * Stores and reads strings in the private PREFS preferences. get is an alias of getPref, which
 * returns null for a missing key, and put writes asynchronously with apply.
 */
package utils;

import android.content.Context;

/**
 * Reads and writes the app's strings in the "PREFS" preferences file.
 */
public class PrefsHelper {
    public static String getPref(Context context, String key) {
        return context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString(key, null);
    }

    public static String get(Context context, String key) {
        return getPref(context, key);
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
