/*
 * Turns a task-application response into a map holding status, message and a count string. When
 * the count is positive and the list is non-empty, it also holds an ArrayList of AuctionApply
 * under "applyList". Each element's id, auctionid, content, money and ctime strings are copied
 * into a new AuctionApply.
 */
package com.melvetro.personal.hhr.parser;

import android.text.TextUtils;

import com.melvetro.personal.hhr.model.AuctionApply;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyListParser extends BaseResponse {

	public ApplyListParser(String content) throws JSONException {
		super(content);
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("status", status);
		result.put("message", message);
		
		//解析条目数
		String sn = json.getString("count");
		// A count that is empty or not all digits becomes "0". The count is stored in the map as a string.
		if(TextUtils.isEmpty(sn) || !TextUtils.isDigitsOnly(sn)){
			sn = "0";
		}
		result.put("count", sn);
		// The label lets an empty array jump past the block, so the map then has no "applyList"
		// key and readers must allow it to be absent. A digits-only count too large for an int
		// makes parseInt throw NumberFormatException.
		m:
		if(Integer.parseInt(sn) > 0){
			JSONArray array = json.getJSONArray("list");
			if(array == null || array.length() <= 0){
				break m;
			}
			ArrayList<AuctionApply> applyList = new ArrayList<AuctionApply>();
			// Every array element is read, even when their number differs from count; a missing
			// key throws JSONException and the whole parse fails.
			for(int i = 0; i < array.length(); i ++){
				JSONObject obj = array.getJSONObject(i);
				String id = obj.getString("id");
				String auctionId = obj.getString("auctionid");
				String content = obj.getString("content");
				String money = obj.getString("money");
				String ctime = obj.getString("ctime");
				AuctionApply auctionApply = new AuctionApply();
				auctionApply.setId(id);
				auctionApply.setAuctionId(auctionId);
				auctionApply.setContent(content);
				auctionApply.setMoney(money);
				auctionApply.setCtime(ctime);
				applyList.add(auctionApply);
			}
			result.put("applyList", applyList);
		}
		return result;
	}

}
