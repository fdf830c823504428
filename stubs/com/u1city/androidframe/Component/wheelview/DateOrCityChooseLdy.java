package com.u1city.androidframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the u1city framework's DateOrCityChooseLdy: small working replacement written from
 * its callers. A bottom dialog built in code with a DatePicker and 取消 / 确定; confirm answers the
 * picked date as yyyy-MM-dd. (The callers use only the date mode.)
 */
public class DateOrCityChooseLdy extends Dialog {
    private final DatePicker picker;
    private int year;
    private int month;
    private int day;
    private DateOrCityChooseListener listener;

    public interface DateOrCityChooseListener {
        void onConfirm(String date, DateOrCityChooseLdy dialog);

        void onCancel(DateOrCityChooseLdy dialog);
    }

    /**
     * @param isDate   date mode (the only mode built here)
     * @param showDay  whether the day is chosen too (kept as given)
     */
    public DateOrCityChooseLdy(Context context, int themeResId, boolean isDate, boolean showDay) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(button("取消", Gravity.START, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", Gravity.END, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = String.format(Locale.US, "%04d-%02d-%02d",
                        picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                if (listener != null) {
                    listener.onConfirm(date, DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        picker = new DatePicker(context);
        root.addView(picker);
        setContentView(root);
        applyDate();
    }

    private TextView button(String text, int gravity, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        int pad = Math.round(12 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        tv.setTextSize(16);
        tv.setText(text);
        tv.setOnClickListener(listener);
        return tv;
    }

    public void setYear(int year) {
        this.year = year;
        applyDate();
    }

    /** month 1..12 */
    public void setMonth(int month) {
        this.month = month;
        applyDate();
    }

    public void setDay(int day) {
        this.day = day;
        applyDate();
    }

    private void applyDate() {
        picker.updateDate(year, month - 1, day);
    }

    public void setDateOrCityChooseListener(DateOrCityChooseListener listener) {
        this.listener = listener;
    }
}
