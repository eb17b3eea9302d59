/*
 * Turns a list of SincerityMoney records into a map. After the count rule, each "list" entry keeps
 * "cmoney" and "note" as strings. Its "ctime" is converted with the pattern yyyy-MM-dd HH:mm:ss to
 * a long, and its "type" is parsed to an int. The records are stored under "sincerityList" in
 * array order. A missing key in any entry throws JSONException and drops the whole result.
 */
package com.melvetro.personal.my.response;

import android.text.TextUtils;

import com.melvetro.personal.model.SincerityMoney;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SincerityListResponse extends BaseResponse
{

    public SincerityListResponse(String jsonString) throws JSONException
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
        // A count of "0" skips the array even if "list" has entries.
        if (Integer.parseInt(count) > 0)
        {
            JSONArray jsonArray = json.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                ArrayList<SincerityMoney> list = new ArrayList<SincerityMoney>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String cMoney = jsonObject.getString("cmoney");
                    String note = jsonObject.getString("note");
                    String ctime = jsonObject.getString("ctime");
                    long cTime = Tools.convertTimeStrToMillseconds(ctime, "yyyy-MM-dd HH:mm:ss");
                    // The JSON "type" is read into a variable named status. A non-integer such as
                    // "" or "1.5" makes parseInt throw, and the catch leaves type 0, so a failed
                    // parse looks the same as a real type 0.
                    String status = jsonObject.getString("type");
                    int iType=0;
                    try
                    {
                        iType = Integer.parseInt(status);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    SincerityMoney sincerityMoney=new SincerityMoney();
                    // cmoney is stored as the raw string with no numeric check.
                    sincerityMoney.setcMoney(cMoney);
                    sincerityMoney.setcTime(cTime);
                    sincerityMoney.setNote(note);
                    sincerityMoney.setType(iType);
                    list.add(sincerityMoney);
                }
                map.put("sincerityList", list);
            }
        }
        return map;
    }
}
