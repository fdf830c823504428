package com.u1city.module.common;

import android.util.Log;

/** Stand-in for the u1city framework's Debug: small working replacement written from its callers (android.util.Log). */
public final class Debug {
    private Debug() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
