/*
 * Turns a create-order response into a map with "stats" and "message", and adds the order number
 * when the status is 0.
 */
package com.melvetro.personal.sinceritymoney.result;

import java.util.HashMap;

import org.json.JSONException;

import com.melvetro.personal.response.BaseResponse;

/**
 * 创建支付宝订单结果类
 */
public class OrderNumberResult extends BaseResponse {

	public OrderNumberResult(String strJson) throws JSONException {
		super(strJson);
	}
	
	@Override
	public HashMap<String, Object> toMap () throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		
		if (status == 0){
			// getString throws JSONException if a success response lacks "outtradeno", and that
			// exception leaves toMap.
			map.put("orderNum", json.getString("outtradeno"));
		}
		
		return map;
	}

}
