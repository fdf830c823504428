package com.u1city.module.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the u1city framework's ResponseData: small working replacement written from its callers.
 * Parses the server answer {"Code":0,"Message":"...","Result":"<JSON text>","Total":n}.
 */
public class ResponseData {
    private final JSONObject json;

    public ResponseData(String body) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(body == null ? "" : body);
        } catch (JSONException e) {
            parsed = new JSONObject();
            try {
                parsed.put("Code", -1);
                parsed.put("Message", "服务器返回数据异常");
            } catch (JSONException ignored) {
                // put with a non-null key does not throw
            }
        }
        json = parsed;
    }

    /** Code 0 means success. */
    public boolean isSuccess() {
        return json.optInt("Code", -1) == 0;
    }

    public String getMessage() {
        return json.optString("Message", "");
    }

    /** The Result text (itself JSON), "" when absent. */
    public String getResult() {
        Object result = json.opt("Result");
        return result == null || result == JSONObject.NULL ? "" : result.toString();
    }

    public int getTotal() {
        return json.optInt("Total", 0);
    }

    /** The whole answer. */
    public JSONObject getJson() {
        return json;
    }

    /** Reads an int from the JSON object held in Result. */
    public int getInt(String key) throws JSONException {
        return new JSONObject(getResult()).getInt(key);
    }

    /** Reads a string from the JSON object held in Result. */
    public String getString(String key) throws JSONException {
        return new JSONObject(getResult()).getString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
