/*
 * Parses a balance response into a map with the inherited status and message, plus the remaining
 * balance and the level, each with a default when absent.
 */
package com.melvetro.personal.hope.response;

import android.text.TextUtils;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class BalanceResponse extends BaseResponse {

	public BalanceResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);
		
		// Reads the key spelled "banlance"; a null or missing value gives "0.00". A level that is
		// null, missing or empty falls back to "t0".
		String remainHopeValue = json.isNull("banlance") ? "0.00"
				: json.getString("banlance");
		String level = json.isNull("level") ? "t0"
				: json.getString("level");
		level = TextUtils.isEmpty(level) ? "t0" : level;
		resultMap.put("remainHopeValue", remainHopeValue);
		resultMap.put("level", level);

		return resultMap;
	}

}
