/*
 * Extracts one training detail record: when status is 0 and a training object exists,
 * Tools.parseATrainJOToHashMap turns it into a nested map stored under trainDetailsMap.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainDetailResult extends BaseResponse{

	
	public TrainDetailResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		// optJSONObject yields null when training is absent or not an object, which simply leaves
		// the detail map out.
		JSONObject training = json.optJSONObject("training");
		if (status == 0 && training != null) {
			HashMap<String, Object> trainDetailsMap = Tools.parseATrainJOToHashMap(training);
			tempMap.put("trainDetailsMap", trainDetailsMap);
		}
		return tempMap;
	}

}
