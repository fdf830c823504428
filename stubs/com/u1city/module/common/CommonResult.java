package com.u1city.module.common;

/** Stand-in for the u1city framework's CommonResult: small working replacement written from its callers (a ResponseData). */
public class CommonResult extends ResponseData {
    public CommonResult(String body) {
        super(body);
    }
}
