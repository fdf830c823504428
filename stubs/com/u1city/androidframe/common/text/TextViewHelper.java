package com.u1city.androidframe.common.text;

import android.widget.TextView;

/** Stand-in for the u1city framework's TextViewHelper: small working replacement written from its callers. */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    /** Sets the text, "" for null. */
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
