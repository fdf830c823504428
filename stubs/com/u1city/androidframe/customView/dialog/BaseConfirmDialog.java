package com.u1city.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the u1city framework's BaseConfirmDialog: small working replacement written from its
 * callers. A dialog built in code: a content frame the caller fills, then 取消 / 确定 buttons (each
 * dismisses the dialog unless the caller sets its own listener).
 */
public class BaseConfirmDialog extends Dialog {
    private final FrameLayout content;
    private final TextView cancelTv;
    private final TextView confirmTv;

    public BaseConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        content = new FrameLayout(context);
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelTv = button("取消");
        confirmTv = button("确定");
        bar.addView(cancelTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        setContentView(root);
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        int pad = Math.round(12 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setText(text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return tv;
    }

    public void setCancelText(String text) {
        cancelTv.setText(text);
    }

    public void setConfirmText(String text) {
        confirmTv.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmTv.setTextColor(color);
    }

    public void setBaseDialogContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelTv.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmTv.setOnClickListener(listener);
    }
}
