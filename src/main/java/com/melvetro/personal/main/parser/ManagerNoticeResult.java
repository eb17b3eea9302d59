/*
 * Collects notice summary data from a response: on status 0 it reads the activityManager id
 * string, the mysalary pending count, and the latest content and time from both the manager and
 * parttimePush objects. Both objects must exist, but each of their content and ctime fields may be
 * absent or null and then falls back to an empty string.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerNoticeResult extends BaseResponse{

	
	public ManagerNoticeResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		if (status == 0) {// 成功
			String activeIds = json.getString("activityManager");
			tempMap.put("activeIds", activeIds);
			int waitConfirmCount = json.getInt("mysalary");
			tempMap.put("waitConfirmSalaryCount", waitConfirmCount);

			JSONObject manager = json.getJSONObject("manager");
			String managerContent = "";
			if (!manager.isNull("content")) {
				managerContent = manager.getString("content");
			}
			String managerDateStr = "";
			if (!manager.isNull("ctime")) {
				String ctime = manager.getString("ctime");
				// Times are passed through Tools.formatTimeToMM_dd2 and stored as the formatted
				// string rather than as milliseconds.
				managerDateStr = Tools.formatTimeToMM_dd2(ctime);
			}

			JSONObject parttimePush = json.getJSONObject("parttimePush");
			String lastNotifyContent = "";
			if (!parttimePush.isNull("content")) {
				lastNotifyContent = parttimePush.getString("content");
			}
			String lastNotifyTimeStr = "";
			if (!parttimePush.isNull("ctime")) {
				String ctime = parttimePush.getString("ctime");
				lastNotifyTimeStr = Tools.formatTimeToMM_dd2(ctime);
			}
			// parttimePush values go under the lastNotify keys and manager values under the
			// lastBeeHelper keys.
			tempMap.put("lastNotifyContent", lastNotifyContent);
			tempMap.put("lastNotifyTime", lastNotifyTimeStr);
			tempMap.put("lastBeeHelperContent", managerContent);
			tempMap.put("lastBeeHelperTime", managerDateStr);
		}
		return tempMap;
	}

}
