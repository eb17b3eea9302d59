/*
 * Parses the training-complaint reply. It has the same shape as the complaint list except that the
 * entries come from the "root" array. Status, message and count are always put. For a positive
 * count, each entry becomes a ReportModel with minute-precision times, the note text, the reply
 * fields and the type, and the models are stored under "reportList".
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
 * 培训举报
 */
public class TrainingComplaintParser extends BaseResponse {

	public TrainingComplaintParser(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);
		String count = json.getString("count");
		resultMap.put("count", count);
		// parseInt on the count string throws for non-numeric text. Zero or a negative value skips
		// the array, so the map then has no "reportList" key.
		if (Integer.parseInt(count) > 0) {
			// The array key here is "root", but the result key is "reportList", the same as for
			// the complaint list. Code that reads that key gets a List of ReportModel from either
			// parser.
			JSONArray jsonArray = json.getJSONArray("root");
			if (jsonArray != null && jsonArray.length() > 0) {
				List<ReportModel> varList = new ArrayList<ReportModel>();
				for (int index = 0; index < jsonArray.length(); index++) {
					
					JSONObject jsonObject = jsonArray.getJSONObject(index);
					
					String myTime = jsonObject.getString("ctime");
					// The timestamp goes through milliseconds and is reformatted without seconds.
					// The reply time on the next lines gets the same treatment.
					myTime = Tools.getTime(Tools.convertTimeStrToMillseconds(myTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
					String myContent = jsonObject.getString("note");
					String beeName = jsonObject.getString("doname");
					String beeTime = jsonObject.getString("doctime");
					beeTime = Tools.getTime(Tools.convertTimeStrToMillseconds(beeTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
					String beeContent = jsonObject.getString("docontent");
					// Every getString on an entry throws JSONException if its key is absent, so
					// one incomplete entry fails the whole parse.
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
