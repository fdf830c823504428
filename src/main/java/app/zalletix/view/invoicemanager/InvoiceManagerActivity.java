/*
 * Shows the user's invoice headers as a paged list with pull-to-refresh and load-more. Each query
 * goes through queryData, which asks the presenter for page mPageIndex of mPageSize rows. The
 * presenter answers through updateSuccess or updateFailure, which finish the spinner and loading
 * overlay and turn refresh back on. mPageIndex is shared state: a refresh resets it to 1, each
 * success advances it, and a null result steps it back for one retry. Row taps come from the
 * adapter's ItemClick: the tick sets the default invoice, and delete asks for confirmation first,
 * both through the presenter.
 */
package app.zalletix.view.invoicemanager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.InvoiceEditNavigator;
import app.zalletix.core.AppConfig;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customizedView.common.LoadMoreFooterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class InvoiceManagerActivity extends LdyBaseMvpActivity<InvoiceManagerContact.View, InvoiceManagerPresenter> implements InvoiceManagerContact.View {

    @Bind(R.id.toolbar_iv_left)
    ImageView mToolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_title_icon)
    ImageView mToolbarTitleIcon;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout mToolbarRightLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.invoice_addinvoice_ll)
    LinearLayout invoiceAddinvoiceLl;
    @Bind(R.id.invoice_addinvoice_tv)
    TextView invoiceAddinvoiceTv;

    private InvoiceManagerBean invoiceManagerBean;
    /**
     * One-based number of the next page to ask for; after a refresh has loaded page 1 it holds 2,
     * so load-more asks for page 2.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /** Set once a null result's query is re-issued; queryData clears it for each new query. */
    private boolean mReissued;
    private InvoiceManagerAdapter mAdapter;
    private ConfirmDialog confirmDialog;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_invoicemanager;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initToolbar();
        initRefreshLayout();
        // Must run before initEmptyView, which sets the empty view on the adapter created here.
        initRecyclerView();
        // Starts the refresh animation, whose listener calls queryData(true) for the first page.
        mRefreshLayout.autoRefresh();
        initEmptyView();
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyTextView.setText("您还没有任何发票，快来添加一个吧~");
        emptyImageView.setImageResource(R.drawable.ic_empty);
        mAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until a first result arrives, and updateSuccess turns it on,
        // so the "no invoices" message does not show during the first load.
        mAdapter.isUseEmpty(false);
    }

    private void initRecyclerView() {
        mAdapter = new InvoiceManagerAdapter(this, R.layout.item_invoicemanager, new InvoiceManagerAdapter.ItemClick() {
            @Override
            public void defaultInvoiceClick(final String invoiceId, String isDefault) {
                getPresenter().saveInvoiceSetting("" + invoiceId, "" + isDefault);

            }

            @Override
            public void deleteClick(final String invoiceId) {
                if (confirmDialog == null) {
                    // Built once and reused, two thirds of the screen wide, e.g. 720 pixels on a
                    // 1080-pixel-wide screen.
                    confirmDialog = new ConfirmDialog(InvoiceManagerActivity.this, ScreenUtils.getScreenWidth() * 2 / 3);
                }
                confirmDialog.getTitleView().setText("删除后将无法恢复\n您确定要执行此操作？");
                confirmDialog.getRightButton().setTextColor(getResources().getColor(R.color.main_color));
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
                // throttleFirst passes the first click and drops others in the next 500 ms, so a
                // double tap cannot act twice.
                RxView.clicks(confirmDialog.getLeftButton()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    }
                });
                RxView.clicks(confirmDialog.getRightButton()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Deletes the invoice id captured by this deleteClick call, then closes
                        // the dialog.
                        getPresenter().deleteInvoice(invoiceId);
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    }
                });
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new LoadMoreFooterView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while a further page loads, so it cannot reset mPageIndex
                // mid-request; both result callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // The list ignores touches while a refresh runs, so rows being replaced cannot be tapped.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "管理发票");
        mToolbarRightTv.setVisibility(View.GONE);
    }

    @Override
    public void setImmersion() {
        getImmersion().setToolbar(mToolbar, true);
    }

    @Override
    public void updateSuccess(boolean isRefresh, InvoiceManagerBean invoiceManagerBean, int total) {
        // Advanced before the result is checked; the null branch below steps it back, so the retry
        // asks for the same page.
        ++mPageIndex;
        dismissRequestLoading();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (invoiceManagerBean != null) {
            this.invoiceManagerBean = invoiceManagerBean;
            if (!CollectionUtils.isEmpty(invoiceManagerBean.getInvoiceList())) {
                if (isRefresh) {
                    mAdapter.setNewData(invoiceManagerBean.getInvoiceList());
                } else {
                    mAdapter.addData(invoiceManagerBean.getInvoiceList());
                }
            } else {
                //没有数据
                if (isRefresh) {
                    // On a refresh with no rows, every old row is removed so the empty view shows;
                    // a load-more with no rows leaves the list as it is.
                    while (mAdapter.getData().size() > 0) {
                        mAdapter.remove(0);
                    }
                }
            }
            checkLoadMore(isRefresh, mAdapter, total, mPageSize);
        } else if (!mReissued) {
            // A null result re-issues the same query with the same page index, but only once in a
            // row.
            --mPageIndex;
            queryData(isRefresh);
            // Set after queryData because queryData clears it. A second null result in a row gets
            // no retry, and mPageIndex stays advanced by one.
            mReissued = true;
        }
    }

    @Override
    public void update() {
        queryData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, such as from the invoice editor, reloads the first page.
        queryData(true);
    }

    @Override
    public void updateFailure() {
        // Ends both indicators and turns refresh back on like a success, but leaves mPageIndex
        // unchanged, so the next load-more asks for the same page.
        dismissRequestLoading();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Rebinds the rows, so a tick the server did not take shows its old state again.
        mAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvoiceManagerPresenter createPresenter() {
        return new InvoiceManagerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Does nothing until AppConfig.isReady(). A refresh resets to page 1 and shows no overlay. A
     * load-more shows the request overlay, which updateSuccess and updateFailure dismiss.
     */
    private void queryData(boolean isRefresh) {
        if (AppConfig.isReady()) {
            mReissued = false;
            if (isRefresh) mPageIndex = 1;
            else {
                showRequestLoading();
            }
            getPresenter().loadInvoice(isRefresh, mPageIndex, mPageSize);

        }
    }


    @OnClick(R.id.invoice_addinvoice_ll)
    public void onViewClicked() {
        // Opens the editor in add mode with "0" as the invoice id and look-up type, where the
        // adapter's edit icon passes the row's own values.
        InvoiceEditNavigator.startInvoiceEdit(this, "0", "ADD", "0");
    }
}
