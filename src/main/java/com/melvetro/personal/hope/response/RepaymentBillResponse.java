/*
 * Parses a repayment-bill JSON reply into a HashMap with "stats", "message" and a cleaned-up
 * "count". When the count is positive and "list" has entries, it adds a "repaymentBillList" of
 * HopeOrder objects, one per entry in list order. Each entry's fields are read as strings and
 * mapped onto the order. Two dates are turned into milliseconds and three fields are parsed as
 * ints.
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

public class RepaymentBillResponse extends BaseResponse {

	public RepaymentBillResponse(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);

		// An empty or non-digit count falls back to "0", which leaves out the bill list entirely.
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
				String ordernum;
				long ctime;
				long rDate;
				String productname;
				String pmoney;
				int periods;
				int returnednum;
				String monthmoney;
				String monthbasemoney;
				String sxmoney;
				String idStr;
				int repaymentSt;
				HopeOrder hopeOrder;
				ArrayList<HopeOrder> repayentBills = new ArrayList<HopeOrder>();
				for (int i = 0; i < list.length(); i++) {
					entityJson = list.getJSONObject(i);

					ordernum = entityJson.getString("ordernum");
					// The two dates use different patterns: ctime is a date only, while rdate
					// carries a time of day. The server's format for each must match its pattern.
					ctime = Tools.convertTimeStrToMillseconds(entityJson.getString("ctime"), "yyyy-MM-dd");
					rDate = Tools.convertTimeStrToMillseconds(entityJson.getString("rdate"), "yyyy-MM-dd HH:mm:ss");
					productname = entityJson.getString("productname");
					pmoney = entityJson.getString("pmoney");
					periods = Integer.parseInt(entityJson.getString("periods"));
					// The server's "nowperiods" becomes the order's repayment periods. periods,
					// nowperiods and repaymentst go through Integer.parseInt, so a non-numeric
					// value throws NumberFormatException.
					returnednum = Integer.parseInt(entityJson.getString("nowperiods"));
					monthmoney = entityJson.getString("monthmoney");
					monthbasemoney = entityJson.getString("monthbasemoney");
					sxmoney = entityJson.getString("sxmoney");
					idStr = entityJson.getString("id");
					repaymentSt = Integer.parseInt(entityJson.getString("repaymentst"));

					hopeOrder = new HopeOrder();

					hopeOrder.setOrderNumber(ordernum);
					hopeOrder.setOrderTime(ctime);
					hopeOrder.setProductname(productname);
					hopeOrder.setStageNum(periods);
					hopeOrder.setRepaymentPeriods(returnednum);
					hopeOrder.setSumMoney(pmoney);
					hopeOrder.setMonthly(monthmoney);
					hopeOrder.setBaseMoney(monthbasemoney);
					hopeOrder.setSxMoney(sxmoney);
					hopeOrder.setrData(rDate);
					hopeOrder.setIdFromNet(idStr);
					hopeOrder.setRepaymentSt(repaymentSt);

					repayentBills.add(hopeOrder);

				}
				// This key is present only when the count is positive and the list is non-empty.
				map.put("repaymentBillList", repayentBills);
			}
		}

		return map;
	}
}
