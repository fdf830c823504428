/*
 * Shows a confirm dialog with fixed title text and no cancel button. Pressing confirm closes the
 * dialog and finishes the owning activity.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u1city.module.widget.BaseDialog;

public class KickOutDialog extends BaseDialog {
    @Bind(R.id.dialog_confirm_cancel_tv)
    TextView dialogConfirmCancelTv;
    @Bind(R.id.dialog_confirm_title)
    TextView dialogConfirmTitle;
    @Bind(R.id.tv_line)
    View tvLine;
    private Activity activity;

    public KickOutDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm);
        this.activity = activity;
        // Binding happens before init(), so the bound fields are non-null for any setup that
        // init() triggers.
        ButterKnife.bind(this, this);
        init();
        setCanceledOnTouchOutside(false);
        // With both outside-touch and back-key cancelling turned off, the confirm button is the
        // only way to close the dialog.
        setCancelable(false);
    }

    @Override
    public void initView() {
        super.initView();
        dialogConfirmCancelTv.setVisibility(View.GONE);
        dialogConfirmTitle.setText("您已被踢出直播间");
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.dialog_confirm_confirm_tv)
    public void onViewClicked() {
        this.dismiss();
        activity.finish();
    }
}
