/*
 * Declares the callbacks the invoice-edit presenter uses to report save success, save failure and
 * a looked-up invoice.
 */
package app.zalletix.view.invoicemanager;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseData;

public class InvoiceEditContract {
    public interface View extends MvpView {
        void saveInvoicInfo(ResponseData response);

        void saveInvoicInfoFail(ResponseData response);

        void findInvoiceInfo(ResponseData response);
    }
}
