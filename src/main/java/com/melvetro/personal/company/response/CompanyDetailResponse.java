/*
 * Turns the company-detail reply into a flat map for the screens. The BaseResponse constructor
 * receives the raw reply string, and toMap then reads the inherited status, message and json
 * fields. Status and message are always copied, under the keys "stats" and "message"; the company
 * fields under wcCompanyDetail are copied only when status is 0.
 */
package com.melvetro.personal.company.response;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailResponse extends BaseResponse {

	public CompanyDetailResponse(String response) throws JSONException {
		super(response);
	}

	/**
	 * Every getString below throws JSONException when its key is absent. So on status 0, a reply
	 * missing any one of these fields produces no map at all, and the caller gets the exception
	 * instead.
	 */
	@Override
	public HashMap<String, Object> toMap() throws JSONException {

		HashMap<String, Object> returnMap = new HashMap<String, Object>();
		returnMap.put("stats", status);
		returnMap.put("message", message);
		if (status == 0) {
			JSONObject wcCompanyDetail = json.getJSONObject("wcCompanyDetail");
			returnMap.put("entname", wcCompanyDetail.getString("entname"));
			returnMap.put("applysum", wcCompanyDetail.getString("applysum"));
			returnMap.put("credit", wcCompanyDetail.getString("credit"));
			returnMap.put("socussum", wcCompanyDetail.getString("socussum"));
			returnMap.put("onlinesum", wcCompanyDetail.getString("onlinesum"));
			returnMap.put("entnote", wcCompanyDetail.getString("entnote"));
			returnMap.put("linkmanphone", wcCompanyDetail.getString("linkmanphone"));
			returnMap.put("entaddress", wcCompanyDetail.getString("entaddress"));
			returnMap.put("stars", wcCompanyDetail.getString("stars"));
			returnMap.put("locationx", wcCompanyDetail.getString("locationx"));
			returnMap.put("locationy", wcCompanyDetail.getString("locationy"));
			returnMap.put("parttimesum", wcCompanyDetail.getString("parttimesum"));
			returnMap.put("favid", wcCompanyDetail.getString("favid"));
			returnMap.put("account", wcCompanyDetail.getString("account"));
			returnMap.put("st", wcCompanyDetail.getString("st"));
			// A few keys are renamed on the way out: entsize becomes entSize, entindustry becomes
			// entIndustry, entlogo becomes entLogo and county becomes simpleArea. Consumers must
			// read the left-hand names.
			returnMap.put("entSize", wcCompanyDetail.getString("entsize"));
			returnMap.put("entIndustry", wcCompanyDetail.getString("entindustry"));
			returnMap.put("entLogo", wcCompanyDetail.getString("entlogo"));
			returnMap.put("simpleArea", wcCompanyDetail.getString("county"));
		}
		return returnMap;
	}
}
