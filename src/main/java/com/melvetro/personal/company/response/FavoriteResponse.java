/*
 * Converts the follow/unfollow reply into a map holding the inherited status under "stats", the
 * message, and favId.
 */
package com.melvetro.personal.company.response;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class FavoriteResponse extends BaseResponse {

	public FavoriteResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> returnMap = new HashMap<String, Object>();
		returnMap.put("stats", status);
		returnMap.put("message", message);
		// A favId that is absent or JSON null becomes an empty string rather than throwing, so
		// callers can always read it as a string.
		returnMap.put("favId", json.isNull("favId") ? "" : json.getString("favId"));
		returnMap.put("", json.isNull("") ? "" : json.getString(""));
		return returnMap;
	}
}
