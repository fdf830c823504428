/*
 * Sends three kinds of request through ApiService and reports to the attached view. The profile
 * load parses the answer's Result into a MyInfoBean, and the save hands every outcome, including
 * no answer, to updateCustomerInfoFinish as a JsonResult. The avatar upload encodes the bitmap and
 * reports nothing itself. Each callback checks getView() first, so an answer that arrives after
 * the view has detached is dropped.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import app.zalletix.api.ApiService;
import app.zalletix.model.javabean.customer.MyInfoBean;

import com.u1city.androidframe.framework.v1.support.base.BasePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.JsonResult;
import com.u1city.module.common.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Loads and saves the customer's profile, and uploads the avatar (its answer goes to the listener
 * set with ApiService.setUploadListener).
 */
public class MyInfoPresenter extends BasePresenter<MyInfoContract.View> {

    /** JPEG quality of an uploaded avatar. */
    private static final int JPEG_QUALITY = 90;

    public MyInfoPresenter(Context context) {
        super(context);
    }

    public void getUserInfo() {
        ApiService.getInstance().getCustomerInfo(new RequestCallback(mContext) {
            @Override
            public void onResult(ApiResponse response) throws Exception {
                // Result is parsed straight into MyInfoBean; a parse exception escapes onResult,
                // which is declared to throw.
                MyInfoBean bean = JsonHelper.getInstance().fromJson(response.getResult(), MyInfoBean.class);
                if (getView() != null) {
                    getView().getUserInfoFinish(bean);
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                // The base handling runs before the toast with the server's message.
                super.onFailure(response);
                if (getView() != null) {
                    getView().showToast(response.getMessage());
                }
            }

            @Override
            public void onError(int code) {
                // With no answer there is no server message, so the view gets the fixed network
                // error text.
                if (getView() != null) {
                    getView().showToast(ApiService.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Saves the whole profile; photoUrl is the new avatar, "" to keep the old one. The answer,
     * success or failure, goes to updateCustomerInfoFinish.
     */
    public void updateUserInfo(String sex, String address, String nickName, String fullName, String birthDay,
                               String photoUrl, String workUnit) {
        ApiService.getInstance().updateCustomerInfo(sex, address, nickName, fullName, birthDay, photoUrl, workUnit,
                new RequestCallback(mContext) {
                    @Override
                    public void onResult(ApiResponse response) throws Exception {
                        if (getView() != null) {
                            // The whole answer, not only Result, is rewrapped, so the view can
                            // read Code and Message as well as integralNum.
                            getView().updateCustomerInfoFinish(new JsonResult(response.getJson().toString()));
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        super.onFailure(response);
                        if (getView() != null) {
                            // A failed save takes the same path as a success; the view tells them
                            // apart by the answer's own contents.
                            getView().updateCustomerInfoFinish(new JsonResult(response.getJson().toString()));
                        }
                    }

                    @Override
                    public void onError(int code) {
                        if (getView() != null) {
                            // With no answer to wrap, failure() builds one with the same four keys
                            // and Code -1.
                            getView().updateCustomerInfoFinish(failure(ApiService.NETWORK_ERROR));
                        }
                    }
                });
    }

    /** Sends the picture as base64 JPEG under fileName. */
    public void uploadImage(Bitmap bitmap, String fileName) {
        // A null bitmap is reported as a failed upload at once, without any request.
        if (bitmap == null) {
            if (getView() != null) {
                getView().postEasyPostImageTwoUrlError();
            }
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bytes);
        // The JPEG is lossy at quality 90; NO_WRAP keeps the base64 free of line breaks, and every
        // 3 bytes become 4 characters.
        String image = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        // No result comes back here; the answer reaches whatever listener was set through
        // ApiService.setUploadListener.
        ApiService.getInstance().uploadImage(image, fileName);
    }

    /** A failure answer for a call that got none, shaped as the server's. */
    private static JsonResult failure(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("Code", -1);
            json.put("Message", message);
            json.put("Result", "");
            json.put("Total", 0);
        } catch (JSONException ignored) {
            // put with a non-null key does not throw
        }
        // The text is parsed again by JsonResult, so the view reads this made-up answer just as it
        // reads a server answer.
        return new JsonResult(json.toString());
    }
}
