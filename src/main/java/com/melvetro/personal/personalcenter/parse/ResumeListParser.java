/*
 * Reads a resume list reply into a map of "stats", "message", the "count" string and, when count
 * is positive, a "resumeItemList" of ResumeItem summaries built from the "root" array.
 */
package com.melvetro.personal.personalcenter.parse;

import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeListParser extends BaseResponse {
	
	public ResumeListParser(String content) throws JSONException {
		super(content);
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> baseResponseMap = new HashMap<String, Object>();
		baseResponseMap.put("stats", status);
		baseResponseMap.put("message", message);

		// count is required regardless of status; a missing key throws JSONException, and a
		// non-numeric value makes parseInt below throw NumberFormatException.
		String count = json.getString("count");
		baseResponseMap.put("count", count);
		
		Integer countInt = Integer.parseInt(count);
		if (countInt > 0) {
			JSONArray rootArray = json.getJSONArray("root");
			if (rootArray != null && rootArray.length() > 0) {
				// The list size follows the length of "root", not count, so count "2" with three
				// entries yields three items; with count "0" the "resumeItemList" key is absent.
				ArrayList<ResumeItem> resumeItemList = new ArrayList<ResumeItem>();
				for (int i = 0; i < rootArray.length(); i++) {
					JSONObject resumeItemJSON = rootArray.getJSONObject(i);
					String id = resumeItemJSON.getString("id");
					String title = resumeItemJSON.getString("title");
					String type = resumeItemJSON.getString("worktype");
					String perfectDegree = resumeItemJSON.getString("perfectDegree");
					boolean isOpen = "1".equals(resumeItemJSON.getString("isshow"));
					
					ResumeItem item = new ResumeItem();
					item.setId(id);
					item.setOpen(isOpen);
					item.setPerfectDegree(perfectDegree);
					item.setTitle(title);
					item.setType(type);
					
					resumeItemList.add(item);
				}
				baseResponseMap.put("resumeItemList", resumeItemList);
			}
		}
		return baseResponseMap;
	}

}
