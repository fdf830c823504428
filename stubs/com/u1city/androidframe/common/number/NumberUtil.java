package com.u1city.androidframe.common.number;

/** Stand-in for the u1city framework's NumberUtil: small working replacement written from its callers. */
public final class NumberUtil {
    private NumberUtil() {
    }

    /** The int in the text, 0 when it is not one. */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    /** Numbers as their int value, anything else through its text; 0 when not a number. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : parseInt(value.toString());
    }
}
