package app.zalletix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;

/**
 * The session values beside the customer: IM token, mobile and the phone's country, kept in the
 * session preferences.
 */
public class ConnectTokenProvider {
    private static final String KEY_IM_TOKEN = "imToken";
    private static final String KEY_COUNTRY_NAME = "countryName";
    private static final String KEY_AREA_CODE = "areaCode";
    private static final String KEY_PHONE_AREA_CODE = "phoneAreaCode";
    private static final String KEY_MOBILE = "mobile";

    public static String getImToken() {
        return get(App.getContext(), KEY_IM_TOKEN);
    }

    public static void setImToken(String token) {
        put(KEY_IM_TOKEN, token);
    }

    /** The name of the points customers earn. */
    public static String getIntegralUnit() {
        return "积分";
    }

    public static String getCountryName(Context context) {
        return get(context, KEY_COUNTRY_NAME);
    }

    public static void setCountryName(String name) {
        put(KEY_COUNTRY_NAME, name);
    }

    public static String getAreaCode(Context context) {
        return get(context, KEY_AREA_CODE);
    }

    public static void setAreaCode(String code) {
        put(KEY_AREA_CODE, code);
    }

    /** The area code sent with the phone number: empty for 86. */
    public static void setPhoneAreaCode(String code) {
        put(KEY_PHONE_AREA_CODE, code);
    }

    /** "1" when the app takes phone numbers of other countries than 86 (setting international_area_flag), else "0". */
    public static String getInternationalAreaFlag(Context context) {
        return context == null ? "0" : context.getString(R.string.international_area_flag);
    }

    public static String getMobile(Context context) {
        return get(context, KEY_MOBILE);
    }

    public static void setMobile(String mobile) {
        put(KEY_MOBILE, mobile);
    }

    private static String get(Context context, String key) {
        return context == null ? "" : prefs(context).getString(key, "");
    }

    private static void put(String key, String value) {
        if (App.getContext() != null) {
            prefs(App.getContext()).edit().putString(key, value).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConfig.SESSION_PREFS, Context.MODE_PRIVATE);
    }
}
