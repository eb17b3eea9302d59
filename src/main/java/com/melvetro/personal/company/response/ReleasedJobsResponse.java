/*
 * Builds the map for a company's released-jobs list. "count" is first normalised to a digit
 * string. Only when it is positive is each entry under "list" converted by
 * Tools.parseAJobJsonObjectToObject and collected into releasedJobList.
 */
package com.melvetro.personal.company.response;

import android.text.TextUtils;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleasedJobsResponse extends BaseResponse {

	public ReleasedJobsResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {

		HashMap<String, Object> returnMap = new HashMap<String, Object>();
		returnMap.put("stats", status);
		returnMap.put("message", message);

		String count = json.getString("count");
		// An empty or non-numeric count, for example "abc" or "-1", is replaced by "0". That skips
		// the list entirely and leaves releasedJobList empty.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		returnMap.put("count", count);
		ArrayList<Object> jobList = new ArrayList<Object>();
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonJobArray = json.getJSONArray("list");
			if (jsonJobArray != null && jsonJobArray.length() > 0) {
				JSONObject aJsonJobObject;
				for (int i = 0; i < jsonJobArray.length(); i++) {
					aJsonJobObject = jsonJobArray.getJSONObject(i);

					jobList.add(Tools.parseAJobJsonObjectToObject(aJsonJobObject));
				}
			}
		}
		// Set even when no jobs were read, so consumers can rely on the key being present.
		returnMap.put("releasedJobList", jobList);
		return returnMap;
	}
}
