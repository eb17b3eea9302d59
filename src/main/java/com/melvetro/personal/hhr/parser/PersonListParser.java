/*
 * Parses a partner-person list response into a map with status, message and the count string. For
 * a positive count with a non-empty array, it also holds an ArrayList of PartnerPerson under
 * "personList".
 */
package com.melvetro.personal.hhr.parser;

import android.text.TextUtils;

import com.melvetro.personal.hhr.model.PartnerPerson;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonListParser extends BaseResponse {

	public PersonListParser(String content) throws JSONException {
		super(content);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("status", status);
		result.put("message", message);

		// 解析条目数
		String sn = json.getString("count");
		// An empty or non-numeric count becomes "0", which skips list parsing entirely.
		if (TextUtils.isEmpty(sn) || !TextUtils.isDigitsOnly(sn)) {
			sn = "0";
		}
		result.put("count", sn);
		// The break leaves "personList" out of the map when the array is empty, so readers must
		// allow the key to be absent.
		m: if (Integer.parseInt(sn) > 0) {
			JSONArray array = json.getJSONArray("list");
			if (array == null || array.length() <= 0) {
				break m;
			}
			ArrayList<PartnerPerson> personList = new ArrayList<PartnerPerson>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// Each of the five keys must be present; a missing one throws JSONException and
				// the whole map is lost.
				String id = obj.getString("id");
				String openId = obj.getString("openid");
				String name = obj.getString("name");
				String phone = obj.getString("phone");
				String avatar = obj.getString("avatar");
				PartnerPerson person = new PartnerPerson();
				person.setId(id);
				person.setName(name);
				person.setPhone(phone);
				person.setAvatar(avatar);
				person.setOpenId(openId);
				personList.add(person);
			}
			result.put("personList", personList);
		}
		return result;
	}
}
