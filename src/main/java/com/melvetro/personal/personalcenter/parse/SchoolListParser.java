/*
 * Parses a school list reply into "stats", "message", a normalised "count" string and, when there
 * are schools, a "schoolList" of SchoolInfo holding each id, name and pinyin.
 */
package com.melvetro.personal.personalcenter.parse;

import android.text.TextUtils;

import com.melvetro.personal.model.SchoolInfo;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolListParser extends BaseResponse {

	public SchoolListParser(String content) throws JSONException {
		super(content);
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> baseResponseMap = new HashMap<String, Object>();
		
		baseResponseMap.put("stats", status);
		baseResponseMap.put("message", message);
		
		String count = json.getString("count");
		// Empty or non-digit counts become "0", so "abc" yields count "0" and no list; a digit
		// string too long for an int still makes parseInt throw NumberFormatException.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		baseResponseMap.put("count", count);
		
		Integer countInt = Integer.parseInt(count);
		if (countInt > 0) {
			// With a positive count, getJSONArray throws JSONException if "list" is missing.
			JSONArray listArray = json.getJSONArray("list");
			if (listArray != null && listArray.length() > 0) {
				ArrayList<SchoolInfo> schoolList = new ArrayList<SchoolInfo>();
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject schoolJSON = listArray.getJSONObject(i);
					// Each entry must carry id, name and pinyin, or the whole parse fails.
					String id = schoolJSON.getString("id");
					String name = schoolJSON.getString("name");
					String pinYin = schoolJSON.getString("pinyin");
					SchoolInfo info = new SchoolInfo();
					info.setSchoolId(id);
					info.setSchoolName(name);
					info.setSchoolPinYin(pinYin);
					schoolList.add(info);
				}
				baseResponseMap.put("schoolList", schoolList);
			}
		}
		return baseResponseMap;
	}

}
