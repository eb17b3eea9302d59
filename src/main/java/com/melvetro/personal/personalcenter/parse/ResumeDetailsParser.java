/*
 * Converts a resume-detail reply into a map with "stats", "message" and, on success, a
 * "resumeDetails" object. toMap copies each top-level resume field into a ResumeDetails and builds
 * its JobExp list from the nested experience array, converting date strings to milliseconds with
 * Tools. The resume is built only when the status is 0 and a "resume" object is present; otherwise
 * the map holds just the status and message.
 */
package com.melvetro.personal.personalcenter.parse;

import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.model.ResumeDetails;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeDetailsParser extends BaseResponse {

	public ResumeDetailsParser(String content) throws JSONException {
		super(content);
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> baseResponseMap = new HashMap<String, Object>();
		baseResponseMap.put("stats", status);
		baseResponseMap.put("message", message);
		JSONObject resumeJSON = json.optJSONObject("resume");
		// Both checks are needed: optJSONObject returns null for a missing or non-object "resume",
		// and a nonzero status leaves the map with only stats and message.
		if (status == 0 && resumeJSON != null) {
			// Every field below uses getString, so a single missing key throws JSONException out
			// of toMap and the caller gets no map at all.
			String evaluate = resumeJSON.getString("evalute");
			String expectSalary = resumeJSON.getString("expectsalary");
			String expectSalaryUnit = resumeJSON.getString("expectprice");
			String freeEndTime = resumeJSON.getString("endtime");
			String freeStartTime = resumeJSON.getString("starttime");
			String freeTime = resumeJSON.getString("worktime");
			String id = resumeJSON.getString("id");
			String interestWork = resumeJSON.getString("myinterest");
			String myLocation = resumeJSON.getString("city");
			// The y coordinate is stored as latitude and the x coordinate on the next line as
			// longitude.
			String myLocationLat = resumeJSON.getString("locationy");
			String myLocationLong = resumeJSON.getString("locationx");
			String mySimpleLocation = resumeJSON.getString("county");
			// Only the exact string "1" counts as shown; "0", "true" or an empty string all give
			// false.
			boolean isShow = "1".equals(resumeJSON.getString("isshow"));
			String perfectDegree = resumeJSON.getString("perfectDegree");
			String selfDesc = resumeJSON.getString("portrait");
			String settlement = resumeJSON.getString("sumarisetime");
			String timeOfComeToWork = resumeJSON.getString("gototime");
			String title = resumeJSON.getString("title");
			String type = resumeJSON.getString("worktype");
			String yearOfJoinInJob = resumeJSON.getString("jobyear");
			
			ArrayList<JobExp> jobExpList = new ArrayList<JobExp>();
			// Experience is optional: a missing "resumelistexp" object or "root" array leaves
			// jobExpList empty, and the empty list is still set on the details.
			JSONObject jobExpListJSON = resumeJSON.optJSONObject("resumelistexp");
			if (jobExpListJSON != null) {
				JSONArray rootArray = jobExpListJSON.optJSONArray("root");
				if (rootArray != null && rootArray.length() > 0) {
					for (int i = 0; i < rootArray.length(); i++) {
						JSONObject jobExpJSON = rootArray.getJSONObject(i);
						String expContent = jobExpJSON.getString("note");
						String endTime = jobExpJSON.getString("enddate");
						String startTime = jobExpJSON.getString("fromdate");
						String expTitle = jobExpJSON.getString("parttimename");
						String company = jobExpJSON.getString("entname");
						String workType = jobExpJSON.getString("worktype");
						
						JobExp jobExp = new JobExp();
						// Entries from this reply get the fixed local id 0 and network id "0"
						// rather than values taken from the JSON.
						jobExp.setId(0);
						jobExp.setIdFromNet("0");
						jobExp.setJobExpContent(expContent);
						// Both dates are parsed with the pattern yyyy-MM-dd HH:mm:ss before being
						// stored as milliseconds.
						jobExp.setJobExpEndDate(Tools.convertTimeStrToMillseconds(endTime, "yyyy-MM-dd HH:mm:ss"));
						jobExp.setJobExpStartDate(Tools.convertTimeStrToMillseconds(startTime, "yyyy-MM-dd HH:mm:ss"));
						jobExp.setJobExpTitle(expTitle);
						jobExp.setCompany(company);
						jobExp.setWorkType(workType);
						jobExpList.add(jobExp);
					}
				}
			}
			
			ResumeDetails details = new ResumeDetails();
			details.setEvaluate(evaluate);
			details.setExpectSalary(expectSalary);
			details.setExpectSalaryUnit(expectSalaryUnit);
			details.setFreeEndTime(freeEndTime);
			details.setFreeStartTime(freeStartTime);
			details.setFreeTime(freeTime);
			details.setId(id);
			details.setInterestWork(interestWork);
			details.setJobExpList(jobExpList);
			details.setMyLocation(myLocation);
			details.setMyLocationLat(myLocationLat);
			details.setMyLocationLong(myLocationLong);
			details.setMySimpleLocation(mySimpleLocation);
			details.setOpen(isShow);
			details.setPerfectDegree(perfectDegree);
			details.setSelfDesc(selfDesc);
			details.setSettlement(settlement);
			details.setTimeOfComeToWork(timeOfComeToWork);
			details.setTitle(title);
			details.setType(type);
			details.setYearOfJoinInJob(yearOfJoinInJob);
			baseResponseMap.put("resumeDetails", details);
		}
		return baseResponseMap;
	}
}
