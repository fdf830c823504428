package app.zalletix.model.modelWork.webpage;

import app.zalletix.core.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The query parameters every in-app page gets: the business, the store and the customer.
 */
public class CommonUrlParams {

    /** "&businessId=...&storeId=...&customerId=...", values URL-encoded. */
    public static String getCommonParams() {
        return "&businessId=" + encode(AppConfig.getBusinessId())
                + "&storeId=" + encode(AppConfig.getStoreId())
                + "&customerId=" + AppConfig.getCustomerId();
    }

    /** The url with the common params added to its query, or starting one. */
    public static String appendCommonParams(String url) {
        String params = getCommonParams().substring(1);
        if (url == null || url.isEmpty()) {
            return url;
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + params;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
