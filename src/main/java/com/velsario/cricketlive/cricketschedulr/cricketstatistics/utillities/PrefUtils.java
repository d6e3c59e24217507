/*
 * Stores one string under a fixed key in the app's default SharedPreferences; reads return "" when
 * the key is unset.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {

    public static final String PREF_CRICKET_NOTIFICATION = "pref_cricket_notification";

    public static String getNotificationListInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_CRICKET_NOTIFICATION, "");
    }

    public static void setNotificationListInfo(Context context, String info) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_CRICKET_NOTIFICATION, info).commit();
    }
}
