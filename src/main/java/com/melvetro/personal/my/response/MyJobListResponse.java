/*
 * Turns a job list response into a map. Besides status, message and "count", it reads the "salary"
 * and "speek" counts with the same rule: empty or non-digit text becomes "0". Those two are stored
 * as "salaryCount" and "speekCount". All three counts are stored as strings. When count is
 * positive, each "list" entry is converted by Tools.parseAMyJobJsonObjectToObject and collected
 * under "myJobList".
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

public class MyJobListResponse extends BaseResponse
{

    public MyJobListResponse(String jsonString) throws JSONException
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

        // Every count key must be present, because getString throws JSONException on a missing key
        // before the fallback to "0" can apply.
        String salaryCount = json.getString("salary");
        if (TextUtils.isEmpty(salaryCount) || !TextUtils.isDigitsOnly(salaryCount))
        {
            salaryCount = "0";
        }
        map.put("salaryCount", salaryCount);

        String speekCount = json.getString("speek");
        if (TextUtils.isEmpty(speekCount) || !TextUtils.isDigitsOnly(speekCount))
        {
            speekCount = "0";
        }
        map.put("speekCount", speekCount);

        // Only count gates the list. A count of "0" leaves "myJobList" out even when salaryCount
        // or speekCount is positive.
        if (Integer.parseInt(count) > 0)
        {
            JSONArray jsonArray = json.getJSONArray("list");

            // An empty array leaves "myJobList" absent from the map.
            if (jsonArray != null && jsonArray.length() > 0)
            {
                ArrayList<Object> list = new ArrayList<Object>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Object myJob = Tools.parseAMyJobJsonObjectToObject(jsonObject);
                    list.add(myJob);
                }
                map.put("myJobList", list);

            }
        }
        return map;
    }
}
