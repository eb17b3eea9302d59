/*
 * Fetches the applications for one auction task in the background and delivers them to a Handler.
 * requestApplyList sends getPartnerAuctionTaskV8 with the token and auction id and parses the
 * reply with ApplyListParser. sendResult then forwards status, message and, for status 0, the list
 * and count. No network or any exception yields a null map, which is sent as state 1 with the
 * not-active-network text.
 */
package com.melvetro.personal.hhr.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.parser.ApplyListParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class ApplyTaskListTask extends AsyncTask {

	private Context context;
	private Handler handler;
	public ApplyTaskListTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestApplyList((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((HashMap<String, Object>)result);
	}
	protected void sendResult(HashMap<String, Object> result){
		super.onPostExecute(result);
		int resultState;
		HashMap<String, Object> map = new HashMap<String, Object>();
		// A null map comes either from a missing connection or from any exception during the
		// request, and both cases are reported the same way.
		if(result == null) {
			resultState = 1;
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			resultState = (Integer) result.get("status");
			map.put("resultDec", result.get("message"));
			// Only a zero status copies applyList and count; applyList can still be null when the
			// server list was empty or the count was not positive.
			if(resultState == 0){
				map.put("applyList", result.get("applyList"));
				map.put("count", result.get("count"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = resultState;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
	/*任务申请列表*/
	/**
	 * 获取任务申请列表
	 */
	protected HashMap<String, Object> requestApplyList(String...params){
		HashMap<String, Object> result = null;
		try{
			// Returning null here skips the request, and sendResult then reports state 1.
			if(!Tools.isNetworkConnected(context)){
				return result;
			}
			JsonRequest req = JsonRequest.create("getPartnerAuctionTaskV8");
			// params[0] is the token and params[1] the auction id; the token goes in the outer
			// request, the id inside message.
			req.put("token", params[0]);
			JSONObject param = new JSONObject();
			param.put("auctionId", params[1]);
			req.put("message", param);
			// 日志中不输出 token
			LogUtils.v("wll", "获取V8 申请任务列表 请求JSON = " + param.toString());
			String resp = NetworkClient.sendRequest(context, req.toString());
			LogUtils.v("wll", "获取V8 申请任务列表 返回JSON = " + resp);
			ApplyListParser response = new ApplyListParser(resp);
			result = response.toMap();
		} catch (Exception e){
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs even after the early return, so the log then shows the null marker.
			LogUtils.e("wll", "服务器返回状态码: " + (result == null ? "响应为:null" : result.get("status")));
		}
		return result;
	}
	
	
	
}
