package app.zalletix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the screens: sets the layout, binds the views, applies the immersion settings and then
 * calls the no-arg onCreate() of the screen. Also holds the helpers the screens share: toasts, the
 * toolbar and finishing.
 */
public abstract class LdyBaseActivity extends RxAppCompatActivity {
    protected Context mContext = this;
    private ImmersionBar immersionBar;

    protected abstract int setLayoutResId();

    /** Runs once the layout is set and bound. */
    protected abstract void onCreate();

    /** Status bar and title bar settings; screens override it. */
    public void setImmersion() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
        setImmersion();
        onCreate();
    }

    /** The immersion helper of this screen, made once. */
    public ImmersionBar getImmersion() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        return immersionBar;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the title in the toolbar's title view; its back icon acts as the back key. */
    public void setU1cityBaseToolBar(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = toolbar.findViewById(R.id.toolbar_iv_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void finishAnimation() {
        finish();
    }
}
