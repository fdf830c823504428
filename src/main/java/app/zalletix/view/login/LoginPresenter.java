package app.zalletix.view.login;

import android.content.Context;

import app.zalletix.api.ApiService;

import com.u1city.androidframe.framework.v1.support.base.BasePresenter;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.CommonResult;
import com.u1city.module.common.RequestCallback;

/**
 * Login by phone and SMS code: asks the server for the code, logs in, and reads the store's
 * visitor settings. Answers reach the view on the main thread; a failure shows the server's
 * message.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> {


    public LoginPresenter(Context context) {
        super(context);
    }

    /** Whether the store lets visitors in by scanning its code; null reaches the view on failure. */
    public void getVisitorInfo(String storeId, String businessId) {
        ApiService.getInstance().getVisitorInfo(storeId, businessId, new RequestCallback(mContext) {
            @Override
            public void onResult(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().getVisitorInfoResult(toResult(response));
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                super.onFailure(response);
                if (getView() != null) {
                    getView().getVisitorInfoResult(null);
                }
            }

            @Override
            public void onError(int code) {
                if (getView() != null) {
                    getView().getVisitorInfoResult(null);
                }
            }
        });
    }

    /**
     * Logs in; guiderCode and inviteCode are sent as given (the screen sends ""), loginType 2 is
     * the SMS-code login.
     */
    public void loginByMobile(String guiderCode, String mobile, int loginType, String inviteCode, String businessId,
                              String code, String areaCode) {
        ApiService.getInstance().loginByMobile(guiderCode, mobile, loginType, inviteCode, businessId, code, areaCode,
                new RequestCallback(mContext) {
                    @Override
                    public void onResult(ApiResponse response) throws Exception {
                        if (getView() != null) {
                            getView().getMobileLoginResult(true, toResult(response));
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        super.onFailure(response);
                        if (getView() != null) {
                            getView().showToast(response.getMessage());
                            getView().getMobileLoginResult(false, toResult(response));
                        }
                    }

                    @Override
                    public void onError(int code) {
                        if (getView() != null) {
                            getView().showToast(ApiService.NETWORK_ERROR);
                            getView().getMobileLoginResult(false, null);
                        }
                    }
                });
    }

    /** Asks for an SMS code (type 2: login). */
    public void getVerifyCode(String mobile, int type, String businessId, String areaCode) {
        ApiService.getInstance().getVerifyCode(mobile, type, businessId, areaCode, new RequestCallback(mContext) {
            @Override
            public void onResult(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().getVerifyCodeResult(true, toResult(response));
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                super.onFailure(response);
                if (getView() != null) {
                    getView().showToast(response.getMessage());
                    getView().getVerifyCodeResult(false, toResult(response));
                }
            }

            @Override
            public void onError(int code) {
                if (getView() != null) {
                    getView().showToast(ApiService.NETWORK_ERROR);
                    getView().getVerifyCodeResult(false, null);
                }
            }
        });
    }

    /** The whole answer as the view reads it. */
    private static CommonResult toResult(ApiResponse response) {
        return new CommonResult(response.getJson().toString());
    }
}
