/*
 * Converts an order list response into a map with status, message and a normalized count. When the
 * count is positive and the list is non-empty, it also holds an ArrayList of HopeOrder objects
 * under "hopeOrderList". Each order's fields come from the list entry's JSON keys: the creation
 * time is parsed to milliseconds, and the status and period count are parsed to ints.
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

/**
 * 订单列表请求响应数据
 *
 */
public class HopeOrderListResponse extends BaseResponse {

	public HopeOrderListResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);
		
		String countStr = json.getString("count");//订单数量
		// A count that is empty or has any non-digit becomes "0".
		countStr = !TextUtils.isEmpty(countStr) && TextUtils.isDigitsOnly(countStr) ? countStr : "0";
		resultMap.put("count", countStr);
		// A zero count skips the list even if the response carries one. A positive count with an
		// empty list also leaves out "hopeOrderList".
		if (Integer.parseInt(countStr) > 0) {
			JSONArray orderListArray = json.getJSONArray("list");
			if (orderListArray != null && orderListArray.length() > 0) {
				ArrayList<HopeOrder> hopeOrderList = new ArrayList<HopeOrder>();
				for (int i = 0; i < orderListArray.length(); i++) {
					JSONObject orderJson = orderListArray.getJSONObject(i);
					String orderId = orderJson.getString("id");
					String idFromNet = orderJson.getString("id");
					String orderNumber = orderJson.getString("ordernum");
					String orderTimeStr = orderJson.getString("ctime");
					// Parses "ctime" with the yyyy-MM-dd pattern through
					// Tools.convertTimeStrToMillseconds.
					long orderTime = Tools.convertTimeStrToMillseconds(
							orderTimeStr, "yyyy-MM-dd");
					String buyWay = orderJson.getString("supplier");
					String sumMoney = orderJson.getString("pmoney");
					String statusStr = orderJson.getString("st");
					// Bad "st" text is logged and leaves status at 0, whereas a bad "periods"
					// value below throws NumberFormatException.
					int status = 0;
					try {
						status = Integer.parseInt(statusStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
					int stageNum = Integer.parseInt(orderJson
								.getString("periods"));
					String monthly = orderJson.getString("monthmoney");
					String baseMoney = orderJson.getString("monthbasemoney");
					String sxMoney = orderJson.getString("sxmoney");

					HopeOrder hopeOrder = new HopeOrder();
					
					// Both orderId and idFromNet read "id", so the two setIdFromNet calls store
					// the same value.
					hopeOrder.setIdFromNet(orderId);
					hopeOrder.setOrderNumber(orderNumber);
					hopeOrder.setOrderTime(orderTime);
					hopeOrder.setBuyWay(buyWay);
					hopeOrder.setSumMoney(sumMoney);
					hopeOrder.setStageNum(stageNum);
					hopeOrder.setMonthly(monthly);
					hopeOrder.setBaseMoney(baseMoney);
					hopeOrder.setSxMoney(sxMoney);
					hopeOrder.setStatus(status);
					hopeOrder.setIdFromNet(idFromNet);

					hopeOrderList.add(hopeOrder);
				}
				resultMap.put("hopeOrderList", hopeOrderList);
			}
		}

		return resultMap;
	}

}
