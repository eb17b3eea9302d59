/*
 * On status 0, copies the user prompt counters from the userPrompt object into the map, renaming
 * jf to tb, level to hopeLevel and credibilityPoint to sincerityPoint.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPromptResult extends BaseResponse{

	
	public UserPromptResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempData = new HashMap<String, Object>();
		tempData.put("stats", status);
		tempData.put("message", message);
		if (status == 0) {// 成功
			// userPrompt and every listed field must be present and convertible, or the getter
			// throws and toMap fails.
			JSONObject userPrompt = json.getJSONObject("userPrompt");
			// 获取一些标识
			tempData.put("tb", userPrompt.getInt("jf"));
			tempData.put("hopeLevel", userPrompt.getString("level"));
			tempData.put("qbye", userPrompt.getDouble("qbye"));
			tempData.put("gzqr", userPrompt.getDouble("gzqr"));
			tempData.put("yhq", userPrompt.getInt("yhq"));
			tempData.put("sincerityPoint", userPrompt.getInt("credibilityPoint"));
		}
		return tempData;
	}

}
