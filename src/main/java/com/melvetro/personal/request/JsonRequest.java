/*
 * A JSONObject subtype used for both request and reply bodies; create starts a request with os set
 * to "1" and the method name, and callers add token and message before sending.
 */
package com.melvetro.personal.request;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends JSONObject {
    public JsonRequest() {
        super();
    }

    public JsonRequest(String jsonStr) throws JSONException {
        super(jsonStr);
    }

    public static JsonRequest create(String method) throws JSONException {
        JsonRequest json = new JsonRequest();
        json.put("os", "1");
        json.put("method", method);
        return json;
    }
}
