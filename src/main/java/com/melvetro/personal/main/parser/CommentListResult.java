/*
 * Turns a comment list response into a map of status, message, a numeric count and, when entries
 * exist, a list of PToCComment objects. The constructor keeps the current user's open id so toMap
 * can flag whether any listed comment was written by that user. Each list entry is copied field by
 * field, with the creation and reply times converted to milliseconds using the shared time
 * pattern.
 */
package com.melvetro.personal.main.parser;

import com.melvetro.personal.main.model.PToCComment;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListResult extends BaseResponse{

	/**
	 * Compared against each entry's commentOpenid; it must be non-null whenever the list has
	 * entries, since equals is called on it.
	 */
	private String userOpenId;
	
	public CommentListResult(String result, String userOpenId) throws JSONException {
		super(result);
		this.userOpenId = userOpenId;
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		String countStr = json.getString("count");
		// A count that fails to parse, such as "abc", is logged and left at 0, so only count is
		// put and the list is skipped.
		int intCount = 0;
		try{
			intCount = Integer.parseInt(countStr);
		}catch(Exception e){
			e.printStackTrace();
		}
		tempMap.put("count", intCount);
		if(intCount>0){
			JSONArray list = json.getJSONArray("list");
			if(list!=null&&list.length()>0){
				boolean isAlreadyWriteComment = false;
				ArrayList<PToCComment> commentList = new ArrayList<PToCComment>();
				for(int i=0;i<list.length();i++){
					JSONObject info = list.getJSONObject(i);
					String avatarUrl = info.getString("avatar");
					String commentOpenId = info.getString("commentOpenid");
					// Once a match is found the flag stays true and later entries are not
					// compared; with three entries where only the second matches, the result is
					// true.
					if(!isAlreadyWriteComment){
						isAlreadyWriteComment = this.userOpenId.equals(commentOpenId);
					}
					String companyId = info.getString("companyid");
					String companyName = info.getString("companyname");
					String ctime = info.getString("ctime");
					long createTime = Tools.convertTimeStrToMillseconds(ctime, "yyyy-MM-dd HH:mm:ss");
					String id = info.getString("id");
					String message = info.getString("message");
					String nikeName = info.getString("nikename");
					int startLevel = info.getInt("starts");
					
					String replyTimeStr = info.getString("replytime");
					long replyTime = Tools.convertTimeStrToMillseconds(replyTimeStr, "yyyy-MM-dd HH:mm:ss");
					
					String replyContent = info.getString("replycontent");
					String advertiseTitle = info.getString("advertisetitle");
					PToCComment oneComment = new PToCComment();
					oneComment.setAvatarUrl(avatarUrl);
					oneComment.setCommentOpenId(commentOpenId);
					oneComment.setCompanyId(companyId);
					oneComment.setCompanyName(companyName);
					oneComment.setCreateTime(createTime);
					oneComment.setIdFromNet(id);
					oneComment.setMessage(message);
					oneComment.setNickName(nikeName);
					oneComment.setStarLevel(startLevel);
					
					oneComment.setReplyTime(replyTime);
					oneComment.setReplyContent(replyContent);
					oneComment.setJobTitle(advertiseTitle);
					
					commentList.add(oneComment);
				}
				// Both keys are present only when count is positive and the list is non-empty.
				tempMap.put("commentList", commentList);
				tempMap.put("isAlreadyWriteComment", isAlreadyWriteComment);
			}
		}
		return tempMap;
	}

}
