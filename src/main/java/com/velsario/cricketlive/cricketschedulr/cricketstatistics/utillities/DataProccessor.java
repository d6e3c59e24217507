/*
 * Reads and writes typed values in one private SharedPreferences file through static methods.
 * Every method uses the static context stored by the constructor, so an instance must be built
 * before any static call, and the most recently passed context is the one used. Setters call
 * apply, which updates the in-memory values at once and writes to disk in the background.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.content.Context;
import android.content.SharedPreferences;

public class DataProccessor {
    public static final String PREFS_NAME = "videoshare";
    private static Context context;

    public DataProccessor(Context __context) {
        context = __context;
    }

    public static void setInt(String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 when the key is unset.
     */
    public static int getInt(String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static void setStr(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns the literal "defValue" when the key is unset, so callers cannot tell that case from
     * a stored "defValue".
     */
    public static String getStr(String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, "defValue");
    }

    public static void setBool(String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns false when the key is unset.
     */
    public static boolean getBool(String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    /**
     * Writes to the same file and key space as setStr, so the two share values for equal keys.
     */
    public static void setBannerId(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Falls back to a fixed ad unit string when the key is unset.
     */
    public static String getBannerId(String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, "ca-app-pub-3940256099942544/6300978111");
    }
}
