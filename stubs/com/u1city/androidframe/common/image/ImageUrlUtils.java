package com.u1city.androidframe.common.image;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the u1city framework's ImageUrlUtils: small working replacement written from its callers.
 * Asks the image server for a picture of the given size by a query suffix on web URLs.
 */
public final class ImageUrlUtils {
    private ImageUrlUtils() {
    }

    /** The URL with a size suffix ("size=N"); empty and non-web URLs come back unchanged. */
    public static String getResizedUrl(Context context, String url, int size) {
        if (TextUtils.isEmpty(url) || size <= 0 || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }
}
