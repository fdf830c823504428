package com.u1city.androidframe.common.display;

import android.content.Context;

/** Stand-in for the u1city framework's DisplayUtil: small working replacement written from its callers. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
