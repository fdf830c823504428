package com.u1city.androidframe.rx;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for the u1city framework's RxLifecycleTransformer: small working replacement written from its
 * callers. Delivers on the main thread and ends the stream with the activity's lifecycle.
 */
public final class RxLifecycleTransformer {
    private RxLifecycleTransformer() {
    }

    public static <T> Observable.Transformer<T, T> bind(final RxAppCompatActivity activity) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<T>bindToLifecycle());
            }
        };
    }
}
