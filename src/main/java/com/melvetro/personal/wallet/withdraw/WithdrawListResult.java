/*
 * Turns a withdrawal-list response into a map for callers, reading the inherited parsed json,
 * status and message. It always stores status, message and a sanitised count. Only when count is
 * positive and the list array is non-empty does it also build a list of WithdrawProcess records,
 * one per array element.
 */
package com.melvetro.personal.wallet.withdraw;

import android.text.TextUtils;

import com.melvetro.personal.model.WithdrawProcess;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawListResult extends BaseResponse {
    public WithdrawListResult(String content) throws JSONException {
        super(content);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("stats", status);
        map.put("message", message);

        // A count such as "", "-2" or "1.5" fails the digit check and becomes "0", so the stored
        // count holds digits only.
        String count = json.getString("count");
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
            count = "0";
        }
        map.put("count", count);

        int c = Integer.parseInt(count);
        if (c > 0) {
            // getJSONArray throws JSONException if list is missing, so a positive count requires
            // the array to be present.
            JSONArray array = json.getJSONArray("list");
            if (array != null && array.length() > 0) {
                ArrayList<WithdrawProcess> processList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String accountName = object.getString("accountname");
                    String rv1 = object.getString("rv1");
                    long ctime = Tools.convertTimeStrToMillseconds(object.getString("ctime"), "yyyy-MM-dd HH:mm:ss");
                    long ptime = Tools.convertTimeStrToMillseconds(object.getString("ptime"), "yyyy-MM-dd HH:mm:ss");
                    String money = object.getString("money");
                    String st = object.getString("st");
                    // This local shadows the inherited status; a non-numeric st such as "x" leaves
                    // it at 0.
                    int status = 0;
                    try {
                        status = Integer.parseInt(st);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    WithdrawProcess wp = new WithdrawProcess();
                    wp.setCtime(ctime);
                    wp.setMoney(money);
                    wp.setRv1(rv1);
                    wp.setSt(status);
                    wp.setAccountName(accountName);
                    wp.setPtime(ptime);
                    processList.add(wp);
                }
                // The key is absent when count is 0 or the list is empty, so readers must handle a
                // missing entry.
                map.put("processList", processList);
            }
        }

        return map;
    }
}
