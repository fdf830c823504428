package com.u1city.androidframe.customView;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Stand-in for the u1city framework's CountTimer: small working replacement written from its
 * callers. Counts 60 s down on a TextView ("60s", "59s", ...) while keeping it disabled, then
 * restores its text, re-enables it and tells the callback.
 */
public class CountTimer {
    private static final long TOTAL_MS = 60 * 1000L;

    private final TextView textView;
    private boolean changeColor;
    private OnBacllkCountTimer callback;
    private CountDownTimer timer;
    private CharSequence originalText;
    private ColorStateList originalColors;

    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }

    public CountTimer(TextView textView) {
        this.textView = textView;
    }

    /** When true the timer greys the text itself while counting; otherwise the callback colours it. */
    public void setChangeColor(boolean changeColor) {
        this.changeColor = changeColor;
    }

    public void setCallback(OnBacllkCountTimer callback) {
        this.callback = callback;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        } else {
            originalText = textView.getText();
            originalColors = textView.getTextColors();
        }
        textView.setEnabled(false);
        textView.setText(TOTAL_MS / 1000 + "s");
        if (changeColor) {
            textView.setTextColor(Color.GRAY);
        }
        if (callback != null) {
            callback.startTimerTvColor();
        }
        timer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                restore();
                if (callback != null) {
                    callback.endTimerTvColor();
                }
            }
        }.start();
    }

    /** Stops the countdown and gives the TextView back its text. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            restore();
        }
    }

    private void restore() {
        timer = null;
        textView.setText(originalText);
        textView.setEnabled(true);
        if (changeColor && originalColors != null) {
            textView.setTextColor(originalColors);
        }
    }
}
