/*
 * Turns a salary details response into a list of MySalaryDetails plus a grand total. Each "list"
 * entry yields one type-0 SalaryItem from its own "salary" field. This is followed by type-1
 * SalaryItems from the nested "mysalrayOthers.root" array, but only when that object reports
 * "success". An entry's sumSalary is its own amount plus every extra amount, and "totalSumSalary"
 * adds the sumSalary of every entry. Unparsable amounts fall back to 0 and an unreadable status to
 * -1, while a missing required key still throws JSONException out of toMap.
 */
package com.melvetro.personal.my.response;

import android.text.TextUtils;

import com.melvetro.personal.model.MySalaryDetails;
import com.melvetro.personal.model.SalaryItem;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySalaryDetailsResponse extends BaseResponse
{

    public MySalaryDetailsResponse(String jsonString) throws JSONException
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

        if (Integer.parseInt(count) > 0)
        {

            JSONArray jsonArray = json.getJSONArray("list");
            // The running total is stored only when the array is non-empty. So "totalSumSalary" is
            // absent, not 0, when there are no entries.
            float sumTotalSalary = 0f;
            if (jsonArray != null && jsonArray.length() > 0)
            {
                ArrayList<MySalaryDetails> list = new ArrayList<MySalaryDetails>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String stime = jsonObject.getString("stime");
                    // "stime" is parsed with seconds, then reformatted without them into sureTime
                    // using yyyy-MM-dd HH:mm.
                    long cTime = Tools.convertTimeStrToMillseconds(stime, "yyyy-MM-dd HH:mm:ss");
                    String sureTime = Tools.getTime(cTime, "yyyy-MM-dd HH:mm");
                    // -1 stands for a missing or non-numeric "st". getInt throws, and the catch
                    // keeps -1 instead of failing the whole response.
                    int status = -1;
                    try
                    {
                        status = jsonObject.getInt("st");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    ArrayList<SalaryItem> listSalary = new ArrayList<SalaryItem>();

                    SalaryItem salaryItem = new SalaryItem();
                    String items = jsonObject.getString("items");
                    String salary = jsonObject.getString("salary");
                    // An empty or non-numeric "salary" leaves 0, so the item still appears with
                    // value 0 and adds nothing to the sums.
                    float totalSalary = 0f;
                    try
                    {
                        totalSalary = Float.parseFloat(salary);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    salaryItem.setIdFromNet(id);
                    salaryItem.setItemTitle(items);
                    salaryItem.setItemValue(totalSalary);
                    salaryItem.setStatus(status);
                    // Type 0 marks the item built from the entry's own fields; the extra items
                    // below use type 1.
                    salaryItem.setType(0);
                    // sumSalary starts from the entry's own amount and grows by each extra amount.
                    // For example, 100 with extras 20 and 5.5 gives 125.5.
                    float sumSalary = totalSalary;

                    listSalary.add(salaryItem);

                    // An empty string under "mysalrayOthers" means no extras. Any other value must
                    // be a JSON object, or getJSONObject throws JSONException.
                    if (!jsonObject.getString("mysalrayOthers").equals(""))
                    {
                        JSONObject mySalrayOthers = jsonObject.getJSONObject("mysalrayOthers");

                        // Extras are read only when "stats" is the string "success". Calling
                        // equals on the literal copes with any value type, and anything else skips
                        // the extras.
                        if (!mySalrayOthers.isNull("stats") && "success".equals(mySalrayOthers.get("stats")))
                        {
                            if (!mySalrayOthers.isNull("root"))
                            {
                                JSONArray jsonArray2 = mySalrayOthers.getJSONArray("root");

                                if (jsonArray2 != null && jsonArray2.length() > 0)
                                {
                                    for (int k = 0; k < jsonArray2.length(); k++)
                                    {
                                        JSONObject object = jsonArray2.getJSONObject(k);

                                        SalaryItem salaryItem2 = new SalaryItem();
                                        int status2 = -1;
                                        try
                                        {
                                            status2 = object.getInt("st");
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        String items2 = object.getString("items");
                                        // Extra items take their amount from "othersalary", not
                                        // "salary".
                                        String salary2 = object.getString("othersalary");
                                        float totalSalary2 = 0f;
                                        try
                                        {
                                            totalSalary2 = Float.parseFloat(salary2);
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }

                                        String id2 = object.getString("id");

                                        salaryItem2.setIdFromNet(id2);
                                        salaryItem2.setItemTitle(items2);
                                        salaryItem2.setItemValue(totalSalary2);
                                        salaryItem2.setStatus(status2);
                                        salaryItem2.setType(1);

                                        sumSalary += totalSalary2;
                                        listSalary.add(salaryItem2);
                                    }
                                }
                            }
                        }
                    }

                    // The details object reuses the entry's id and status. Its item list always
                    // starts with the type-0 item, followed by the extras in array order.
                    MySalaryDetails mySalaryDetails = new MySalaryDetails();
                    mySalaryDetails.setIdFromNet(id);
                    mySalaryDetails.setSalaryItems(listSalary);
                    mySalaryDetails.setStatus(status);
                    mySalaryDetails.setSumSalary(sumSalary);
                    mySalaryDetails.setSureTime(sureTime);
                    list.add(mySalaryDetails);
                    // With two entries summing to 125.5 and 80, the grand total becomes 205.5.
                    sumTotalSalary += sumSalary;
                }
                map.put("mySalaryDetailsList", list);
                map.put("totalSumSalary", sumTotalSalary);
            }

        }

        return map;
    }

}
