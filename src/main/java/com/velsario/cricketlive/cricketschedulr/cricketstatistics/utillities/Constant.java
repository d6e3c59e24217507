/*
 * Holds a preference file name and key strings used elsewhere, plus an email address check.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.util.Patterns;

import java.util.regex.Pattern;

public class Constant {
    public static final String SHARED_PREFS = "cricketPreference";
    public static String SERIES_ID = "series_id";
    public static String TIMESTAMP = "timestamp";
    public static String ALLOW_NOTIFICATION = "allow_notification";
    public static String ALLOW_VIBRATION = "allow_vibration";
    public static String ALLOW_SOUND = "allow_sound";
    public static String DATA_REFRESH = "data_refresh";

    /**
     * Matches the whole string against the platform's EMAIL_ADDRESS pattern, so a partial match
     * returns false.
     */
    public static boolean isValidEmailAddress(String email) {
        Pattern p = Patterns.EMAIL_ADDRESS;
        return p.matcher(email).matches();
    }
}
