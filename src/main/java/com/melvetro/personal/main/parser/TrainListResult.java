/*
 * Parses a training course list from the root array into TrainData objects, storing status,
 * message and the raw count string. Each entry contributes its id, names, price, apply count,
 * timing fields, account and first title image. The list is built only when count is positive and
 * root is non-empty.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainListResult extends BaseResponse{

	
	public TrainListResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		String countStr = json.getString("count");
		tempMap.put("count", countStr);
		// count is parsed without a digit check, so a non-numeric value throws
		// NumberFormatException out of toMap.
		if (Integer.parseInt(countStr) > 0) {
			JSONArray list = json.getJSONArray("root");
			if (list != null && list.length() > 0) {
				ArrayList<TrainData> tempList = new ArrayList<TrainData>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject info = list.getJSONObject(i);
					String id = info.getString("id");
					String entlogo = info.getString("entlogo");
					String name = info.getString("name");
					String trainningclass = info.getString("trainningclass");
					String entname = info.getString("entname");
					String aprice = info.getString("aprice");
					// An empty aprice falls back to oprice, so the stored actual price is the
					// original price when none is given.
					if (TextUtils.isEmpty(aprice)) {
						aprice = info.getString("oprice");
					}
					String applyNum = info.getString("applyNum");
					JSONArray timgs = info.getJSONArray("timgs");
					String titlePicUrl = "";
					// Only the first image is used; an empty timgs array leaves the title picture
					// as an empty string, but a missing timgs key throws.
					if (timgs != null && timgs.length() > 0) {
						titlePicUrl = timgs.getString(0);
					}
					String starttime = info.getString("starttime");
					String cycle = info.getString("cycle");
					String entaccount = info.getString("entaccount");
					String statusTemp = info.getString("isapply");
					boolean apply = false;
					// Only the exact string "1" marks the course as applied; "0", "" or any other
					// value gives false.
					if ("1".equals(statusTemp)) {
						apply = true;
					}
					TrainData trainData = new TrainData();
					trainData.setIdFromNet(id);
					trainData.setCompanyLogo(entlogo);
					trainData.setTitle(name);
					trainData.setClassType(trainningclass);
					trainData.setCompanyName(entname);
					trainData.setActualPrice(aprice);
					trainData.setApplyNum(applyNum);
					trainData.setTitlePicUrl(titlePicUrl);
					trainData.setStartTime(starttime);
					trainData.setCycleTime(cycle);
					trainData.setAccount(entaccount);
					trainData.setApply(apply);
					tempList.add(trainData);
				}
				tempMap.put("trainDataList", tempList);
			}
		}
		return tempMap;
	}

}
