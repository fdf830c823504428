/*
 * Builds a title-less dialog from dialog_confirm, sized to the given pixel width and as tall as
 * its content. It hands out its title and two button views so callers set the texts and the
 * confirm action.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.R;

/**
 * A question with cancel and confirm buttons (layout dialog_confirm); cancel closes it unless the
 * caller sets its own action.
 */
public class ConfirmDialog extends Dialog {
    private final TextView mTitleView;
    private final TextView mLeftButton;
    private final TextView mRightButton;

    public ConfirmDialog(Context context, int widthPx) {
        super(context);
        // This must come before setContentView, since Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // widthPx is in pixels, not dp, so a caller must convert; 600 gives a 600-pixel-wide
        // dialog.
        getWindow().setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitleView = (TextView) findViewById(R.id.dialog_confirm_title);
        mLeftButton = (TextView) findViewById(R.id.dialog_confirm_cancel_tv);
        mRightButton = (TextView) findViewById(R.id.dialog_confirm_confirm_tv);
        // This default only dismisses; a listener set through getLeftButton() replaces it, since a
        // view keeps one click listener. The right button has none until the caller sets one.
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    public TextView getRightButton() {
        return mRightButton;
    }
}
