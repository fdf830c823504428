package com.u1city.androidframe.Component.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Stand-in for the u1city framework's ImageLoader: small working replacement that shows the
 * placeholder and, when there is a URL, hands it to Glide 3.7.0.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    /** Corner radius meaning "draw a circle". */
    static final int CIRCLE = -1;
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, int placeholderRes, ImageView view) {
        show(url, placeholderRes, view, 0);
    }

    public void load(String url, int placeholderRes, ImageView view) {
        show(url, placeholderRes, view, 0);
    }

    /** Avatars are drawn as circles. */
    public void loadAvatar(String url, int placeholderRes, ImageView view) {
        show(url, placeholderRes, view, CIRCLE);
    }

    /**
     * Shared by the three loaders: placeholder first, then the URL through Glide.
     * radiusPx 0 = as is, {@link #CIRCLE} = circle, above 0 = rounded corners.
     */
    static void show(String url, int placeholderRes, ImageView view, int radiusPx) {
        if (view == null) {
            return;
        }
        try {
            if (placeholderRes != 0) {
                view.setImageResource(placeholderRes);
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Context context = view.getContext();
            DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                    .placeholder(placeholderRes).error(placeholderRes);
            if (radiusPx == CIRCLE) {
                request = request.bitmapTransform(new RoundTransformation(context, CIRCLE));
            } else if (radiusPx > 0) {
                request = request.bitmapTransform(new CenterCrop(context),
                        new RoundTransformation(context, radiusPx));
            }
            request.into(view);
        } catch (Exception e) {
            Log.w(TAG, "image not loaded: " + url, e);
        }
    }

    static int dp(ImageView view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** Clips a bitmap to a centred circle or to rounded corners. */
    static final class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
            int w = src.getWidth();
            int h = src.getHeight();
            if (radius == CIRCLE) {
                w = h = Math.min(w, h);
            }
            Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (out == null) {
                out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            out.eraseColor(Color.TRANSPARENT);
            BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate((w - src.getWidth()) / 2f, (h - src.getHeight()) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            Canvas canvas = new Canvas(out);
            if (radius == CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, w / 2f, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            }
            return out;
        }

        @Override
        public String getId() {
            return "RoundTransformation" + radius;
        }
    }
}
