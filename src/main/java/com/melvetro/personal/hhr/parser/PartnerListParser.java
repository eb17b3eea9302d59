/*
 * Parses a response listing a partner's accepted tasks into a map with status, message, the count
 * string and, when entries exist, an ArrayList of PartnerTask under "partnerList". For each
 * element, text fields are copied as they are. The three time fields become milliseconds through
 * Tools.convertTimeStrToMillseconds, and taskst becomes an int. Nested group data is read for an
 * owner, name and id. A required key that is missing makes getString throw JSONException, which
 * ends the whole parse.
 */
package com.melvetro.personal.hhr.parser;

import android.text.TextUtils;

import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnerListParser extends BaseResponse {

	public PartnerListParser(String content) throws JSONException {
		super(content);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("status", status);
		result.put("message", message);

		// 解析条目数
		String sn = json.getString("count");
		// An empty or non-digit count, including a negative one such as "-1", becomes "0", so no
		// list is built.
		if (TextUtils.isEmpty(sn) || !TextUtils.isDigitsOnly(sn)) {
			sn = "0";
		}
		result.put("count", sn);
		// Breaking out of the label leaves "partnerList" absent from the map.
		m: if (Integer.parseInt(sn) > 0) {
			JSONArray array = json.getJSONArray("list");
			if (array == null || array.length() <= 0) {
				break m;
			}
			ArrayList<PartnerTask> partnerList = new ArrayList<PartnerTask>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String id = obj.getString("id");
				String totalMoney = obj.getString("totalmoney");
				String title = obj.getString("title");
				String num = obj.getString("num");
				String salary = obj.getString("salary");
				String timeCount = obj.getString("timecount");
				String workNote = obj.getString("worknote");
				String area = obj.getString("area");
				String workRequire = obj.getString("workrequire");
				String taskRequire = obj.getString("taskrequire");
				// 失效时间
				String expiretime = obj.getString("expiretime");
				// All three times use the pattern yyyy-MM-dd HH:mm:ss, and each converted value
				// goes straight into a long field of PartnerTask.
				long expireTime = Tools.convertTimeStrToMillseconds(expiretime, "yyyy-MM-dd HH:mm:ss");
				// 从何时
				String wtime1 = obj.getString("wtime1");
				long wTime1 = Tools.convertTimeStrToMillseconds(wtime1, "yyyy-MM-dd HH:mm:ss");
				// 到何时
				String wtime2 = obj.getString("wtime2");
				long wTime2 = Tools.convertTimeStrToMillseconds(wtime2, "yyyy-MM-dd HH:mm:ss");
				// 兼职编号
				String partTimeId = obj.getString("parttimeid");
				// 兼职状态
				String taskst = obj.getString("taskst");
				// -1 stays when taskst is empty or has a non-digit, so "2" gives 2 while "" or
				// "-2" give -1; a digit string too long for an int is caught below and also leaves
				// -1.
				int taskStatus = -1;
				try {
					if (!TextUtils.isEmpty(taskst) && TextUtils.isDigitsOnly(taskst)) {
						taskStatus = Integer.parseInt(taskst);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 小组
				String ower = "";
				String groupName = "";
				String groupId = "";
				String groups = obj.getString("groups");
				// groups is read once as text to test for presence and then again as a JSONObject;
				// a non-empty value that is not an object makes getJSONObject throw.
				if(groups != null && !groups.equals("")){
					JSONObject groupObj = obj.getJSONObject("groups");
					String gn = groupObj.getString("count");
					if (TextUtils.isEmpty(gn) || !TextUtils.isDigitsOnly(gn)) {
						gn = "0";
					}
					// The root array is read only when the nested count is a positive number.
					if (Integer.parseInt(gn) > 0) {
						JSONArray groupArray = groupObj.getJSONArray("root");
						// Each pass overwrites owner, name and id, so only the last root entry's
						// values reach the task.
						for(int j = 0; j < groupArray.length(); j ++){
							JSONObject gObj = groupArray.getJSONObject(j);
							ower = gObj.getString("ower");
							groupName = gObj.getString("groupname");
							groupId = gObj.getString("groupid");
						}
					}
				}
				PartnerTask partnerTask = new PartnerTask();
				partnerTask.setId(id);
				partnerTask.setTotalMoney(totalMoney);
				partnerTask.setTitle(title);
				partnerTask.setNum(num);
				partnerTask.setWorkNote(workNote);
				partnerTask.setArea(area);
				partnerTask.setWorkRequire(workRequire);
				partnerTask.setTaskRequire(taskRequire);
				partnerTask.setExpireTime(expireTime);
				partnerTask.setSalary(salary);
				partnerTask.setTimeCount(timeCount);
				partnerTask.setWtime1(wTime1);
				partnerTask.setWtime2(wTime2);
				partnerTask.setTaskStatus(taskStatus);
				partnerTask.setPartTimeId(partTimeId);
				// The raw groups text is stored alongside the extracted owner, name and id.
				partnerTask.setGroups(groups);
				partnerTask.setOwer(ower);
				partnerTask.setGroupId(groupId);
				partnerTask.setGroupName(groupName);
				partnerList.add(partnerTask);
			}
			result.put("partnerList", partnerList);
		}
		return result;
	}
}
