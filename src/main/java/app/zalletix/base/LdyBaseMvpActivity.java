/*
 * The presenter exists only from onCreate() on, so getPresenter() returns null before that and
 * presenter calls belong in onCreateMvp() or later. The loading dialog and the broadcast receiver
 * are each one per screen. The dialog is made on first use and reused. The receiver is replaced on
 * each setIntentFilter call. onDestroy releases the receiver, then the dialog, then the presenter,
 * before the platform tears the activity down.
 */
package app.zalletix.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.base.BasePresenter;

/**
 * Base of the MVP screens: once the layout is set and bound, creates and attaches the presenter and
 * hands over to onCreateMvp(). Also holds the helpers these screens share: the loading dialog,
 * load-more paging and a broadcast receiver.
 */
public abstract class LdyBaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends LdyBaseActivity
        implements MvpView {
    /**
     * Null until onCreate() runs; set once per screen.
     */
    private P presenter;
    /**
     * Created on the first showRequestLoading and reused afterwards, so repeated calls never stack
     * dialogs.
     */
    private ProgressDialog loadingDialog;
    /**
     * At most one receiver is registered at a time; onDestroy unregisters it.
     */
    private BroadcastReceiver receiver;

    protected abstract void onCreateMvp();

    @NonNull
    public abstract P createPresenter();

    /**
     * The cast to V is unchecked because of erasure, so it depends on the subclass itself
     * implementing V.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate() {
        presenter = createPresenter();
        presenter.attachView((V) this);
        onCreateMvp();
    }

    public P getPresenter() {
        return presenter;
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showRequestLoading() {
        // A screen that is finishing gets no new dialog.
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

    /**
     * Does nothing if no dialog was ever made or it is already hidden, which lets onDestroy call
     * it unconditionally.
     */
    public void dismissRequestLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Ends load-more once the adapter holds all total rows, else lets it ask for the next page. */
    public void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        // With total 25 and 20 rows loaded, loadMoreComplete lets the adapter ask for the next
        // page; with 25 loaded, loadMoreEnd stops paging; an empty list with total 0 ends at once.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Registers a receiver for the filter's actions; what it receives goes to onReceiveBroadCast. */
    public void setIntentFilter(IntentFilter filter) {
        // Calling again drops the earlier receiver first, so only the latest filter is heard and
        // no registration is left behind.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Does nothing by default; screens override it to react to their filter's actions.
     */
    protected void onReceiveBroadCast(Context context, Intent intent) {
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token to hide the keyboard
        // from.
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
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity.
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
