/*
 * Parses a notice list into Notice objects, storing status, message and the raw count string in
 * the map. Every entry supplies id, picture URL, link URL and type; only type 1 entries also carry
 * a title, a description and a todate converted to milliseconds.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.main.model.Notice;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListResult extends BaseResponse{

	
	public NoticeListResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		String countStr = json.getString("count");
		tempMap.put("count", countStr);
		// There is no digit check before parsing, so a non-numeric count throws
		// NumberFormatException out of toMap.
		int intCount = Integer.parseInt(countStr);
		if(intCount>0){
			JSONArray array = json.getJSONArray("list");
			if(array!=null&&array.length()>0){
				ArrayList<Notice> list = new ArrayList<Notice>();
				for(int i=0;i<array.length();i++){
					JSONObject info = array.getJSONObject(i);
					String id = info.getString("id");
					String picurl = info.getString("picurl");
					String url = info.getString("url");
					int type = info.getInt("type");
					Notice notice = new Notice();
					notice.setId(id);
					notice.setPicUrl(picurl);
					notice.setHttpUrl(url);
					notice.setType(type);
					// For any other type, title, content and toDate are left unset on the Notice.
					if(type==1){
						String todateStr=info.getString("todate");
						long todate = Tools.convertTimeStrToMillseconds(todateStr, "yyyy-MM-dd HH:mm:ss");
						String title=info.getString("title");
						String content=info.getString("description");
						notice.setTitle(title);
						notice.setToDate(todate);
						notice.setContent(content);
					}
					list.add(notice);
				}
				tempMap.put("noticeList", list);
			}
		}
		return tempMap;
	}

}
