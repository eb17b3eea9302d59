/*
 * Turns a server reply holding a contact list into a result map. toMap copies the inherited status
 * and message, normalizes the count, and, when the count is positive and the list is non-empty,
 * builds one ContactRecord per list item under the contactList key.
 */
package com.melvetro.personal.wechat.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.wechat.contact.ContactRecord;

public class ContactListParser extends BaseResponse {

	public ContactListParser(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);
		// A count that is empty or has any non-digit, such as "-2" or "3a", becomes "0", so no
		// list is read; a digit string beyond int range still makes parseInt throw
		// NumberFormatException.
		String count = this.json.getString("count");
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
			count = "0";
		map.put("count", count);
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = this.json.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<ContactRecord> resultList = new ArrayList<ContactRecord>();
				// The loop follows the array's own length, not count: count "1" with three items
				// yields three records.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String avatar = object.getString("avatar");
					String account = object.getString("account");
					String name = object.getString("name");
					String type = object.getString("type");
					String openId = object.getString("openid");
					ContactRecord record = new ContactRecord();
					record.setType(name);
					record.setOpenId(account);
					record.setName(openId);
					record.setPhone(avatar);
					record.setAvatar(type);;
					resultList.add(record);
				}
				map.put("contactList", resultList);
			}
		}
		return map;
	}

}
