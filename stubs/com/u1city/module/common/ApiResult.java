package com.u1city.module.common;

/** Stand-in for the u1city framework's ApiResult: small working replacement written from its callers (a ResponseData). */
public class ApiResult extends ResponseData {
    public ApiResult(String body) {
        super(body);
    }
}
