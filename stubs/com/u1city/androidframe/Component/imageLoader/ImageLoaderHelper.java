package com.u1city.androidframe.Component.imageLoader;

import android.widget.ImageView;

/**
 * Stand-in for the u1city framework's ImageLoaderHelper: the list items' loader, handing on to
 * {@link ImageLoader}'s Glide loading.
 */
public class ImageLoaderHelper {
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, int placeholderRes, ImageView view) {
        ImageLoader.show(url, placeholderRes, view, 0);
    }

    public void displayCircleImage(String url, int placeholderRes, ImageView view) {
        ImageLoader.show(url, placeholderRes, view, ImageLoader.CIRCLE);
    }

    /** radius in dp. */
    public void displayRoundImage(String url, int placeholderRes, ImageView view, int radius) {
        if (view != null) {
            ImageLoader.show(url, placeholderRes, view, ImageLoader.dp(view, radius));
        }
    }
}
