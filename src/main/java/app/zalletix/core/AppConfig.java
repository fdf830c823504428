/*
 * Settings come from resources through App's context, so before the Application exists every
 * string setting reads as "" and the session is neither loaded nor saved. The session is the
 * static user: refresh loads it from JSON under the "user" key, and updateUser merges it, writes
 * it back and re-copies the business and store ids. The business and store getters fall back from
 * the customer's values to the app's settings.
 */
package app.zalletix.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.zalletix.R;
import app.zalletix.model.javabean.ShopInfoBean;
import app.zalletix.model.javabean.UserBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The app's settings (res/values/settings.xml) and the logged-in session, kept in the
 * "zalletix_session" preferences.
 */
public class AppConfig {
    public static final String SESSION_PREFS = "zalletix_session";
    private static final String KEY_USER = "user";

    /** The logged-in customer; an empty bean (customer id 0) when nobody is logged in. */
    public static UserBean user = new UserBean();
    /**
     * Kept in step by fillShopInfo after every refresh and updateUser; they hold only business and
     * store ids.
     */
    public static ShopInfoBean shopInfo = new ShopInfoBean();
    public static ShopInfoBean userInfo = new ShopInfoBean();

    public static boolean isReady() {
        // True once App.onCreate has set its instance.
        return App.getContext() != null;
    }

    public static boolean isLoggedIn() {
        return user != null && user.getCustomerId() != 0;
    }

    /** Reloads the customer from the preferences. */
    public static void refresh() {
        // A missing key or an app not yet created leaves an empty bean, so isLoggedIn() then reads
        // false.
        UserBean saved = null;
        SharedPreferences prefs = prefs();
        String text = prefs == null ? null : prefs.getString(KEY_USER, null);
        if (text != null) {
            saved = JSON.parseObject(text, UserBean.class);
        }
        user = saved != null ? saved : new UserBean();
        fillShopInfo();
    }

    /**
     * Stores the customer. A bean of another customer replaces the session; a bean without a
     * customer id only changes the fields it sets (e.g. a new logo).
     */
    public static void updateUser(UserBean update) {
        if (update == null) {
            return;
        }
        // With user 42 logged in, an update with id 0 and only a new logo keeps every field of 42
        // and replaces the logo; an update with id 7 replaces the session whole.
        UserBean merged = update;
        if (user != null && (update.getCustomerId() == 0 || update.getCustomerId() == user.getCustomerId())) {
            JSONObject fields = (JSONObject) JSON.toJSON(user);
            for (Map.Entry<String, Object> field : ((JSONObject) JSON.toJSON(update)).entrySet()) {
                Object value = field.getValue();
                // Null, "" and numeric 0 count as unset, so a merge leaves those fields at their
                // stored values instead of clearing them.
                boolean unset = value == null || "".equals(value)
                        || (value instanceof Number && ((Number) value).doubleValue() == 0);
                if (!unset) {
                    fields.put(field.getKey(), value);
                }
            }
            merged = fields.toJavaObject(UserBean.class);
        }
        user = merged;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() writes in the background; the in-memory user is already current.
            prefs.edit().putString(KEY_USER, JSON.toJSONString(merged)).apply();
        }
        fillShopInfo();
    }

    public static int getCustomerId() {
        return user == null ? 0 : user.getCustomerId();
    }

    /** The customer's business, else the app's. */
    public static String getBusinessId() {
        String id = user == null ? null : user.getBusinessId();
        // A customer with an empty businessId gets the app's business_id setting.
        return id == null || id.isEmpty() ? setting(R.string.business_id) : id;
    }

    /** The customer's store, else the app's. */
    public static String getStoreId() {
        String id = user == null ? null : user.getStoreId();
        return id == null || id.isEmpty() ? setting(R.string.store_id) : id;
    }

    /** The server's address, ending with "/": the system property zalletix.server when set. */
    public static String getServerUrl() {
        String url = System.getProperty("zalletix.server");
        if (url == null || url.isEmpty()) {
            url = setting(R.string.server_url);
        }
        // A configured "host/api" becomes "host/api/", so paths such as "customer/getInfo" append
        // cleanly.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        return setting(R.string.h5_base_url);
    }

    public static boolean isTmallMode() {
        return isReady() && App.getContext().getResources().getBoolean(R.bool.tmall_mode);
    }

    public static String getTmallShopId() {
        return setting(R.string.tmall_shop_id);
    }

    public static String getEasyAgentId() {
        return setting(R.string.easy_agent_id);
    }

    public static String getShareDescription() {
        return setting(R.string.share_description);
    }

    private static void fillShopInfo() {
        shopInfo.setBusinessId(getBusinessId());
        shopInfo.setStoreId(getStoreId());
        userInfo.setBusinessId(getBusinessId());
        userInfo.setStoreId(getStoreId());
    }

    private static String setting(int resId) {
        // Returns "" until the Application exists.
        return isReady() ? App.getContext().getString(resId) : "";
    }

    private static SharedPreferences prefs() {
        return isReady() ? App.getContext().getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE) : null;
    }
}
