package com.u1city.androidframe.Component.imageLoader;

import android.widget.ImageView;

/**
 * Stand-in for the u1city framework's ImageLoadHelper: loads a URL with rounded corners through
 * {@link ImageLoader}'s Glide loading. Note the (url, view, radius) argument order.
 */
public class ImageLoadHelper {
    private static final ImageLoadHelper INSTANCE = new ImageLoadHelper();

    public static ImageLoadHelper getInstance() {
        return INSTANCE;
    }

    /** radius in dp; no placeholder. */
    public void loadImage(String url, ImageView view, int radius) {
        if (view != null) {
            ImageLoader.show(url, 0, view, ImageLoader.dp(view, radius));
        }
    }
}
