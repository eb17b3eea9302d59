/*
 * Reads a version-check reply whose message is an object, and puts that object's fields into the
 * map only on success.
 */
package com.melvetro.personal.response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponse extends BaseResponse {

    public UpdateResponse(String jsonStr) throws JSONException {
        super(jsonStr);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> rspMap = new HashMap<String, Object>();
        rspMap.put("stats", status);
        if (status == 0) {
            JSONObject messageObject = json.getJSONObject("message");
            rspMap.put("apkUrl", messageObject.getString("path"));
            rspMap.put("forceVersion", messageObject.getInt("forceVersion"));
            rspMap.put("newestVersion", messageObject.getInt("version"));
            rspMap.put("updateContent", messageObject.getString("content"));
        }
        return rspMap;
    }
}
