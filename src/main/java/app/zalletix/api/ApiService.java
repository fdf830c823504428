package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.view.customer.MyInfoContract;

import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.JsonResult;
import com.u1city.module.common.Logger;
import com.u1city.module.common.RequestCallback;
import com.u1city.module.common.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's server calls. Each call POSTs its form params (and the logged-in customerId) to
 * AppConfig.getServerUrl() + its path on a small background pool, and hands the answer body to
 * its callback, which passes it on on the main thread; a call that gets no answer reports the
 * HTTP status, or -1, through deliverError.
 */
public class ApiService {

    /** The message a screen shows when a request fails on the network (onError). */
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";
    private static final String TAG = "ApiService";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;

    private static final ApiService INSTANCE = new ApiService();

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int mCount;

        @Override
        public synchronized Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "api-" + (++mCount));
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Hears the avatar upload's answer; held weakly, so a closed screen is not kept. */
    private WeakReference<MyInfoContract.UploadListener> mUploadListener;

    private ApiService() {
    }

    public static ApiService getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- login

    /** Asks for an SMS code for the phone (type 2: login). */
    public void getVerifyCode(String mobile, int type, String businessId, String areaCode, RequestCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("type", String.valueOf(type));
        params.put("businessId", businessId);
        params.put("areaCode", areaCode);
        post("sms/sendCode", params, callback);
    }

    /** Logs in by phone and SMS code; the answer's Result is the customer (UserBean fields). */
    public void loginByMobile(String guiderCode, String mobile, int loginType, String inviteCode, String businessId,
                              String code, String areaCode, RequestCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("guiderCode", guiderCode);
        params.put("mobile", mobile);
        params.put("loginType", String.valueOf(loginType));
        params.put("inviteCode", inviteCode);
        params.put("businessId", businessId);
        params.put("code", code);
        params.put("areaCode", areaCode);
        post("customer/loginByMobile", params, callback);
    }

    /** The store's settings for visitors (isOpenStoreScanCode). */
    public void getVisitorInfo(String storeId, String businessId, RequestCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("storeId", storeId);
        params.put("businessId", businessId);
        post("store/visitorInfo", params, callback);
    }

    // ---------------------------------------------------------------- profile

    /** The customer's profile (MyInfoBean fields). */
    public void getCustomerInfo(RequestCallback callback) {
        post("customer/getInfo", new LinkedHashMap<String, String>(), callback);
    }

    /** Saves the whole profile; an empty logo keeps the avatar. The Result holds integralNum. */
    public void updateCustomerInfo(String sex, String address, String nickName, String fullName, String birthDay,
                                   String logo, String workUnit, RequestCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sex", sex);
        params.put("address", address);
        params.put("nickName", nickName);
        params.put("fullName", fullName);
        params.put("birthDay", birthDay);
        params.put("logo", logo);
        params.put("workUnit", workUnit);
        post("customer/updateInfo", params, callback);
    }

    /** Who hears the next avatar upload's answer. */
    public void setUploadListener(MyInfoContract.UploadListener listener) {
        mUploadListener = new WeakReference<>(listener);
    }

    /**
     * Uploads a picture (base64 of its bytes); the answer goes to the upload listener: its
     * Result holds the picture's URL under "all".
     */
    public void uploadImage(String imageBase64, String fileName) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("fileName", fileName);
        params.put("image", imageBase64);
        post("file/uploadImage", params, new RequestCallback(App.getContext()) {
            @Override
            public void onResult(ApiResponse response) {
                onFailure(response);
            }

            /** Success or not, the answer goes to the listener, which reads isSuccess() itself. */
            @Override
            public void onFailure(ApiResponse response) {
                MyInfoContract.UploadListener listener = uploadListener();
                if (listener != null) {
                    listener.postEasyPostImageTwoUrlFinish(new JsonResult(response.getJson().toString()));
                }
            }

            @Override
            public void onError(int code) {
                MyInfoContract.UploadListener listener = uploadListener();
                if (listener != null) {
                    listener.postEasyPostImageTwoUrlError();
                }
            }
        });
    }

    // ---------------------------------------------------------------- invoices

    /** One page of the customer's invoice titles: {"total":n,"invoiceList":[...]}, Total n. */
    public void getInvoiceList(int pageIndex, int pageSize, RequestCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        post("invoice/list", params, callback);
    }

    /** Marks the invoice as the default ("1") or not ("0"). */
    public void saveInvoiceSetting(String invoiceId, String isDefault, RequestCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("invoiceId", invoiceId);
        params.put("isDefault", isDefault);
        post("invoice/setDefault", params, callback);
    }

    public void deleteInvoice(String invoiceId, RequestCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("invoiceId", invoiceId);
        post("invoice/delete", params, callback);
    }

    /** Saves an invoice title (its JSON): added when its invoiceId is 0, else edited. */
    public void saveInvoiceInfo(String invoiceJson, ResponseCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("invoiceInfo", invoiceJson);
        post("invoice/save", params, callback);
    }

    public void getInvoiceInfo(String invoiceId, ResponseCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("invoiceId", invoiceId);
        post("invoice/get", params, callback);
    }

    // ---------------------------------------------------------------- live show

    /** The show's stream: {"mediaUrl","picUrl","heartBeatIntervals"}; the customer enters it. */
    public void getLivePlayUrl(String liveId, RequestCallback callback) {
        post("live/playUrl", liveParams(liveId), callback);
    }

    /** The show itself (LiveBean fields). */
    public void getLiveInfo(String liveId, RequestCallback callback) {
        post("live/info", liveParams(liveId), callback);
    }

    /** The show's goods: {"total":n,"goodsList":[...],"recommendGoods":{...}|null}. */
    public void getLiveGoodsList(String liveId, RequestCallback callback) {
        post("live/goodsList", liveParams(liveId), callback);
    }

    /** The customer as the live room needs it (NewCustomerMineInfoBean fields). */
    public void getCustomerMineInfo(RequestCallback callback) {
        post("live/customerInfo", new LinkedHashMap<String, String>(), callback);
    }

    /** The customer leaves the show. */
    public void leaveLive(String liveId, RequestCallback callback) {
        post("live/leave", liveParams(liveId), callback);
    }

    // ---------------------------------------------------------------- transport

    private static Map<String, String> liveParams(String liveId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("liveId", liveId);
        return params;
    }

    private MyInfoContract.UploadListener uploadListener() {
        return mUploadListener == null ? null : mUploadListener.get();
    }

    private static void deliverError(RequestCallback callback, int code) {
        if (callback != null) {
            callback.deliverError(code);
        }
    }

    /**
     * Sends the call on the pool. The address and the customer are read now, on the caller's
     * thread, so the call goes out as the session stands when it is made.
     */
    private void post(final String path, Map<String, String> params, final RequestCallback callback) {
        final String url = AppConfig.getServerUrl() + path;
        params.put("customerId", String.valueOf(AppConfig.getCustomerId()));
        final String form = encode(params);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    connection.setReadTimeout(READ_TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    byte[] bytes = form.getBytes("UTF-8");
                    connection.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        Logger.log(TAG, path + " answered HTTP " + status);
                        deliverError(callback, status);
                        return;
                    }
                    if (callback != null) {
                        callback.deliver(read(connection.getInputStream()));
                    }
                } catch (IOException e) {
                    Logger.log(TAG, path + " failed: " + e);
                    deliverError(callback, -1);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static String encode(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = param.getValue() == null ? "" : param.getValue();
                form.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
