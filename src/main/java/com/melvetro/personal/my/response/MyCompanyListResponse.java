/*
 * Turns a company list response into a map. Status and message are copied first. "count" is read
 * from the JSON and forced to "0" unless it is a non-empty run of digits. When count is positive,
 * each entry of the "list" array is handed to Tools.parseCompanyJsonObjectToObject and collected
 * in array order under "myCompanyList".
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

public class MyCompanyListResponse extends BaseResponse
{

    public MyCompanyListResponse(String jsonString) throws JSONException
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
        // isDigitsOnly returns true for "", so the isEmpty check is what turns an empty count into
        // "0". Values like "-3" or "12a" also become "0".
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
        {
            count = "0";
        }
        map.put("count", count);

        // Count only opens the gate. The number of parsed entries follows the array's real length,
        // so count "5" with a 3-entry array yields 3 items.
        if (Integer.parseInt(count) > 0)
        {
            JSONArray jsonArray = json.getJSONArray("list");

            // An empty array leaves "myCompanyList" out of the map instead of mapping it to an
            // empty list.
            if (jsonArray != null && jsonArray.length() > 0)
            {
                ArrayList<Object> list = new ArrayList<Object>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Object company = Tools.parseCompanyJsonObjectToObject(jsonObject);
                    list.add(company);
                }
                map.put("myCompanyList", list);
            }
        }
        return map;
    }

}
