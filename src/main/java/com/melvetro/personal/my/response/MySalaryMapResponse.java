/*
 * Reads a salary response the same way the list parser reads one entry, but keeps a single record.
 * After the count check, only the first "list" element becomes a MySalary. That record is passed
 * through Tools.convertToHashMap and stored under "mySalaryMap". Unparsable amounts fall back to
 * 0, and an empty "worktype" gets a fixed default label. A missing key throws JSONException to the
 * caller.
 */
package com.melvetro.personal.my.response;

import android.text.TextUtils;

import com.melvetro.personal.model.MySalary;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySalaryMapResponse extends BaseResponse
{

    public MySalaryMapResponse(String jsonString) throws JSONException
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

        // Count only gates the read: a count of "3" still yields just element 0.
        if (Integer.parseInt(count) > 0)
        {
            JSONArray jsonArray = json.getJSONArray("list");
            // An empty array leaves "mySalaryMap" out of the map.
            if (jsonArray != null && jsonArray.length() > 0)
            {
                // only the first entry is used
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String advertisePosition = jsonObject.getString("advertiseposition");
                String advertisetitle = jsonObject.getString("advertisetitle");
                String companyId = jsonObject.getString("companyid");
                String ctime = jsonObject.getString("ctime");
                String expiretime = jsonObject.getString("expiretime");
                String idFromNet = jsonObject.getString("id");
                String jobId = jsonObject.getString("parttimeid");
                String logoUrl = jsonObject.getString("logo");
                String salary = jsonObject.getString("salary");
                float fSalary = 0f;
                try
                {
                    // An empty or non-numeric salary keeps 0f instead of failing the response.
                    fSalary = Float.parseFloat(salary);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Status is kept as the raw "st" string, not converted to a number.
                String status = jsonObject.getString("st");
                String stime = jsonObject.getString("stime");
                String sumarisetime = jsonObject.getString("sumarisetime");
                String sumsalary = jsonObject.getString("sumsalary");
                float fsumsalary = 0f;
                try
                {
                    // sumsalary gets the same 0 fallback and is not compared with salary.
                    fsumsalary = Float.parseFloat(sumsalary);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                String workType = jsonObject.getString("worktype");
                // Only null or "" is replaced; any other text is kept unchanged.
                if (TextUtils.isEmpty(workType))
                {
                    workType = "兼职";
                }

                String companyName = jsonObject.getString("companyname");
                MySalary mySalary = new MySalary();
                mySalary.setAdvertisePosition(advertisePosition);
                mySalary.setAdvertisetitle(advertisetitle);
                mySalary.setCompanyId(companyId);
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
                // The value stored under "mySalaryMap" is whatever Tools.convertToHashMap returns
                // for this record.
                map.put("mySalaryMap", Tools.convertToHashMap(mySalary));
            }
        }

        return map;
    }

}
