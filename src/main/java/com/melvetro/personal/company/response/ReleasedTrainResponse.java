/*
 * Builds the map for a company's published trainings. When count is positive, each object under
 * "root" becomes a TrainData holding its id, name, training class and price, and the results are
 * collected into releasedTrainList.
 */
package com.melvetro.personal.company.response;

import android.text.TextUtils;

import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleasedTrainResponse extends BaseResponse {

	public ReleasedTrainResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {

		HashMap<String, Object> returnMap = new HashMap<String, Object>();
		returnMap.put("stats", status);
		returnMap.put("message", message);

		// Unlike the job list, count goes to Integer.parseInt unchecked, so an empty or
		// non-numeric value throws NumberFormatException out of toMap.
		String count = json.getString("count");
		returnMap.put("count", count);
		ArrayList<TrainData> trainList = new ArrayList<TrainData>();
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonTrainArray = json.getJSONArray("root");
			if (jsonTrainArray != null && jsonTrainArray.length() > 0) {
				JSONObject jsonTrainObject;
				for (int i = 0; i < jsonTrainArray.length(); i++) {
					jsonTrainObject = jsonTrainArray.getJSONObject(i);

					String idFromNet = jsonTrainObject.getString("id");
					String title = jsonTrainObject.getString("name");
					String classType = jsonTrainObject.getString("trainningclass");
					String actualPrice = jsonTrainObject.getString("aprice"); /* 实际价格 */
					// Example: aprice "" with oprice "200" gives actualPrice "200", while aprice
					// "150" is kept whatever oprice holds.
					if (TextUtils.isEmpty(actualPrice)) {
						actualPrice = jsonTrainObject.getString("oprice"); /* 实际价格为空时取 oprice */
					}
					TrainData train = new TrainData();
					train.setIdFromNet(idFromNet);
					train.setTitle(title);
					train.setClassType(classType);
					train.setActualPrice(actualPrice);

					trainList.add(train);
				}
			}
		}
		// Present with an empty list when count is 0.
		returnMap.put("releasedTrainList", trainList);
		return returnMap;
	}
}
