/*
 * Parses a job-list reply into a map with status, message and count. When the count and "root"
 * array are non-empty, it adds a jobV28List of JobV28 items built field by field from each entry.
 * Times are converted to milliseconds, images are gathered into a list, and the apply flag is
 * decoded from a string.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobV28ListParser extends BaseResponse {

	public JobV28ListParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		String count = json.getString("count");
		// An empty or non-digit count becomes "0", so the list is skipped and no jobV28List key is
		// added.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		result.put("count", count);
		int c = Integer.parseInt(count);
		if (c > 0) {
			JSONArray list = json.getJSONArray("root");
			if (list != null && list.length() > 0) {
				ArrayList<JobV28> jobList = new ArrayList<JobV28>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject jobObj = list.getJSONObject(i);
					String id = jobObj.getString("id");
					String companyName = jobObj.getString("companyname");
					// ctime and utime are both parsed by Tools with the pattern yyyy-MM-dd
					// HH:mm:ss into milliseconds.
					long ctime = Tools.convertTimeStrToMillseconds(jobObj.getString("ctime"), "yyyy-MM-dd HH:mm:ss");
					long utime = Tools.convertTimeStrToMillseconds(jobObj.getString("utime"), "yyyy-MM-dd HH:mm:ss");
					// Several JSON keys differ from the fields they fill: degree feeds jobMatch,
					// advertiseposition feeds the kind, timecount feeds the salary unit, and
					// sumarisetime feeds the settlement.
					String jobMatch = jobObj.getString("degree");
					String jobTitle = jobObj.getString("advertisetitle");
					String jobKind = jobObj.getString("advertiseposition");
					String location = jobObj.getString("workarea");
					String salary = jobObj.getString("salaryscope");
					String salaryUnit = jobObj.getString("timecount");
					String settlement = jobObj.getString("sumarisetime");
					String bChatLogo = jobObj.getString("entLogo");
					ArrayList<String> imgList = new ArrayList<String>();
					// A missing or null imgs entry leaves an empty, non-null image list.
					if (!jobObj.isNull("imgs")) {
						JSONArray imgs = jobObj.getJSONArray("imgs");
						for (int m = 0; m < imgs.length(); m++) {
							imgList.add(imgs.getString(m));
						}
					}
					String isApplyStr = jobObj.getString("isapply");
					boolean isApply = false;
					// isapply arrives as a string; "1" gives true, while "0" or a non-number gives
					// false.
					try {
						isApply = Integer.parseInt(isApplyStr) == 1;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// workpattern fills jobTypeWithTime, entPhoneCoder fills the chat account, and
					// county fills the short work area.
					String jobTypeWithTime = jobObj.getString("workpattern");
					String bChatAccount = jobObj.getString("entPhoneCoder");
					String distance = jobObj.getString("distance");
					String simpleWorkArea = jobObj.getString("county");
					JobV28 job = new JobV28();
					job.setJobId(id);
					job.setCompanyName(companyName);
					job.setJobMatch(jobMatch);
					job.setJobTitle(jobTitle);
					job.setJobTypeWithKind(jobKind);
					job.setLocation(location);
					job.setSalary(salary);
					job.setSalaryUnit(salaryUnit);
					job.setSettlement(settlement);
					job.setImgList(imgList);
					job.setbChatLogo(bChatLogo);
					job.setDistance(distance);
					job.setbChatAccount(bChatAccount);
					job.setJobTypeWithTime(jobTypeWithTime);
					job.setApply(isApply);
					job.setCreateTime(ctime);
					job.setUpdateTime(utime);
					job.setSimpleWorkArea(simpleWorkArea);
					jobList.add(job);
				}
				result.put("jobV28List", jobList);
			}
		}
		return result;
	}

}
