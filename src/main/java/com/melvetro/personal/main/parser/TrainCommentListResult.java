/*
 * Turns a training comment response into a map with status, message, an int count and, when status
 * is 0 and count is positive, a list of TrainComment objects read from the root array. Each
 * entry's id, avatar, open id, note and user name are copied, and ctime is converted to
 * milliseconds using the shared pattern.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.main.model.TrainComment;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainCommentListResult extends BaseResponse{

	public TrainCommentListResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		String countStr = json.getString("count");
		// An unparsable count is logged and stays 0, which also skips the list.
		int count = 0;
		try {
			count = Integer.parseInt(countStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tempMap.put("count", count);
		// A non-zero status suppresses the list even when count is positive.
		if (status == 0 && count > 0) {
			JSONArray rootArray = json.getJSONArray("root");
			if (rootArray != null && rootArray.length() > 0) {
				ArrayList<TrainComment> commentList = new ArrayList<TrainComment>();
				for (int i = 0; i < rootArray.length(); i++) {
					JSONObject infoObj = rootArray.getJSONObject(i);
					String id = infoObj.getString("id");
					String useravatar = infoObj.getString("useravatar");
					String useropenid = infoObj.getString("useropenid");
					String ctimeStr = infoObj.getString("ctime");
					long ctime = Tools.convertTimeStrToMillseconds(ctimeStr,
							"yyyy-MM-dd HH:mm:ss");
					String note = infoObj.getString("note");
					String username = infoObj.getString("username");

					TrainComment trainComment = new TrainComment();
					trainComment.setId(id);
					trainComment.setUserAvatar(useravatar);
					trainComment.setUserOpenId(useropenid);
					trainComment.setCreateTime(ctime);
					// The note field becomes the comment content.
					trainComment.setContent(note);
					trainComment.setUserName(username);

					commentList.add(trainComment);
				}
				tempMap.put("commentList", commentList);
			}
		}
		return tempMap;
	}

}
