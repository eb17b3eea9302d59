/*
 * Reads the partner state from a response, putting partnerSt only when a non-null partner object
 * is present.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerStatusResult extends BaseResponse{

	
	public PartnerStatusResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		// -1 is the fallback: an st that is missing, empty, not all digits (for example "a1") or
		// too large for an int leaves it at -1, while "2" gives 2.
		int tempSt = -1;
		if(!json.isNull("partner")){
			JSONObject partnerObj = json.getJSONObject("partner");
			try{
				String stStr = partnerObj.getString("st");
				if(!TextUtils.isEmpty(stStr)){
					if(TextUtils.isDigitsOnly(stStr)){
						tempSt = Integer.parseInt(stStr);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			tempMap.put("partnerSt", tempSt);
		}
		return tempMap;
	}

}
