package com.u1city.androidframe.rx;

import com.u1city.androidframe.framework.v1.support.MvpView;

import rx.Subscriber;

/** Stand-in for the u1city framework's BaseSubscriber: small working replacement written from its callers. */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected final MvpView mvpView;

    public BaseSubscriber(MvpView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable throwable);
}
