package com.u1city.androidframe.common.click;

import android.os.SystemClock;

/** Stand-in for the u1city framework's FastClickAvoider: small working replacement written from its callers. */
public class FastClickAvoider {
    private final long intervalMs;
    private long lastClick = -1;

    public FastClickAvoider() {
        this(1000);
    }

    public FastClickAvoider(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** True when called again within the interval of the last accepted click; otherwise records this click. */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0 && now - lastClick < intervalMs) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
