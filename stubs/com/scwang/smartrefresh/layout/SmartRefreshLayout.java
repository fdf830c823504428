package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for the pull-to-refresh library's SmartRefreshLayout: small working replacement
 * written from its callers, built on the support library's SwipeRefreshLayout. A pull (or
 * autoRefresh) shows the spinner and calls the listener; finishRefresh hides it.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    /** The library's delay before an automatic refresh starts. */
    private static final int AUTO_REFRESH_DELAY_MS = 500;

    // Named in full: inside this class the simple name is SwipeRefreshLayout's own listener type.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private boolean mDisableContentWhenRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    public SmartRefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled: as in the library, the spinner comes down after
     * a short delay, and only then is the listener called.
     */
    @Override
    public boolean autoRefresh() {
        if (isRefreshing() || !isEnabled()) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRefreshing()) {
                    setRefreshing(true);
                    notifyRefresh();
                }
            }
        }, AUTO_REFRESH_DELAY_MS);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /** false stops the pull gesture; the content stays usable. */
    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /** The spinner slides over the content here, so this is only remembered. */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    /** true blocks touches to the content while a refresh runs. */
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDisableContentWhenRefresh && isRefreshing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }
}
