/*
 * Parses a part-time job list reply into a map with status, message and count. When the count and
 * "list" array are both non-empty, it adds a partTimeJobList of PartTimeJob items.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartTimeJobListParser extends BaseResponse {

	public PartTimeJobListParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		String count = json.getString("count");
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		result.put("count", count);
		// A digits-only count too large for int, such as 3000000000, makes parseInt throw
		// NumberFormatException.
		int c = Integer.parseInt(count);
		if (c > 0) {
			JSONArray list = json.getJSONArray("list");
			if (list != null && list.length() > 0) {
				ArrayList<PartTimeJob> jobList = new ArrayList<PartTimeJob>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject jobobj = list.getJSONObject(i);
					// Each entry goes through Tools.parseAJobJsonObjectToObject, not the V28
					// variant that PartTimeJobDetailParser uses.
					PartTimeJob job = Tools.parseAJobJsonObjectToObject(jobobj);
					jobList.add(job);
				}
				result.put("partTimeJobList", jobList);
			}
		}
		return result;
	}

}
