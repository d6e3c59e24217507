package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.content.Context;

/**
 * The user's settings, kept as strings in the Constant.SHARED_PREFS preference file.
 */
public class Utils {

    /**
     * An unset key reads as "".
     */
    public static String getFromUserDefaults(Context context, String key) {
        return context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
