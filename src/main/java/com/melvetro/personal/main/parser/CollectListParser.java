/*
 * Parses a collected-jobs reply into a map with status, message and count. When the count and the
 * "list" array are both non-empty, it also adds a myCollectList of JobV28 items.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectListParser extends BaseResponse {

	public CollectListParser(String jsonStr) throws JSONException {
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
		int c = Integer.parseInt(count);
		// A count of 0 leaves myCollectList out of the map, even if the list array has entries,
		// because the array is read only when the count is positive.
		if (c > 0) {
			JSONArray list = json.getJSONArray("list");
			if (list != null && list.length() > 0) {
				ArrayList<JobV28> collectList = new ArrayList<JobV28>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject collectObj = list.getJSONObject(i);
					// All field mapping for each entry happens in
					// Tools.parseAOldJobJsonObjectToJobV28, not here.
					JobV28 job = Tools.parseAOldJobJsonObjectToJobV28(collectObj);
					collectList.add(job);
				}
				result.put("myCollectList", collectList);
			}
		}
		return result;
	}

}
