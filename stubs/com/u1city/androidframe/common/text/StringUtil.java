package com.u1city.androidframe.common.text;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Stand-in for the u1city framework's StringUtil: small working replacement written from its callers. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** A URL query value: null becomes "", anything else is URL-encoded as UTF-8. */
    public static String formatParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
