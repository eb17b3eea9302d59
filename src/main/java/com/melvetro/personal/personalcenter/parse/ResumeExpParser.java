/*
 * Parses the reply for a single resume experience entry into a map with "stats", "message" and,
 * when the status is 0 and expType is 0, a JobExp under the key "jopExp". The JobExp keeps the
 * network id and resume id from the "wcResumeExp" object and stores its dates as milliseconds.
 */
package com.melvetro.personal.personalcenter.parse;

import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeExpParser extends BaseResponse {
	
	/**
	 * Selects what toMap extracts; only 0 is handled, and any other value returns just the status
	 * and message.
	 */
	private int expType;
	
	public ResumeExpParser(String content, int expType) throws JSONException {
		super(content);
		this.expType = expType;
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> baseResponseMap = new HashMap<String, Object>();
		baseResponseMap.put("stats", status);
		baseResponseMap.put("message", message);
		if (status == 0) {
			if (expType == 0) {
				// getJSONObject throws JSONException if a reply with status 0 lacks "wcResumeExp",
				// so a successful reply must include that object.
				JSONObject wcResumeExpJSON = json.getJSONObject("wcResumeExp");
				String id = wcResumeExpJSON.getString("id");
				String expContent = wcResumeExpJSON.getString("note");
				String endTime = wcResumeExpJSON.getString("enddate");
				String startTime = wcResumeExpJSON.getString("fromdate");
				String expTitle = wcResumeExpJSON.getString("parttimename");
				String resumeId = wcResumeExpJSON.getString("resumeid");
				String company = wcResumeExpJSON.getString("entname");
				String workType = wcResumeExpJSON.getString("worktype");
				
				JobExp jobExp = new JobExp();
				jobExp.setIdFromNet(id);
				jobExp.setJobExpContent(expContent);
				jobExp.setJobExpEndDate(Tools.convertTimeStrToMillseconds(endTime, "yyyy-MM-dd HH:mm:ss"));
				jobExp.setJobExpStartDate(Tools.convertTimeStrToMillseconds(startTime, "yyyy-MM-dd HH:mm:ss"));
				jobExp.setJobExpTitle(expTitle);
				jobExp.setResumeId(resumeId);
				jobExp.setCompany(company);
				jobExp.setWorkType(workType);
				
				baseResponseMap.put("jopExp", jobExp);
			}
		}
		return baseResponseMap;
	}

}
