/*
 * On status 0, parses a part-time job detail reply into two entries. jobDetailsMap holds the main
 * job, converted by Tools into a map. seeAlsoList holds related jobs from the nested "parttimeArr"
 * object. Other statuses give only status and message.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartTimeJobDetailParser extends BaseResponse {

	public PartTimeJobDetailParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		if (status == 0) {
			// The whole reply object, not a nested field, is passed to the job parser.
			PartTimeJob parttimeObj = Tools.parseAJobJsonObjectToObjectV28(json);
			result.put("jobDetailsMap", Tools.convertToHashMap(parttimeObj));
			
			// parttimeArr is required on status 0; a missing object throws JSONException.
			JSONObject seeAlsoObj = json.getJSONObject("parttimeArr");
			// seeAlsoList is put in the map even when empty, so on status 0 readers can rely on it
			// being present.
			ArrayList<PartTimeJob> seeAlsoList = new ArrayList<PartTimeJob>();
			String countStr = seeAlsoObj.getString("count");
			if (TextUtils.isEmpty(countStr) || !TextUtils.isDigitsOnly(countStr)) {
				countStr = "0";
			}
			int count = Integer.parseInt(countStr);
			if (count > 0) {
				JSONArray seeAlsoArr = seeAlsoObj.getJSONArray("root");
				// root is read whenever count is positive, and each related job keeps only six
				// summary fields.
				for (int i = 0; i < seeAlsoArr.length(); i++) {
					JSONObject jobobj = seeAlsoArr.getJSONObject(i);
					String id = jobobj.getString("id");
					String title = jobobj.getString("advertisetitle");
					String jobTypeWithTime = jobobj.getString("workpattern");
					String companyName = jobobj.getString("companyname");
					String salaryScope = jobobj.getString("salaryscope");
					String timeCount = jobobj.getString("timecount");
					PartTimeJob seeAlsoJob = new PartTimeJob();
					seeAlsoJob.setIdFromNet(id);
					seeAlsoJob.setAdvertisetitle(title);
					seeAlsoJob.setJobTypeWithTime(jobTypeWithTime);
					seeAlsoJob.setCompanyName(companyName);
					seeAlsoJob.setSalaryScope(salaryScope);
					seeAlsoJob.setTimeCount(timeCount);
					seeAlsoList.add(seeAlsoJob);
				}
			}
			result.put("seeAlsoList", seeAlsoList);
		}
		return result;
	}

}
