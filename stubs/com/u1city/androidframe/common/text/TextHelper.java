package com.u1city.androidframe.common.text;

import android.graphics.Color;
import android.widget.TextView;

/** Stand-in for the u1city framework's TextHelper: small working replacement written from its callers. */
public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Sets the text, "" for null. */
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /** Gives text shown over pictures or video a soft dark shadow so it stays readable. */
    public static void applyStyle(TextView textView) {
        textView.setShadowLayer(2f, 0f, 1f, Color.argb(0x80, 0, 0, 0));
    }

    /** The text for display: trimmed, "" for null. */
    public static String formatDisplayText(String text) {
        return text == null ? "" : text.trim();
    }
}
