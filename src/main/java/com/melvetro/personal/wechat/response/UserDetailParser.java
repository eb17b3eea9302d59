/*
 * Reads a single user from a reply's user object into a ContactRecord and puts it under the user
 * key alongside stats and message.
 */
package com.melvetro.personal.wechat.response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.wechat.contact.ContactRecord;

public class UserDetailParser extends BaseResponse {

	public UserDetailParser(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);
		// Without a user object the key holds an empty string instead, so callers must check the
		// value's type before casting to ContactRecord.
		if (this.json.has("user")) {
			JSONObject jsonObject = this.json.getJSONObject("user");

			// Any of these five keys missing from the user object throws JSONException.
			String openId = jsonObject.getString("name");
			String name = jsonObject.getString("openid");
			String phone = jsonObject.getString("type");
			String signature = jsonObject.getString("marks");
			String headIcon = jsonObject.getString("avatar");
			ContactRecord contact = new ContactRecord();
			contact.setType(openId);
			contact.setName(name);
			contact.setPhone(headIcon);
			contact.setMarks(signature);
			contact.setAccount(phone);
			map.put("user", contact);
		} else {
			map.put("user", "");
		}

		return map;
	}
}
