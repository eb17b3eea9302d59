/*
 * Turns a list of TCoins records into a map. After the count rule, each "list" entry's "ctime" is
 * converted with the date-only pattern yyyy-MM-dd. "content", "totaljifen" and "jifen" are copied
 * as strings. The records go under "tCoinList" in array order, and an empty array leaves that key
 * out.
 */
package com.melvetro.personal.my.response;

import android.text.TextUtils;

import com.melvetro.personal.model.TCoins;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TCoinListResponse extends BaseResponse
{

    public TCoinListResponse(String jsonString) throws JSONException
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

        // Only a positive count leads to reading "list".
        if (Integer.parseInt(count) > 0)
        {
            JSONArray jsonArray = json.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                ArrayList<TCoins> list = new ArrayList<TCoins>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String useropenid = jsonObject.getString("useropenid");
                    String ctime = jsonObject.getString("ctime");
                    // This uses the date-only pattern, unlike the other responses here, whose
                    // patterns include hours, minutes and seconds.
                    long cTime = Tools.convertTimeStrToMillseconds(ctime, "yyyy-MM-dd");
                    String content = jsonObject.getString("content");
                    String totaljifen = jsonObject.getString("totaljifen");
                    String jifen = jsonObject.getString("jifen");
                    TCoins tCoins=new TCoins();
                    tCoins.setcTime(cTime);
                    tCoins.setContent(content);
                    // totaljifen and jifen stay raw strings, so no numeric check is done on
                    // either.
                    tCoins.setTotalJifen(totaljifen);
                    tCoins.setJiFen(jifen);
                    list.add(tCoins);
                }
                map.put("tCoinList", list);
            }
        }
        return map;
    }

}
