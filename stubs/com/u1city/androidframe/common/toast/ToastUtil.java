package com.u1city.androidframe.common.toast;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the u1city framework's ToastUtil: small working replacement written from its callers. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
