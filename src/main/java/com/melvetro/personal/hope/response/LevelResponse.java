/*
 * Parses level data into an applying level (default empty), a current level (default "t0") and a
 * numeric level state, alongside status and message.
 */
package com.melvetro.personal.hope.response;

import android.text.TextUtils;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class LevelResponse extends BaseResponse {

	public LevelResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);

		String applyingLevel = json.isNull("levelup") ? ""
				: json.getString("levelup");
		String nowLevel = json.isNull("levelnow") ? "t0"
				: json.getString("levelnow");
		String levelStStr = json.isNull("levelst") ? ""
				: json.getString("levelst");
		int levelSt = -1;
		// The digit check screens out signs and letters. The catch covers digit strings too long
		// for an int, such as "99999999999", which also leave -1.
		if (!TextUtils.isEmpty(levelStStr)
				&& TextUtils.isDigitsOnly(levelStStr)) {
			try {
				levelSt = Integer.parseInt(levelStStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		resultMap.put("applyingLevel", applyingLevel);
		resultMap.put("nowLevel", nowLevel);
		resultMap.put("levelState", levelSt);// 等级状态，无法解析时为 -1

		return resultMap;
	}

}
