package com.u1city.androidframe.framework.v1.support.base;

import android.content.Context;

import com.u1city.androidframe.framework.v1.support.MvpView;

/** Stand-in for the u1city framework's MVP presenter base: small working replacement written from its callers. */
public abstract class BasePresenter<V extends MvpView> {
    protected Context mContext;
    private V view;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /** Drops the view. */
    public void destroy() {
        view = null;
    }
}
