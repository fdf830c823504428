package com.u1city.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the u1city framework's PictureTakeDialog: a dialog built in code offering 拍照 /
 * 从相册选择 / 取消, calling the given {@link PictureTaker}.
 */
public class PictureTakeDialog extends Dialog {
    private final PictureTaker taker;

    public PictureTakeDialog(Activity activity, PictureTaker taker) {
        super(activity);
        this.taker = taker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                taker.takeFromCamera();
            }
        }));
        root.addView(item("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                taker.pickFromGallery();
            }
        }));
        root.addView(item("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        int pad = Math.round(14 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setText(text);
        tv.setOnClickListener(listener);
        return tv;
    }
}
