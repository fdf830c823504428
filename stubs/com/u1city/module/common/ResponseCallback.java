package com.u1city.module.common;

import android.content.Context;

/**
 * Stand-in for the u1city framework's ResponseCallback: small working replacement written from its callers.
 * A RequestCallback whose answers come as ApiResult.
 */
public abstract class ResponseCallback extends RequestCallback {
    public ResponseCallback(Context context) {
        super(context);
    }

    /** Called on success (Code 0); an exception thrown here goes to onFailure. */
    public abstract void onResult(ApiResult response) throws Exception;

    /** Called when the server answered with a failure code. */
    public void onFailure(ApiResult response) {
        super.onFailure(response);
    }

    @Override
    public final void onResult(ApiResponse response) throws Exception {
        onResult((ApiResult) response);
    }

    @Override
    public final void onFailure(ApiResponse response) {
        onFailure((ApiResult) response);
    }

    @Override
    protected ApiResponse parse(String body) {
        return new ApiResult(body);
    }
}
