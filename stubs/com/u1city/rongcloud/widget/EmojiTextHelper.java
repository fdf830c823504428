package com.u1city.rongcloud.widget;

/**
 * Stand-in for the u1city emoji text helper: emoji are plain Unicode here, so the text is shown as
 * it is (null becomes empty).
 */
public class EmojiTextHelper {
    private EmojiTextHelper() {
    }

    public static CharSequence toEmojiText(String text, float textSize) {
        return text == null ? "" : text;
    }
}
