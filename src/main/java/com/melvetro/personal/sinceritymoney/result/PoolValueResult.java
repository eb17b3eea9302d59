/*
 * Turns a pool-value response into a map with "stats" and "message", and adds the pool value under
 * "sinceritymoneyPoolValue" when the status is 0.
 */
package com.melvetro.personal.sinceritymoney.result;

import java.util.HashMap;

import org.json.JSONException;

import com.melvetro.personal.response.BaseResponse;

/**
 * 诚意基金池结果
 */
public class PoolValueResult extends BaseResponse {

	public PoolValueResult(String strJson) throws JSONException {
		super(strJson);
	}
	
	@Override
	public HashMap<String, Object> toMap () throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		
		if (status == 0) {
			// The value is read with getString, so a success response without "cmoney" throws
			// JSONException out of toMap.
			map.put("sinceritymoneyPoolValue", json.getString("cmoney"));
		}
		return map;
	}

}
