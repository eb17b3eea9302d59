/*
 * Parses a notification-list reply into a map with status, message and count. When both the count
 * and the "root" array are non-empty, it also adds a list of BchatNotify entries carrying id,
 * company name, logo, type and application time in milliseconds.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.main.model.BchatNotify;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BChatNotifyListParser extends BaseResponse {

	public BChatNotifyListParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		String count = json.getString("count");
		// An empty or non-digit count becomes "0", which skips the list entirely; for example,
		// "abc" yields count "0" and no bChatNotifyList key.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		result.put("count", count);
		int c = Integer.parseInt(count);
		if (c > 0) {
			JSONArray list = json.getJSONArray("root");
			// An empty root array leaves bChatNotifyList out of the map, so readers must handle
			// its absence.
			if (list != null && list.length() > 0) {
				ArrayList<BchatNotify> bChatNotifyList = new ArrayList<BchatNotify>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject notifyObj = list.getJSONObject(i);
					String operId = notifyObj.getString("id");
					String title = notifyObj.getString("companyname");
					String logo = notifyObj.getString("entLogo");
					long ctime = Tools.convertTimeStrToMillseconds(notifyObj.getString("applyctime"), "yyyy-MM-dd HH:mm:ss");
					String typeStr = notifyObj.getString("type");
					int type;
					// type arrives as a string; a non-integer value such as "x" becomes 0 rather
					// than failing the whole list.
					try {
						type = Integer.parseInt(typeStr);
					} catch (Exception e) {
						e.printStackTrace();
						type = 0;
					}
					BchatNotify bChatNotify = new BchatNotify();
					bChatNotify.setOperId(operId);
					bChatNotify.setTitle(title);
					bChatNotify.setLogo(logo);
					bChatNotify.setType(type);
					bChatNotify.setCtime(ctime);
					bChatNotifyList.add(bChatNotify);
				}
				result.put("bChatNotifyList", bChatNotifyList);
			}
		}
		return result;
	}

}
