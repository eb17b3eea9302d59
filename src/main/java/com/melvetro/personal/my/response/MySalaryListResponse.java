/*
 * Turns a salary list response into MySalary objects. After the count check (empty or non-digit
 * becomes "0"), each "list" entry is read field by field. Most fields stay strings. "salary" and
 * "sumsalary" are parsed to floats with 0 as fallback, and an empty "worktype" is replaced by a
 * fixed default label. The records go under "mySalaryList" in array order, and an empty array
 * leaves that key out. Every field is read with getString, so any missing key throws JSONException
 * and ends parsing of the whole response.
 */
package com.melvetro.personal.my.response;

import android.text.TextUtils;

import com.melvetro.personal.model.MySalary;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySalaryListResponse extends BaseResponse
{

    public MySalaryListResponse(String jsonString) throws JSONException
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

        // A count of "0" skips "list" entirely, so the array need not exist then.
        if (Integer.parseInt(count) > 0)
        {
            JSONArray jsonArray = json.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                ArrayList<MySalary> list = new ArrayList<MySalary>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String advertisePosition = jsonObject.getString("advertiseposition");
                    String advertisetitle = jsonObject.getString("advertisetitle");
                    String companyId = jsonObject.getString("companyid");
                    String ctime = jsonObject.getString("ctime");
                    String expiretime = jsonObject.getString("expiretime");
                    String idFromNet = jsonObject.getString("id");
                    String jobId = jsonObject.getString("parttimeid");
                    String logoUrl = jsonObject.getString("logo");
                    String salary = jsonObject.getString("salary");
                    // A failed parse, for example salary "" or "abc", leaves 0f. Float.parseFloat
                    // accepts forms like "12.5" or "1e2".
                    float fSalary = 0f;
                    try
                    {
                        fSalary = Float.parseFloat(salary);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Here status stays the raw "st" string, unlike the details response, which
                    // reads it as an int.
                    String status = jsonObject.getString("st");
                    String stime = jsonObject.getString("stime");
                    String sumarisetime = jsonObject.getString("sumarisetime");
                    String sumsalary = jsonObject.getString("sumsalary");
                    // sumsalary has the same fallback and is parsed on its own, with no check
                    // against salary.
                    float fsumsalary = 0f;
                    try
                    {
                        fsumsalary = Float.parseFloat(sumsalary);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    String workType = jsonObject.getString("worktype");
                    // TextUtils.isEmpty is true only for null or "", so a worktype of spaces is
                    // kept as it is.
                    if (TextUtils.isEmpty(workType))
                    {
                        workType = "兼职";
                    }
                    String companyName = jsonObject.getString("companyname");
                    MySalary mySalary = new MySalary();
                    mySalary.setAdvertisePosition(advertisePosition);
                    mySalary.setAdvertisetitle(advertisetitle);
                    mySalary.setCompanyId(companyId);
                    // ctime, stime, expiretime and sumarisetime are stored as raw strings; none is
                    // converted to a time value.
                    mySalary.setCtime(ctime);
                    mySalary.setExpiretime(expiretime);
                    mySalary.setIdFromNet(idFromNet);
                    mySalary.setJobId(jobId);
                    mySalary.setLogoUrl(logoUrl);
                    mySalary.setSalary(fSalary);
                    mySalary.setStatus(status);
                    mySalary.setStime(stime);
                    mySalary.setSumarisetime(sumarisetime);
                    mySalary.setSumsalary(fsumsalary);
                    mySalary.setWorkType(workType);
                    mySalary.setCompanyName(companyName);
                    list.add(mySalary);

                }
                map.put("mySalaryList", list);
            }
        }

        return map;
    }

}
