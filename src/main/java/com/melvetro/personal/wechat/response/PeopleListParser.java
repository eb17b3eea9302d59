/*
 * Parses a people list reply into UserInfo objects in parseUserInfoList, not in an override of
 * toMap, reading the inherited json, status and message. Each item's avatar, phone, openid, name
 * and marks fill the matching UserInfo fields, and the list goes under peopleList.
 */
package com.melvetro.personal.wechat.response;

import android.text.TextUtils;

import com.melvetro.personal.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.personal.response.BaseResponse;

public class PeopleListParser extends BaseResponse {

	public PeopleListParser(String response) throws JSONException {
		super(response);
	}

	public HashMap<String, Object> parseUserInfoList(String resultString)
			throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);
		// Empty or non-digit counts fall back to "0", which skips the list, so a caller may get no
		// peopleList key at all.
		String count = this.json.getString("count");
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
			count = "0";
		map.put("count", count);
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = this.json.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<UserInfo> resultList = new ArrayList<UserInfo>();
				// Records follow the array length, not count.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String headIcon = object.getString("avatar");
					String account = object.getString("phone");
					String name = object.getString("name");
					String signature = object.getString("marks");
					String openId = object.getString("openid");
					UserInfo info = new UserInfo();
					info.setAvatarUrl(headIcon);
					info.setPhone(account);
					info.setOpenId(openId);
					info.setName(name);
					info.setPersonalSigns(signature);
					resultList.add(info);
				}
				map.put("peopleList", resultList);
			}
		}
		return map;
	}
}
