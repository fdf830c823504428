package com.u1city.module.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the u1city framework's BaseDialog: small working replacement written from its callers.
 * The layout is set in the constructor, because subclasses bind their views (ButterKnife) before they
 * call init(); init() then lets the subclass fill them through initView().
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
    }

    /** Prepares the dialog's views: calls initView(). */
    public void init() {
        initView();
    }

    public void initView() {
    }

    @Override
    public void onClick(View v) {
    }
}
