/*
 * Parses a group member reply into ContactRecords and tells whether the current user owns the
 * group. The outputMode from the constructor picks the shape: 0 stores members in a map keyed by
 * each item's member value, 1 in a list in reply order, and any other mode builds neither while
 * still checking ownership. The context is used to look up the current user's open id.
 */
package com.melvetro.personal.wechat.response;

import android.content.Context;

import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.wechat.contact.ContactRecord;

public class GroupMemberParser extends BaseResponse {
	private int outputMode;
	private Context context;

	public GroupMemberParser(String response, int outputMode, Context context)
			throws JSONException {
		super(response);
		this.outputMode = outputMode;
		this.context = context;
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);
		String count = this.json.getString("count");
		map.put("count", count);
		boolean isOwner = false;
		// count is parsed without validation, so a non-numeric value throws NumberFormatException.
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = this.json.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				HashMap<String, ContactRecord> hashMap = null;
				ArrayList<ContactRecord> resultList = null;
				if (outputMode == 0) {
					hashMap = new HashMap<String, ContactRecord>();
				} else if (outputMode == 1) {
					resultList = new ArrayList<ContactRecord>();
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ContactRecord contactRecord = new ContactRecord();
					contactRecord.setType(object.getString("name"));
					// An empty avatar is replaced by a fixed default image address.
					if (!object.getString("avatar").isEmpty())
						contactRecord.setPhone(object.getString("avatar"));
					else
						contactRecord.setPhone("http://app.example/upload/items/share_icon.png");
					contactRecord.setName(object.getString("openid"));
					contactRecord.setOpenId(object.getString("phone"));
					// isOwner turns true if any item is marked with isower "1" and its openid
					// equals the current user's; once true it stays true.
					if ("1".equals(object.getString("isower"))
							&& Tools.getCurrentUserOpenId(context).equals(
									object.getString("openid"))) {
						isOwner = true;
					}
					if (outputMode == 0) {
						// Items sharing a member value collapse to one entry: two items with
						// member "a" leave only the second.
						hashMap.put(object.getString("member"), contactRecord);
					} else if (outputMode == 1) {
						resultList.add(contactRecord);
					}
				}
				if (outputMode == 0) {
					map.put("groupMemberMap", hashMap);
				} else if (outputMode == 1) {
					map.put("groupMemberList", resultList);
				}
			}
		}
		map.put("isOwner", isOwner);
		return map;
	}

}
