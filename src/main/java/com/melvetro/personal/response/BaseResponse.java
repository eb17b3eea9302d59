/*
 * Parses a server reply into a numeric status and a message text, which toMap and toMapWithExp
 * copy into a map under "stats" and "message".
 */
package com.melvetro.personal.response;

import android.content.Context;
import android.text.TextUtils;

import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONException;

public class BaseResponse {

	protected JsonRequest json;
	protected int status;
	protected String message;

	public BaseResponse(String jsonStr) throws JSONException {
		json = new JsonRequest(jsonStr);
		// getString throws JSONException when stats is absent; "success" becomes 0 and any other
		// value becomes 1.
		String responseStatus = json.getString("stats");
		if ("success".equals(responseStatus)) {
			status = 0;
		} else if ("fail".equals(responseStatus)) {
			status = 1;
		} else {
			status = 1;
		}
		if (!json.isNull("message")) {
			message = json.getString("message");
		}
		// Fills a default when message is missing, null or empty, so the map always has text.
		if (TextUtils.isEmpty(message)) {
			message = status == 0 ? "请求成功" : "请求失败";
		}
	}

	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> rspMap = new HashMap<String, Object>();
		rspMap.put("stats", status);
		rspMap.put("message", message);
		return rspMap;
	}

	public HashMap<String, Object> toMapWithExp(Context context) throws JSONException {
		HashMap<String, Object> rspMap = new HashMap<String, Object>();
		rspMap.put("stats", status);
		rspMap.put("message", message);
		// userExp is added only when exp is present and not null.
		if (!json.isNull("exp")) {
			rspMap.put("userExp", Tools.parseEXPInfoFromJsonObject(json.getJSONObject("exp"), context));
		}

		return rspMap;
	}

}
