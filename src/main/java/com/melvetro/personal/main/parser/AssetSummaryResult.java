/*
 * Builds a flat map from an asset summary response: the inherited status and message, then the
 * integer jf and the decimal money and bond values read straight from the top-level JSON.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class AssetSummaryResult extends BaseResponse{

	
	public AssetSummaryResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		tempMap.put("jf", json.getInt("jf"));
		tempMap.put("money", json.getDouble("money"));
		tempMap.put("bond", json.getDouble("bond"));
		return tempMap;
	}

}
