package com.gyf.barlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the status-bar library's ImmersionBar: small working replacement written from its
 * callers. One per activity: status bar
 * colour and icon shade, a title bar drawn under a transparent status bar with the bar's height
 * as top padding, resize-on-keyboard, and a keyboard open/close listener.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final WeakReference<Activity> mActivity;
    private final Set<View> mPaddedBars = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private Integer mStatusBarColor;
    private boolean mDarkFont;
    private boolean mUnderStatusBar;
    private OnKeyboardListener mKeyboardListener;
    private boolean mWatchingKeyboard;
    private boolean mKeyboardPopped;

    private ImmersionBar(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /** The helper of this activity (the same object on every call). */
    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /**
     * Lays the window out under a transparent status bar and gives the title bar the status
     * bar's height as extra top padding (once per view); darkFont asks for dark status icons.
     */
    public ImmersionBar setToolbar(View titleBar, boolean darkFont) {
        mUnderStatusBar = true;
        mDarkFont = darkFont;
        if (titleBar != null && mPaddedBars.add(titleBar)) {
            int height = statusBarHeight(titleBar.getContext());
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += height;
                titleBar.setLayoutParams(params);
            }
        }
        applyWindow();
        return this;
    }

    /** Status bar colour from a colour resource; darkFont asks for dark status icons. */
    public ImmersionBar statusBarColor(int colorRes, boolean darkFont) {
        Activity activity = mActivity.get();
        if (activity != null) {
            mStatusBarColor = ContextCompat.getColor(activity, colorRes);
            mDarkFont = darkFont;
            applyWindow();
        }
        return this;
    }

    /** Calls the listener whenever the soft keyboard opens or closes. */
    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        mKeyboardListener = listener;
        watchKeyboard();
        return this;
    }

    /** The window resizes to stay above the soft keyboard. */
    public ImmersionBar keyboardEnable() {
        Activity activity = mActivity.get();
        if (activity != null) {
            Window window = activity.getWindow();
            int mode = window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
            window.setSoftInputMode(mode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        applyWindow();
        if (mKeyboardListener != null) {
            watchKeyboard();
        }
    }

    private void applyWindow() {
        Activity activity = mActivity.get();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = mUnderStatusBar ? flags | layoutFlags : flags & ~layoutFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (mStatusBarColor != null) {
            window.setStatusBarColor(mStatusBarColor);
        } else if (mUnderStatusBar) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void watchKeyboard() {
        Activity activity = mActivity.get();
        if (activity == null || mWatchingKeyboard) {
            return;
        }
        mWatchingKeyboard = true;
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decor.getHeight();
                int hidden = screenHeight - visible.bottom;
                // A navigation bar hides far less than a fifth of the screen; a keyboard more.
                boolean popped = screenHeight > 0 && hidden > screenHeight / 5;
                if (popped != mKeyboardPopped) {
                    mKeyboardPopped = popped;
                    if (mKeyboardListener != null) {
                        mKeyboardListener.onKeyboardChange(popped, popped ? hidden : 0);
                    }
                }
            }
        });
    }

    private static int statusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id)
                : (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }
}
