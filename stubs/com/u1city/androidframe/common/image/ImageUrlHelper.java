package com.u1city.androidframe.common.image;

import android.content.Context;

/** Stand-in for the u1city framework's ImageUrlHelper: small working replacement written from its callers. */
public final class ImageUrlHelper {
    private ImageUrlHelper() {
    }

    /** Same as ImageUrlUtils.getResizedUrl. */
    public static String getThumbnailUrl(Context context, String url, int size) {
        return ImageUrlUtils.getResizedUrl(context, url, size);
    }
}
