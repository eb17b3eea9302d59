/*
 * Loads the tasks a partner has accepted, one range at a time, and posts the result to a Handler.
 * requestPartnerAuctions sends getMyPartnerAuctionV8 with the token, openId and a startNum/endNum
 * range, parses the reply with PartnerListParser and returns its map. sendResult turns that map
 * into a Message whose what is the status. A null map, from no connection or a caught exception,
 * becomes state 1 with the not-active-network text.
 */
package com.melvetro.personal.hhr.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.parser.PartnerListParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class PartnerAuctionListTask extends AsyncTask {

	private Context context;
	private Handler handler;
	
	public PartnerAuctionListTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestPartnerAuctions((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((HashMap<String, Object>)result);
	}
	protected void sendResult(HashMap<String, Object> result){
		super.onPostExecute(result);
		int resultState;
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(result == null) {
			resultState = 1;
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			resultState = (Integer) result.get("status");
			map.put("resultDec", result.get("message"));
			// On status 0, partnerList and count are passed on; partnerList is null when the
			// parser built no list, so handlers must check it.
			if(resultState == 0){
				map.put("partnerList", result.get("partnerList"));
				map.put("count", result.get("count"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = resultState;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
	/*已接任务*/
	/**
	 * 获取已接任务列表
	 */
	protected HashMap<String, Object> requestPartnerAuctions(String...params){
		HashMap<String, Object> result = null;
		try{
			// With no connection nothing is sent and the null result leads to state 1.
			if(!Tools.isNetworkConnected(context)){
				return result;
			}
			JsonRequest req = JsonRequest.create("getMyPartnerAuctionV8");
			// params order is token, openId, startNum, endNum; the range values go to the server
			// as the strings given.
			req.put("token", params[0]);
			JSONObject param = new JSONObject();
			param.put("openId", params[1]);
			param.put("startNum", params[2]);
			param.put("endNum", params[3]);
			req.put("message", param);
			// 日志中不输出 token
			LogUtils.v("wll", "获取V8 已接任务列表 请求JSON = " + param.toString());
			String resp = NetworkClient.sendRequest(context, req.toString());
			LogUtils.v("wll", "获取V8 已接任务列表 返回JSON = " + resp);
			PartnerListParser response = new PartnerListParser(resp);
			result = response.toMap();
		} catch (Exception e){
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs on every path, including the early return, logging the status or a null marker.
			LogUtils.e("wll", "服务器返回状态码: " + (result == null ? "响应为:null" : result.get("status")));
		}
		return result;
	}
}
