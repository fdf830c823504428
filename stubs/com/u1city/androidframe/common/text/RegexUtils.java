package com.u1city.androidframe.common.text;

import java.util.regex.Pattern;

/** Stand-in for the u1city framework's RegexUtils: small working replacement written from its callers. */
public final class RegexUtils {
    private static final Pattern CHINESE_LETTER_DIGIT = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    private RegexUtils() {
    }

    /** Only Chinese characters, letters and digits (and at least one). */
    public static boolean isChineseOrLetterOrDigit(String text) {
        return text != null && CHINESE_LETTER_DIGIT.matcher(text).matches();
    }
}
