package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.utils.ConnectTokenProvider;
import app.zalletix.view.invoicemanager.EditInvoiceActivity;
import app.zalletix.view.liveShow.LivePlaybackActivity;
import app.zalletix.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.shoppingCart.ShoppingCartActivity;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's navigator: opens the invoice editor, the live room, the replay, the goods detail and
 * the cart, and saves a login.
 */
public class InvoiceEditNavigator {
    private static final String TAG = "InvoiceEditNavigator";

    /** actionType "ADD" or "EDIT"; invoiceType is the look-up type ("0" person, "1" company). */
    public static void startInvoiceEdit(Context context, String invoiceId, String actionType, String invoiceType) {
        Intent intent = new Intent(context, EditInvoiceActivity.class);
        intent.putExtra("invoiceId", invoiceId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("invoiceType", invoiceType);
        start(context, intent);
    }

    public static void startLiveRoom(Context context, String liveId) {
        start(context, new Intent(context, LiveShowRealTimeActivity.class).putExtra("liveId", liveId));
    }

    public static void startLivePlayback(Context context, String liveId) {
        start(context, new Intent(context, LivePlaybackActivity.class).putExtra("liveId", liveId));
    }

    /** source tells where the goods were seen ("1": a live room). */
    public static void startGoodsDetail(Context context, String liveId, String source, String itemId, String storeId) {
        Intent intent = new Intent(context, ProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("liveId", liveId);
        intent.putExtra("source", source);
        intent.putExtra("storeId", storeId);
        start(context, intent);
    }

    public static void startShoppingCart(Activity activity, String businessId, String storeId) {
        Intent intent = new Intent(activity, ShoppingCartActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        activity.startActivity(intent);
    }

    /**
     * Saves the customer of the login answer (its Result) with the mobile and area code used, then
     * closes the login screen.
     */
    public static void saveLoginInfo(Activity activity, JSONObject answer, String mobile, String areaCode, String code) {
        UserBean user;
        try {
            user = JSON.parseObject(answer.getString("Result"), UserBean.class);
        } catch (JSONException e) {
            Log.w(TAG, "login answer without Result", e);
            return;
        }
        user.setMobile(mobile);
        AppConfig.updateUser(user);
        ConnectTokenProvider.setImToken(user.getImToken());
        ConnectTokenProvider.setMobile(mobile);
        ConnectTokenProvider.setAreaCode(areaCode);
        activity.finish();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
