package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the badge library's QBadgeView: small working replacement written from its
 * callers. A round red label with the number, placed in the parent's overlay at a corner of the
 * target, so the target's layout is untouched.
 */
public class QBadgeView extends TextView implements Badge {

    private View mTarget;
    private int mGravity = Gravity.TOP | Gravity.END;

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(1000f);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (getResources().getDisplayMetrics().density * 4);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);
    }

    /** Puts the badge over the target, in its parent's overlay, following its layout. */
    public Badge bindTarget(View target) {
        mTarget = target;
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
        }
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        place();
        return this;
    }

    @Override
    public Badge hide(boolean animate) {
        // The animate flag is ignored in this stub and the badge just goes; the library's
        // hide(true) plays its disappearing animation first.
        setVisibility(GONE);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        // Negative numbers hide the badge here as 0 does, unlike the library, where only 0 hides
        // it and a negative number shows a plain dot without a number.
        if (badgeNumber <= 0) {
            return hide(false);
        }
        setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        setVisibility(VISIBLE);
        place();
        return this;
    }

    /** Overlay children get no layout pass, so the badge measures and places itself. */
    private void place() {
        if (mTarget == null) {
            return;
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        int height = getMeasuredHeight();
        int width = Math.max(getMeasuredWidth(), height);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int gravity = Gravity.getAbsoluteGravity(mGravity, mTarget.getLayoutDirection());
        int x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = mTarget.getLeft();
                break;
            case Gravity.RIGHT:
                x = mTarget.getRight() - width;
                break;
            default:
                x = (mTarget.getLeft() + mTarget.getRight() - width) / 2;
                break;
        }
        int y;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = mTarget.getTop();
                break;
            case Gravity.BOTTOM:
                y = mTarget.getBottom() - height;
                break;
            default:
                y = (mTarget.getTop() + mTarget.getBottom() - height) / 2;
                break;
        }
        layout(x, y, x + width, y + height);
        invalidate();
    }
}
