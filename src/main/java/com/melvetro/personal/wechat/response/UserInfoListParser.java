/*
 * Converts a user list reply into UserInfo objects stored under peopleList, in parseUserInfoList
 * rather than toMap; status, message and the list come from the inherited json, status and message
 * fields.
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

public class UserInfoListParser extends BaseResponse {

	public UserInfoListParser(String response) throws JSONException {
		super(response);
	}

	public HashMap<String, Object> parseUserInfoList(String resultString)
			throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);
		// Counts that are empty or contain a non-digit are treated as "0"; a digits-only count too
		// large for int still makes parseInt throw.
		String count = this.json.getString("count");
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
			count = "0";
		map.put("count", count);
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = this.json.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<UserInfo> resultList = new ArrayList<UserInfo>();
				// The array length drives the loop: count "5" with two items gives two UserInfo
				// objects.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String headIcon = object.getString("avatar");
					String account = object.getString("phone");
					String name = object.getString("name");
					String signature = object.getString("marks");
					String openId = object.getString("openid");
					UserInfo info = new UserInfo();
					// Avatar maps to avatarUrl and marks to personalSigns; the other three keys
					// keep their names.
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
