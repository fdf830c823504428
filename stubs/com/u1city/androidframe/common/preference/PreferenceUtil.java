package com.u1city.androidframe.common.preference;

import android.content.Context;
import android.preference.PreferenceManager;

/** Stand-in for the u1city framework's PreferenceUtil: small working replacement written from its callers (default preferences). */
public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    /** The stored string, "" when absent. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
