/*
 * Parses a staged-bill JSON reply into a HashMap. It first copies the header fields of one order,
 * then turns every installment into a HopeOrder sorted into full, waiting and overdue lists.
 * Header values are copied even when the count is 0. The lists and "lastToBePaidPeriod" appear
 * only when the count is positive and "list" has entries. The same HopeOrder object can sit in two
 * lists at once.
 */
package com.melvetro.personal.hope.response;

import android.text.TextUtils;

import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StageBillResponse extends BaseResponse {
	public StageBillResponse(String jsonstr) throws JSONException {
		super(jsonstr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);

		String countStr = this.json.getString("count");
		if (TextUtils.isEmpty(countStr) || !TextUtils.isDigitsOnly(countStr)) {
			countStr = "0";
		}
		map.put("count", countStr);
		int count = Integer.parseInt(countStr);

		// These are copied as the raw JSON values, so their types depend on the reply. Only "time"
		// is converted, to milliseconds from a yyyy-MM-dd string.
		map.put("title", this.json.get("title"));
		map.put("time", Tools.convertTimeStrToMillseconds(this.json.getString("time"), "yyyy-MM-dd"));
		map.put("ordernum", this.json.get("ordernum"));
		map.put("bj", this.json.get("bj"));
		map.put("fwf", this.json.get("fwf"));
		map.put("lx", this.json.get("lx"));
		map.put("hj", this.json.get("hj"));
		map.put("yh", this.json.get("yh"));
		map.put("dh", this.json.get("dh"));

		if (count > 0) {
			JSONArray list = this.json.getJSONArray("list");
			JSONObject entityJson;
			if (null != list && list.length() > 0) {
				long rdate;
				String rmoney;
				int periods;
				String sxmoney;
				String smoney;
				String ordernum;
				String dmoney;
				int st;
				String idStr;
				HopeOrder hopeOrder;
				BigDecimal amount;
				BigDecimal dAmount;
				// Stays 0 until the first entry in list order with st 0 and a positive period sets
				// it. Later matches are ignored because the check requires it still to be 0.
				int returnednum = 0;
				ArrayList<HopeOrder> bills = new ArrayList<HopeOrder>();
				ArrayList<HopeOrder> WaitForPaymentBills = new ArrayList<HopeOrder>();
				ArrayList<HopeOrder> overdueBills = new ArrayList<HopeOrder>();
				for (int i = 0; i < list.length(); i++) {
					entityJson = list.getJSONObject(i);

					rdate = Tools.convertTimeStrToMillseconds(entityJson.getString("rdate"), "yyyy-MM-dd");
					rmoney = entityJson.getString("rmoney");
					periods = Integer.parseInt(entityJson.getString("periods"));
					sxmoney = entityJson.getString("sxmoney");
					smoney = entityJson.getString("smoney");
					ordernum = entityJson.getString("ordernum");
					dmoney = entityJson.getString("dmoney");
					st = Integer.parseInt(entityJson.getString("st"));
					idStr = entityJson.getString("id");

					amount = new BigDecimal(rmoney);
					dAmount = new BigDecimal(dmoney);

					// Example: entries with (periods, st) of (1,1), (2,0), (3,0) give 2. If no
					// entry has st 0, the map gets 0.
					if (returnednum == 0 && st == 0 && periods > 0) {
						returnednum = periods;
					}

					hopeOrder = new HopeOrder();
					hopeOrder.setrData(rdate);
					hopeOrder.setRmoney(rmoney);
					hopeOrder.setStageNum(periods);
					hopeOrder.setSxMoney(sxmoney);
					hopeOrder.setSmoney(smoney);
					hopeOrder.setOrderNumber(ordernum);
					hopeOrder.setDmoney(dmoney);
					hopeOrder.setStatus(st);
					hopeOrder.setIdFromNet(idStr);
					// The per-period amount is rmoney plus dmoney, added as BigDecimal so decimals
					// stay exact: "100.50" and "2.00" give "102.50". A non-numeric money string
					// throws NumberFormatException.
					hopeOrder.setMoneyPerPeriod(amount.add(dAmount) + "");
					bills.add(hopeOrder);

					// st 0 goes to the waiting list and st 1 to the overdue list. Any other st
					// value appears only in the full list.
					if (st == 0) {
						WaitForPaymentBills.add(hopeOrder);
					} else if (st == 1) {
						overdueBills.add(hopeOrder);
					}

				}

				// 第一个未还的期数
				map.put("lastToBePaidPeriod", returnednum);
				// 全部分期账单
				map.put("stageBillList", bills);
				// 待还款账单
				map.put("toBePaidStageBillList", WaitForPaymentBills);
				// 逾期账单
				map.put("overdueStageBillList", overdueBills);

			}
		}

		return map;
	}
}
