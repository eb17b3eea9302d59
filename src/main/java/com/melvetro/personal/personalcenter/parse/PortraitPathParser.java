/*
 * Reads a server reply into a map of its status (key "stats"), message and "path" string, using
 * the same keys and checks as ImagePathParser.
 */
package com.melvetro.personal.personalcenter.parse;

import android.content.Context;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class PortraitPathParser extends BaseResponse {

	private Context context;
	
	public PortraitPathParser(String content, Context context) throws JSONException {
		super(content);
		this.context = context;
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> baseResponseMap = new HashMap<String, Object>();
		baseResponseMap.put("stats", status);
		baseResponseMap.put("message", message);
		// The path is read whatever the status, so a reply without a "path" key makes toMap throw
		// JSONException instead of returning the status.
		String path = json.getString("path");
		baseResponseMap.put("path", path);
		return baseResponseMap;
	}

}
