package com.u1city.androidframe.common.text;

/** Stand-in for the u1city framework's StringUtils: small working replacement written from its callers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The text, "" for null. */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
