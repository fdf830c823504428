package app.zalletix.utils;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * Chainable builder of styled text for a TextView: each set call styles the text appended last,
 * and create() puts the result into the view.
 */
public class SpanUtils {
    private final com.blankj.utilcode.util.SpanUtils spans;

    private SpanUtils(TextView textView) {
        spans = com.blankj.utilcode.util.SpanUtils.with(textView);
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        spans.append(text);
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        spans.appendLine(text);
        return this;
    }

    public SpanUtils appendLineBreak() {
        spans.appendLine();
        return this;
    }

    public SpanUtils setAlign(Layout.Alignment align) {
        spans.setHorizontalAlign(align);
        return this;
    }

    public SpanUtils setBold() {
        spans.setBold();
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        spans.setFontSize(size, isDp);
        return this;
    }

    public SpanUtils setLeadingMargin(int first, int rest) {
        spans.setLeadingMargin(first, rest);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        spans.setClickSpan(clickSpan);
        return this;
    }

    /** Builds the text and sets it on the view. */
    public SpannableStringBuilder create() {
        return spans.create();
    }
}
