/*
 * Reads a company-status reply into a map with status and message. Only when status is 0 does it
 * add companyLook, workChance, and the "newid" value under the key newNotifyId.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class CompanyStatusParser extends BaseResponse {

	public CompanyStatusParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		if (status == 0) {
			int companyLook, workChance;
			String newNotifyId;
			// These reads throw JSONException on a missing or mistyped field, which fails the
			// whole toMap call.
			companyLook = json.getInt("companyLook");
			workChance = json.getInt("workChance");
			newNotifyId = json.getString("newid");
			result.put("companyLook", companyLook);
			result.put("workChance", workChance);
			result.put("newNotifyId", newNotifyId);
		}
		return result;
	}

}
