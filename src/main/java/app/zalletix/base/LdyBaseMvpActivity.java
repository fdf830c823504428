package app.zalletix.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.base.BasePresenter;

/**
 * Base of the MVP screens: sets the layout, binds the views, creates and attaches the presenter,
 * applies the immersion settings and then hands over to onCreateMvp(). Also holds the helpers the
 * screens share: toasts, the loading dialog, the toolbar, load-more paging and a broadcast receiver.
 */
public abstract class LdyBaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends RxAppCompatActivity
        implements MvpView {
    protected Context mContext = this;
    private P presenter;
    private ImmersionBar immersionBar;
    private ProgressDialog loadingDialog;
    private BroadcastReceiver receiver;

    protected abstract int setLayoutResId();

    protected abstract void onCreateMvp();

    @NonNull
    public abstract P createPresenter();

    /** Status bar and title bar settings; screens override it. */
    public void setImmersion() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attachView((V) this);
        setImmersion();
        onCreateMvp();
    }

    public P getPresenter() {
        return presenter;
    }

    /** The immersion helper of this screen, made once. */
    public ImmersionBar getImmersion() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        return immersionBar;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showRequestLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissRequestLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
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

    /** Ends load-more once the adapter holds all total rows, else lets it ask for the next page. */
    public void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Registers a receiver for the filter's actions; what it receives goes to onReceiveBroadCast. */
    public void setIntentFilter(IntentFilter filter) {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    protected void onReceiveBroadCast(Context context, Intent intent) {
    }

    public void finishAnimation() {
        finish();
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus == null) {
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        dismissRequestLoading();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
