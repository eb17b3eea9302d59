/*
 * Reads a total and a TB value from a response. TB is stored unchanged, and a normalized total is
 * stored as "totalStr".
 */
package com.melvetro.personal.hope.response;

import android.text.TextUtils;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class TotalResponse extends BaseResponse {

	public TotalResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);

		String total = json.getString("total");
		total = TextUtils.isEmpty(total) ? "0" : TextUtils
				.isDigitsOnly(total) ? total : "0";
		
		String TB = json.getString("TB");
		// totalStr is the digits-only total only when TB is also non-empty and all digits. For
		// example, total "12" with TB "3" gives "12", and with TB "x" gives "0".
		resultMap.put("totalStr", TextUtils.isEmpty(TB) ? "0" : TextUtils
				.isDigitsOnly(TB) ? total : "0");
		resultMap.put("TB", TB);

		return resultMap;
	}

}
