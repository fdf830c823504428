package app.zalletix.view.invoicemanager;

import android.content.Context;

import app.zalletix.api.ApiService;

import com.u1city.androidframe.framework.v1.support.presenter.BasePresenter;
import com.u1city.module.common.ApiResult;
import com.u1city.module.common.ResponseCallback;

/**
 * Loads and saves one invoice for the edit screen. Every callback checks destroyed, so no result
 * reaches a view that is gone.
 */
public class InvoiceEditPresenter extends BasePresenter<InvoiceEditContract.View> {

    // set once the view is destroyed; callbacks are ignored afterwards
    private boolean destroyed = false;


    public InvoiceEditPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // Only sets the flag. Requests already sent still complete, and their results are dropped.
        destroyed = true;
    }


    public void saveInvoice(String invoiceJson) {
        ApiService.getInstance().saveInvoiceInfo(invoiceJson, new ResponseCallback(context) {

            @Override
            public void onResult(ApiResult response) throws Exception {
                if (!destroyed)
                    getView().saveInvoicInfo(response);
            }

            @Override
            public void onError(int statusCode) {
                // A save error is shown as a toast while the view is there.
                if (destroyed) return;
                getView().showToast(ApiService.NETWORK_ERROR);
            }

            @Override
            public void onFailure(ApiResult response) {
                // super.onFailure still runs after destroy, and only the view call is skipped.
                super.onFailure(response);
                if (!destroyed)
                    getView().saveInvoicInfoFail(response);
            }
        });
    }

    public void findInvoice(String invoiceId) {

        ApiService.getInstance().getInvoiceInfo(invoiceId, new ResponseCallback(context) {
            @Override
            public void onResult(ApiResult response) throws Exception {
                if (!destroyed)
                    getView().findInvoiceInfo(response);
            }

            @Override
            public void onError(int statusCode) {
                // A network error is shown as a toast and reported as findInvoiceInfo(null), so the
                // view must accept a null result.
                if (!destroyed) {
                    getView().showToast(ApiService.NETWORK_ERROR);
                    getView().findInvoiceInfo(null);
                }
            }
        });
    }
}
