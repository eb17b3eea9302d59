/*
 * Parses a single-activity reply into a map holding status and message. Only when status is 0 does
 * it add one Active built from the nested "activity" object.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.model.Active;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityParser extends BaseResponse {

	public ActivityParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		if (status == 0) {
			JSONObject activityobj = json.getJSONObject("activity");
			String pageUrl = activityobj.getString("url");
			String idFromNet = activityobj.getString("id");
			String picUrl = activityobj.getString("imgurl");
			String title = activityobj.getString("title");
			// An empty title is replaced with a fixed default label so the item still has display
			// text.
			if (TextUtils.isEmpty(title)) {
				title = "活动";
			}
			long toDate = Tools.convertTimeStrToMillseconds(activityobj.getString("todate"), "yyyy-MM-dd HH:mm:ss");
			int type;
			// A missing or non-integer type falls back to 1 after the stack trace is printed.
			try {
				type = activityobj.getInt("type");
			} catch (Exception e) {
				e.printStackTrace();
				type = 1;
			}
			String content = activityobj.getString("content");
			String activityType = activityobj.getString("rv1");
			int rv1;
			// Only the first label maps to 0; the second label and every other value give 1, so
			// unlike ActivityListParser no value maps to 2.
			if ("心愿".equals(activityType)) {
				rv1 = 0;
			} else if ("普通活动".equals(activityType)) {
				rv1 = 1;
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
			result.put("active", active);
		}
		return result;
	}

}
