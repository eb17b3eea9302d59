/*
 * Turns an activity-list JSON reply into a result map with status, message, count and, when both
 * the count and list are non-empty, a list of Active items. While parsing, it also marks each
 * activity id as read for the current user. Ids not yet in the user's read list are saved to the
 * FinalDb as AlreadyReadId rows, so later calls see them as read.
 */
package com.melvetro.personal.main.parser;

import android.content.Context;
import android.text.TextUtils;

import com.melvetro.personal.model.Active;
import com.melvetro.personal.model.AlreadyReadId;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListParser extends BaseResponse {

	private Context context;
	/**
	 * This database is used both to load the user's read ids and to save new ones during toMap.
	 */
	private FinalDb db;

	public ActivityListParser(String jsonStr, Context context, FinalDb db) throws JSONException {
		super(jsonStr);
		this.context = context;
		this.db = db;
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		// A count that is empty or not all digits is treated as 0.
		String count = json.getString("count");
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		result.put("count", count);
		// A digits-only count too large for int, such as 3000000000, makes parseInt throw
		// NumberFormatException.
		int c = Integer.parseInt(count);
		if (c > 0) {
			JSONArray list = json.getJSONArray("list");
			if (list != null && list.length() > 0) {
				String openId = Tools.getCurrentUserOpenId(context);
				// The read ids are loaded once per call. Adding each new id to this list as well
				// stops a duplicate id within the same reply from being saved twice.
				ArrayList<String> alreadyReadActives = Tools.getAlreadyReadActives(db, openId);
				ArrayList<Active> activeList = new ArrayList<Active>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject activityobj = list.getJSONObject(i);
					String pageUrl = activityobj.getString("url");
					String idFromNet = activityobj.getString("id");
					if (!alreadyReadActives.contains(idFromNet)) {
						alreadyReadActives.add(idFromNet);
						// 记录存在本地
						AlreadyReadId readId = new AlreadyReadId();
						readId.setObjectId(idFromNet);
						readId.setOpenId(openId);
						readId.setType(1);//活动
						db.save(readId);
					}
					String picUrl = activityobj.getString("imgurl");
					String title = activityobj.getString("title");
					long toDate = Tools.convertTimeStrToMillseconds(activityobj.getString("todate"), "yyyy-MM-dd HH:mm:ss");
					int type;
					// A missing or non-integer type falls back to 1 after the stack trace is
					// printed.
					try {
						type = activityobj.getInt("type");
					} catch (Exception e) {
						type = 1;
						e.printStackTrace();
					}
					String content = activityobj.getString("content");
					String activityType = activityobj.getString("rv1");
					int rv1;
					// Maps the text label in rv1 to a code: the first label gives 0, the second
					// gives 1 and the third gives 2. Any other text, including an empty string,
					// falls back to 1.
					if ("心愿".equals(activityType)) {
						rv1 = 0;
					} else if ("普通活动".equals(activityType)) {
						rv1 = 1;
					} else if ("合伙人".equals(activityType)) {
						rv1 = 2;
					} else {
						rv1 = 1;
					}
					Active active = new Active();
					active.setHttpUrl(pageUrl);
					active.setIdFromNet(idFromNet);
					active.setPicUrl(picUrl);
					active.setTitle(title);
					active.setToDate(toDate);
					active.setType(type);
					active.setContent(content);
					active.setRv1(rv1);
					activeList.add(active);
				}
				result.put("activeList", activeList);
			}
		}
		return result;
	}

}
