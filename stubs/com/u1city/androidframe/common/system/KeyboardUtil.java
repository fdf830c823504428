package com.u1city.androidframe.common.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for the u1city framework's KeyboardUtil: small working replacement written from its callers. */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showSoftInput(View view, Context context) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
