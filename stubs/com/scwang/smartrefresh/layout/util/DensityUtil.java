package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Stand-in for the pull-to-refresh library's density helper (called by the login screen):
 * small working replacement written from its caller.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** Converts dp to pixels with the screen density. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
