/*
 * Declares the callbacks through which the invoice list presenter hands page results and failures
 * to the activity.
 */
package app.zalletix.view.invoicemanager;

import com.u1city.androidframe.framework.v1.support.MvpView;

public class InvoiceManagerContact {
    interface View extends MvpView {
        void  updateSuccess(boolean isRefresh, InvoiceManagerBean result, int allCount);
        void  update();
        void  updateFailure();

    }
}
