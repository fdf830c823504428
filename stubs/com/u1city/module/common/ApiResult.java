package com.u1city.module.common;

/** Stand-in for the u1city framework's ApiResult: small working replacement written from its callers (an ApiResponse). */
public class ApiResult extends ApiResponse {
    public ApiResult(String body) {
        super(body);
    }
}
