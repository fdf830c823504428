package com.u1city.module.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the u1city framework's RequestCallback: small working replacement written from its callers.
 * ApiService hands the server answer to deliver/deliverError from any thread; both run on the main looper.
 */
public abstract class RequestCallback {
    public RequestCallback(Context context) {
    }

    /** Called on success (Code 0); an exception thrown here goes to onFailure. */
    public abstract void onResult(ApiResponse response) throws Exception;

    /** Called when the request did not reach the server or got no answer (code: HTTP status or -1). */
    public void onError(int code) {
    }

    /** Called when the server answered with a failure code. */
    public void onFailure(ApiResponse response) {
        Logger.log("RequestCallback", "request failed: " + response.getMessage());
    }

    /** The answer as this callback's type. */
    protected ApiResponse parse(String body) {
        return new ApiResponse(body);
    }

    /** Parses the answer body and dispatches it on the main looper. */
    public void deliver(final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ApiResponse response = parse(body);
                if (!response.isSuccess()) {
                    onFailure(response);
                    return;
                }
                try {
                    onResult(response);
                } catch (Exception e) {
                    Logger.log("RequestCallback", "onResult threw " + e);
                    onFailure(response);
                }
            }
        });
    }

    /** Reports a transport error on the main looper. */
    public void deliverError(final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onError(code);
            }
        });
    }
}
