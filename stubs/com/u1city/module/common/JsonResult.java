package com.u1city.module.common;

/** Stand-in for the u1city framework's JsonResult: small working replacement written from its callers (a ResponseData). */
public class JsonResult extends ResponseData {
    public JsonResult(String body) {
        super(body);
    }
}
