/*
 * Builds a map holding status and message. When status is 0, it adds the "parttime" object, parsed
 * by Tools.parseAMyJobJsonObjectToObject and then passed through Tools.convertToHashMap, under
 * "myJobMap". No count is read here.
 */
package com.melvetro.personal.my.response;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJobMapResponse extends BaseResponse
{

    public MyJobMapResponse(String jsonString) throws JSONException
    {
        super(jsonString);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        // Any non-zero status leaves "myJobMap" out, and "parttime" is not touched.
        if (status == 0)
        {
            JSONObject jsonObject = json.getJSONObject("parttime");
            map.put("myJobMap", Tools.convertToHashMap(Tools.parseAMyJobJsonObjectToObject(jsonObject)));
        }
        return map;
    }

}
