package com.u1city.androidframe.common.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/** Stand-in for the u1city framework's MaskHelper: small working replacement written from its callers. */
public final class MaskHelper {
    private MaskHelper() {
    }

    /** Darkens the image with a translucent black filter. */
    public static void apply(ImageView imageView) {
        imageView.setColorFilter(Color.argb(0x4D, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }
}
