package com.u1city.module.common;

/** Stand-in for the u1city framework's ApiResponse: small working replacement written from its callers (a ResponseData). */
public class ApiResponse extends ResponseData {
    public ApiResponse(String body) {
        super(body);
    }
}
