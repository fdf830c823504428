package app.zalletix.view.customer;

import app.zalletix.model.javabean.customer.MyInfoBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.JsonResult;

/**
 * What the profile presenter and the avatar upload report to the profile screen.
 */
public class MyInfoContract {

    /** Hears the answer of an avatar upload (set through ApiService.setUploadListener). */
    public interface UploadListener {
        /** The server's answer; its Result holds the picture's URL under "all" on success. */
        void postEasyPostImageTwoUrlFinish(JsonResult result);

        /** The upload did not reach the server or got no answer. */
        void postEasyPostImageTwoUrlError();
    }

    public interface View extends MvpView, UploadListener {
        void getUserInfoFinish(MyInfoBean myInfoBean);

        /** The save's answer, success or failure; its Result holds "integralNum" on success. */
        void updateCustomerInfoFinish(JsonResult result);
    }
}
