/*
 * Copies status and message plus three raw strings, "sum", "isConfirm" and "noConfirm", into the
 * map with no number parsing. Each of those keys must exist, or getString throws JSONException.
 */
package com.melvetro.personal.my.response;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class MySalarySumResponse extends BaseResponse
{

    public MySalarySumResponse(String jsonString) throws JSONException
    {
        super(jsonString);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        map.put("sum", json.getString("sum"));
        map.put("isConfirm", json.getString("isConfirm"));
        map.put("noConfirm", json.getString("noConfirm"));
        return map;
    }
}
