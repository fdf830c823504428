package com.u1city.androidframe.utils.json;

import com.alibaba.fastjson.JSON;

/** Stand-in for the u1city framework's JsonUtil: small working replacement written from its callers (fastjson). */
public final class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();

    private JsonUtil() {
    }

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    /** Parses the JSON text into the class; null for empty text. */
    public <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }
}
