/*
 * Builds the complaint-list map from a response. Status, message and the count string are always
 * put. When count is positive, each element of "list" becomes a ReportModel, stored in order under
 * "reportList". Both timestamps are cut to minute precision, and the complaint type is kept
 * alongside the complaint and reply text.
 */
package com.melvetro.personal.set.parse;

import com.melvetro.personal.set.model.ReportModel;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.personal.response.BaseResponse;

/**
 * 举报列表
 */
public class ReportListParser extends BaseResponse {

	public ReportListParser(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);
		String count = json.getString("count");
		resultMap.put("count", count);
		// A count of zero, or an empty "list", leaves "reportList" out of the map entirely. A
		// count that is not a number throws out of toMap.
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = json.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				List<ReportModel> varList = new ArrayList<ReportModel>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					String myTime = jsonObject.getString("ctime");
					// The time is parsed with the pattern that includes seconds and formatted
					// without them, so the seconds are dropped.
					myTime = Tools.getTime(Tools.convertTimeStrToMillseconds(myTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
					// The complaint text comes from "note" rather than "content". It fills the
					// same myContent slot that the feedback parser uses.
					String myContent = jsonObject.getString("note");
					String beeName = jsonObject.getString("doname");
					String beeTime = jsonObject.getString("doctime");
					beeTime = Tools.getTime(Tools.convertTimeStrToMillseconds(beeTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
					String beeContent = jsonObject.getString("docontent");
					// The "type" string is stored unchanged as the report type. A missing key
					// throws JSONException and aborts the whole list.
					String reportType = jsonObject.getString("type");
					
					ReportModel adviceModel = new ReportModel();
					adviceModel.setMyTime(myTime);
					adviceModel.setMyContent(myContent);
					adviceModel.setBeeName(beeName);
					adviceModel.setBeeTime(beeTime);
					adviceModel.setBeeContent(beeContent);
					adviceModel.setMyReportType(reportType);
					
					varList.add(adviceModel);
				}
				resultMap.put("reportList", varList);
			}
		}
		return resultMap;
	}
}
