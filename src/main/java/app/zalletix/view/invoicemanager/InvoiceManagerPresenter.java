/*
 * Backs the invoice list screen with three server calls: load one page of invoices, save an
 * invoice's setting, and delete an invoice. Each call wraps an ApiService callback in an RxJava
 * Observable and ties it to the activity's lifecycle. The emitted bean or error goes to a
 * BaseSubscriber, which forwards it to the view. Only the list load shares state: its total count
 * is written inside the network callback and read later in the success handler.
 */
package app.zalletix.view.invoicemanager;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.u1city.androidframe.framework.v1.support.base.BasePresenter;
import com.u1city.androidframe.rx.BaseSubscriber;
import com.u1city.androidframe.rx.RxLifecycleTransformer;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallback;

import app.zalletix.api.ApiService;

import rx.Observable;
import rx.Subscriber;

public class InvoiceManagerPresenter extends BasePresenter<InvoiceManagerContact.View> {
    /**
     * Total row count from the most recent list response. It is overwritten on every successful
     * load and passed to the view alongside the parsed page, so the view can tell how many rows
     * exist beyond the current page.
     */
    private int totalCount;

    public InvoiceManagerPresenter(Context context) {
        super(context);
    }

    /**
     * Requests page pageIndex of size pageSize and hands the view the parsed page and the total.
     * isRefresh only travels through to updateSuccess, so the view decides whether to replace or
     * append rows.
     */
    public void loadInvoice(final boolean isRefresh, final int pageIndex, final int pageSize) {
        // The chain is composed with RxLifecycleTransformer bound to mContext cast to
        // RxAppCompatActivity. This presenter must therefore be built with such an activity, or
        // the cast throws ClassCastException when any of the three calls runs.
        Observable.create(new Observable.OnSubscribe<InvoiceManagerBean>() {
            @Override
            public void call(final Subscriber<? super InvoiceManagerBean> subscriber) {
                // The network call starts only when the subscribe below runs, because
                // Observable.create defers the OnSubscribe body until subscription.
                ApiService.getInstance().getInvoiceList(pageIndex, pageSize, new RequestCallback(mContext) {
                    @Override
                    public void onResult(ApiResponse response) throws Exception {
                        InvoiceManagerBean bean = JsonHelper.getInstance()
                                .fromJson(response.getResult(), InvoiceManagerBean.class);
                        // totalCount is assigned before onNext so that, when onSuccess runs,
                        // updateSuccess reads this response's total and not a stale one.
                        totalCount = response.getTotal();
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The numeric errorCode is dropped. Every transport-level error reaches
                        // the view as the same ApiService.NETWORK_ERROR message.
                        subscriber.onError(new Throwable(ApiService.NETWORK_ERROR));
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        // The framework's default failure handling runs first. The server's
                        // message then becomes the Throwable text, which onFailure shows as a
                        // toast.
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycleTransformer.<InvoiceManagerBean>bind((RxAppCompatActivity) mContext))
                .subscribe(new BaseSubscriber<InvoiceManagerBean>(getView()) {
                    @Override
                    public void onSuccess(InvoiceManagerBean bean) {
                        // Uses the field set in onResult. For example, a response with total 42
                        // gives updateSuccess(isRefresh, bean, 42).
                        getView().updateSuccess(isRefresh, bean, totalCount);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                        // A toast alone would leave the view unaware that loading ended, so
                        // updateFailure is also called to let it reset its loading state.
                        getView().updateFailure();
                    }
                });
    }

    /**
     * 设置发票
     */
    public void saveInvoiceSetting(final String invoiceId, final String isDefault) {
        // The id and default flag are sent exactly as given. The parsed bean is emitted, but success
        // only shows a toast and calls update().
        Observable.create(new Observable.OnSubscribe<InvoiceManagerBean>() {
            @Override
            public void call(final Subscriber<? super InvoiceManagerBean> subscriber) {
                ApiService.getInstance().saveInvoiceSetting(invoiceId, isDefault, new RequestCallback(mContext) {
                    @Override
                    public void onResult(ApiResponse response) throws Exception {
                        InvoiceManagerBean bean = JsonHelper.getInstance()
                                .fromJson(response.getResult(), InvoiceManagerBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(ApiService.NETWORK_ERROR));
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycleTransformer.<InvoiceManagerBean>bind((RxAppCompatActivity) mContext))
                .subscribe(new BaseSubscriber<InvoiceManagerBean>(getView()) {
                    @Override
                    public void onSuccess(InvoiceManagerBean bean) {
                        getView().showToast("设置成功");
                        // Success calls update(), while failure shares updateFailure() with the
                        // other two calls.
                        getView().update();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                        getView().updateFailure();
                    }
                });
    }

    /**
     * Deletes the invoice with the given id using the same create/compose/subscribe pattern as the
     * other calls. The parsed bean is not read on success.
     */
    public void deleteInvoice(final String invoiceId) {
        Observable.create(new Observable.OnSubscribe<InvoiceManagerBean>() {
            @Override
            public void call(final Subscriber<? super InvoiceManagerBean> subscriber) {
                ApiService.getInstance().deleteInvoice(invoiceId, new RequestCallback(mContext) {
                    @Override
                    public void onResult(ApiResponse response) throws Exception {
                        InvoiceManagerBean bean = JsonHelper.getInstance()
                                .fromJson(response.getResult(), InvoiceManagerBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(ApiService.NETWORK_ERROR));
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        super.onFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycleTransformer.<InvoiceManagerBean>bind((RxAppCompatActivity) mContext))
                .subscribe(new BaseSubscriber<InvoiceManagerBean>(getView()) {
                    @Override
                    public void onSuccess(InvoiceManagerBean bean) {
                        // Unlike saveInvoiceSetting, a successful delete shows no toast and only
                        // calls update().
                        getView().update();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                        getView().updateFailure();
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
