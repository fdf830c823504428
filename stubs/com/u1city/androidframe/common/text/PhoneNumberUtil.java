package com.u1city.androidframe.common.text;

import java.util.regex.Pattern;

/** Stand-in for the u1city framework's PhoneNumberUtil: small working replacement written from its callers. */
public final class PhoneNumberUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern INTERNATIONAL = Pattern.compile("^\\d{5,20}$");

    private PhoneNumberUtil() {
    }

    /** A Chinese 11-digit mobile number. */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /** A phone number outside China: 5 to 20 digits. */
    public static boolean isInternationalMobile(String text) {
        return text != null && INTERNATIONAL.matcher(text.trim()).matches();
    }
}
