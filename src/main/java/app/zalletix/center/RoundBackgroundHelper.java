/*
 * Each call builds a new GradientDrawable with a solid fill and a corner radius in pixels, and
 * sets it as the view's background. The resource variant first resolves the color against the
 * view's own context.
 */
package app.zalletix.center;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Gives views a plain background with rounded corners.
 */
public class RoundBackgroundHelper {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final RoundBackgroundHelper INSTANCE = new RoundBackgroundHelper();

    public static RoundBackgroundHelper getInstance() {
        return INSTANCE;
    }

    public void setRoundBackground(View view, int radiusPx, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radiusPx);
        background.setColor(color);
        view.setBackground(background);
    }

    public void setRoundBackgroundRes(View view, int radiusPx, int colorRes) {
        setRoundBackground(view, radiusPx, ContextCompat.getColor(view.getContext(), colorRes));
    }
}
