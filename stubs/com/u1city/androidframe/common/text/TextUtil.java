package com.u1city.androidframe.common.text;

import android.widget.TextView;

/** Stand-in for the u1city framework's TextUtil: small working replacement written from its callers. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Sets the text, "" for null. */
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
