package app.zalletix.core;

import android.app.Activity;
import android.util.Log;

import app.zalletix.center.InvoiceEditNavigator;
import app.zalletix.utils.ConnectTokenProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the Taobao sign-in service: a plain stand-in that signs in the customer of the
 * login answer it was given and then saves that login like the SMS login does.
 */
public class TBaoAuthUtil {
    private static final String TAG = "TBaoAuthUtil";
    private static JSONObject sAnswer;
    private static String sMobile;

    /** Answers the signed-in customer's id, read from the login answer's Result. */
    public interface TAuthCallBack {
        void onSucess(int customerId);

        void onFailure();
    }

    public static void authorize(Activity activity, TAuthCallBack callBack, String scope, JSONObject guiderInfo,
                                 String mobile, String code) {
        sAnswer = guiderInfo;
        sMobile = mobile;
        int customerId = 0;
        try {
            customerId = new JSONObject(guiderInfo.getString("Result")).getInt("customerId");
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "no customer in the answer", e);
        }
        if (customerId != 0) {
            callBack.onSucess(customerId);
        } else {
            callBack.onFailure();
        }
    }

    /** Saves the login the last authorize() signed in; loginType 2 is the mobile login. */
    public static void handleAuthSuccess(int customerId, Activity activity, int loginType, String code) {
        if (sAnswer == null) {
            return;
        }
        // The phone's area code goes with the number, empty for 86, as the login screen sends it.
        String areaCode = ConnectTokenProvider.getAreaCode(activity);
        if ("86".equals(areaCode)) {
            areaCode = "";
        }
        InvoiceEditNavigator.saveLoginInfo(activity, sAnswer, sMobile, areaCode, code);
    }
}
