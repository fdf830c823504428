package com.u1city.androidframe.framework.v1.support.presenter;

import android.content.Context;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * Stand-in for the u1city framework's second presenter base: small working replacement written from its
 * callers. It is the support.base one with the context also reachable as {@code context}.
 */
public abstract class BasePresenter<V extends MvpView>
        extends com.u1city.androidframe.framework.v1.support.base.BasePresenter<V> {
    protected Context context;

    public BasePresenter(Context context) {
        super(context);
        this.context = context;
    }
}
