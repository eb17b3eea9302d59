/*
 * Extracts a job detail reply's view count and flags into a map. It reads "details" without
 * checking status first, so a reply lacking that object throws JSONException.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailParser extends BaseResponse {

	public JobDetailParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		JSONObject detailObj = json.getJSONObject("details");
		int hits = detailObj.getInt("hits");// 浏览人数
		// Each flag is true only when the value is exactly 1; for example, 0 or 2 both give false.
		boolean isApply = detailObj.getInt("isapply") == 1;
		boolean isCollect = detailObj.getInt("iscollect") == 1;
		boolean isComment = detailObj.getInt("iscomment") == 1;
		// mApply keeps the raw isapply value as a string alongside the boolean.
		String mApply = detailObj.getString("isapply");
		boolean haveQuestion = false;
		// questionNum may be absent, null or non-integer; any of these leaves haveQuestion false.
		if (!detailObj.isNull("questionNum")) {
			try {
				haveQuestion = detailObj.getInt("questionNum") > 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		result.put("hits", hits);
		result.put("isApply", isApply);
		result.put("isCollect", isCollect);
		result.put("isComment", isComment);
		result.put("mApply", mApply);
		result.put("haveQuestion", haveQuestion);
		return result;
	}

}
