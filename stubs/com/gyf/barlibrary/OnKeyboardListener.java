package com.gyf.barlibrary;

/**
 * Stand-in for the status-bar library's OnKeyboardListener: small working replacement written
 * from its callers. Told when the soft keyboard opens or closes.
 */
public interface OnKeyboardListener {

    void onKeyboardChange(boolean isPopped, int keyboardHeight);
}
