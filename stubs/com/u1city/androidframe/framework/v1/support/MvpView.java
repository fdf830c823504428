package com.u1city.androidframe.framework.v1.support;

/** Stand-in for the u1city framework's MvpView: small working replacement written from its callers. */
public interface MvpView {
    void showToast(String msg);
}
