/*
 * Turns a history JSON reply into a HashMap. The inherited status and message go under "stats" and
 * "message", and a cleaned-up count goes under "count". When the count is positive and "list" has
 * entries, there is also one HopeOrder per entry under "historyList".
 */
package com.melvetro.personal.hope.response;

import android.text.TextUtils;

import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryResponse extends BaseResponse {

	public HistoryResponse(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);

		// Anything empty or not made only of digits becomes "0", so "abc" or "-3" gives a count of
		// 0 and the list is skipped. "count" is stored as the String, not the int.
		String countStr = this.json.getString("count");
		if (TextUtils.isEmpty(countStr) || !TextUtils.isDigitsOnly(countStr)) {
			countStr = "0";
		}
		map.put("count", countStr);
		int count = Integer.parseInt(countStr);

		if (count > 0) {
			JSONArray list = this.json.getJSONArray("list");
			JSONObject entityJson;
			if (null != list && list.length() > 0) {
				int periods;
				int repaymentPeriods;
				String productName;
				String money;
				long ctime;
				HopeOrder hopeOrder;
				ArrayList<HopeOrder> historyList = new ArrayList<HopeOrder>();
				for (int i = 0; i < list.length(); i++) {
					entityJson = list.getJSONObject(i);

					// periods and repaymentPeriods go through Integer.parseInt, so a non-numeric
					// value throws NumberFormatException out of toMap rather than a JSONException.
					periods = Integer.parseInt(entityJson.getString("periods"));
					repaymentPeriods = Integer.parseInt(entityJson.getString("repaymentPeriods"));
					productName = entityJson.getString("productName");
					money = entityJson.getString("money");
					ctime = Tools.convertTimeStrToMillseconds(entityJson.getString("ctime"), "yyyy-MM-dd");

					hopeOrder = new HopeOrder();
					hopeOrder.setStageNum(periods);
					hopeOrder.setRepaymentPeriods(repaymentPeriods);
					hopeOrder.setProductname(productName);
					hopeOrder.setSumMoney(money);
					hopeOrder.setOrderTime(ctime);
					historyList.add(hopeOrder);

				}
				// The key exists only on this path, so callers must treat a missing "historyList"
				// as no records.
				map.put("historyList", historyList);
			}
		}

		return map;
	}

}
