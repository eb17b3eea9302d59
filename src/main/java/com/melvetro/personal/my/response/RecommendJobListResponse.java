/*
 * Turns a recommended job list into a map. Status and message are copied, and count falls back to
 * "0" when empty or non-digit. For a positive count, each "list" entry is converted by
 * Tools.parseAOldJobJsonObjectToJobV28 and collected in array order under "recommendJobList".
 */
package com.melvetro.personal.my.response;

import android.text.TextUtils;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendJobListResponse extends BaseResponse
{

    public RecommendJobListResponse(String jsonString) throws JSONException
    {
        super(jsonString);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        String count = json.getString("count");
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
        {
            count = "0";
        }
        map.put("count", count);

        // Count only gates parsing; the number of items follows the array's real length.
        if (Integer.parseInt(count) > 0)
        {
            JSONArray jsonArray = json.getJSONArray("list");

            // An empty array leaves "recommendJobList" out rather than storing an empty list.
            if (jsonArray != null && jsonArray.length() > 0)
            {
                ArrayList<Object> list = new ArrayList<Object>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Object job = Tools.parseAOldJobJsonObjectToJobV28(jsonObject);
                    list.add(job);
                }

                map.put("recommendJobList", list);
            }
        }
        return map;
    }

}
