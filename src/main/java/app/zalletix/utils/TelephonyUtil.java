package app.zalletix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.zalletix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Finds the phone's country from its SIM or network in the app's list of countries (raw
 * countries.json).
 */
public class TelephonyUtil {
    private static final String TAG = "TelephonyUtil";

    /**
     * [0] the area code, [1] the country name; 86 / 中国 when the country is unknown. The SIM's
     * country is asked first, the network's first when preferNetwork.
     */
    public static String[] getCountryInfo(Context context, boolean preferNetwork) {
        String[] result = {"86", "中国"};
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return result;
        }
        String sim = tm.getSimCountryIso();
        String network = tm.getNetworkCountryIso();
        String iso = preferNetwork ? firstSet(network, sim) : firstSet(sim, network);
        JSONArray countries = readCountries(context);
        for (int i = 0; i < countries.length(); i++) {
            JSONObject country = countries.optJSONObject(i);
            if (country != null && country.optString("iso").equalsIgnoreCase(iso)) {
                result[0] = country.optString("code");
                result[1] = country.optString("name");
                break;
            }
        }
        return result;
    }

    /** The rows of raw countries.json: {"name","code","iso"}; empty when it cannot be read. */
    public static JSONArray readCountries(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.countries)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "countries unreadable", e);
            return new JSONArray();
        }
    }

    private static String firstSet(String first, String second) {
        return first != null && !first.isEmpty() ? first : (second == null ? "" : second);
    }
}
