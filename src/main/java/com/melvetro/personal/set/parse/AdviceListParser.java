/*
 * Turns a feedback-reply response into a map for the task layer. The inherited status and message
 * go under "stats" and "message", and the raw "count" string goes under "count". When count is
 * positive, each element of the "list" array becomes an AdviceModel, and the models are stored in
 * order under "adviceList".
 */
package com.melvetro.personal.set.parse;

import com.melvetro.personal.set.model.AdviceModel;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.personal.response.BaseResponse;

/**
 * 意见反馈列表
 */
public class AdviceListParser extends BaseResponse {

	/**
	 * The superclass receives the raw response text, and toMap later reads its json, status and
	 * message fields.
	 */
	public AdviceListParser(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);
		// count stays a string in the map. A value that is not an integer makes parseInt throw
		// NumberFormatException, which leaves toMap and aborts the parse.
		String count = json.getString("count");
		resultMap.put("count", count);
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = json.getJSONArray("list");
			// If count is above zero but the list is empty, no "adviceList" key is added, the same
			// as when count is zero.
			if (jsonArray != null && jsonArray.length() > 0) {
				List<AdviceModel> varList = new ArrayList<AdviceModel>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					
					String myTime = jsonObject.getString("ctime");
					// Each timestamp is read with the pattern that includes seconds and is
					// rewritten, through a millisecond value, with the pattern that omits them, so
					// the list shows minute precision.
					myTime = Tools.getTime(Tools.convertTimeStrToMillseconds(myTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
					String myContent = jsonObject.getString("content");
					// The "do" fields hold the reply side: who answered, when, and what. getString
					// throws JSONException if any of them is missing, which fails the whole list
					// rather than skipping one entry.
					String beeName = jsonObject.getString("doname");
					String beeTime = jsonObject.getString("doctime");
					beeTime = Tools.getTime(Tools.convertTimeStrToMillseconds(beeTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
					String beeContent = jsonObject.getString("docontent");
					
					AdviceModel adviceModel = new AdviceModel();
					adviceModel.setMyTime(myTime);
					adviceModel.setMyContent(myContent);
					adviceModel.setBeeName(beeName);
					adviceModel.setBeeTime(beeTime);
					adviceModel.setBeeContent(beeContent);
					
					varList.add(adviceModel);
				}
				resultMap.put("adviceList", varList);
			}
		}
		return resultMap;
	}
}
