package app.zalletix.view.login;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.CommonResult;

/**
 * What the login presenter reports to the login screen.
 */
public class LoginContract {

    public interface View extends MvpView {
        void getGuiderInfoSuccess(CommonResult result);

        /** The store's visitor settings; null when they could not be had. */
        void getVisitorInfoResult(CommonResult result);

        void getGuiderInfoByCodeSuccess();

        /** The login answer; result is null when the server could not be reached. */
        void getMobileLoginResult(boolean isSuccess, CommonResult result);

        void getMobileUpatePwd(boolean isSuccess);

        /** Whether the SMS code was sent; result is null when the server could not be reached. */
        void getVerifyCodeResult(boolean isSuccess, CommonResult result);
    }
}
