package com.scwang.smartrefresh.layout.a;

import android.content.res.Resources;

/**
 * Stand-in for the pull-to-refresh library's density helper (called as a.c.a(float) by the
 * login screen): small working replacement written from its caller.
 */
public final class c {

    private c() {
    }

    /** Converts dp to pixels with the screen density. */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
