/*
 * Parses a job-finding record list into a map holding status, message, the count as a string and,
 * when that count is positive, a list of MyFindJob items. Each entry's st is parsed to an int, its
 * ctime is converted to milliseconds, and its notes, image URL and money are copied as strings.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.main.model.MyFindJob;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindJobListResult extends BaseResponse{

	
	public FindJobListResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		String countStr = json.getString("count");
		// Empty or non-digit counts become "0", so the stored count is always digits; a digit
		// string too large for an int still makes parseInt throw.
		if(TextUtils.isEmpty(countStr) || !TextUtils.isDigitsOnly(countStr)){
			countStr = "0";
		}
		tempMap.put("count", countStr);
		if(Integer.parseInt(countStr) > 0){
			JSONArray list =json.getJSONArray("list");
			if(list!=null&&list.length()>0){
				ArrayList<MyFindJob> tempJobList = new ArrayList<MyFindJob>();
				for(int i=0;i<list.length();i++){
					JSONObject info =list.getJSONObject(i);
					info.getString("useropenid");
					String stStr = info.getString("st");
					int st;
					// A non-numeric st, such as "x", is logged and stored as 0 rather than
					// aborting the whole list.
					try{
						st = Integer.parseInt(stStr);
					}catch(Exception e){
						e.printStackTrace();
						st = 0;
					}
					String ctime=info.getString("ctime");
					long timeMillis = Tools.convertTimeStrToMillseconds(ctime, "yyyy-MM-dd HH:mm:ss");
					String note = info.getString("note");
					String pNote = info.getString("pnote");
					String auditNote = info.getString("auditnote");
					String imgUrl = info.getString("imgurl");
					String money = info.getString("money");
					MyFindJob findJob = new MyFindJob();
					findJob.setCtime(timeMillis);
					findJob.setNote(note);
					findJob.setpNote(pNote);
					findJob.setAuditNote(auditNote);
					findJob.setImageUrl(imgUrl);
					findJob.setMoney(money);
					findJob.setSt(st);
					tempJobList.add(findJob);
				}
				tempMap.put("findJobList", tempJobList);
			}
		}
		return tempMap;
	}

}
