/*
 * Sends an add-partner request off the UI thread and reports the outcome to a Handler.
 * requestAddPartner builds an addPartnerV8 JSON request from its String parameters, sends it
 * through NetworkClient and turns the reply into a map with BaseResponse. onPostExecute hands that
 * map to sendResult, which posts a Message to the handler. A null map, from no network or any
 * exception, is reported as state 1 with the not-active-network text.
 */
package com.melvetro.personal.hhr.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class AddPartnerTask extends AsyncTask {
	private Context context;
	private Handler handler;
	
	public AddPartnerTask(Context context, Handler handler){
		 this.context = context;
		 this.handler = handler;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestAddPartner((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		sendResult((HashMap<String, Object>)result);
	}
	
	/**
	 * 发送结果返回给请求者
	 */
	protected void sendResult(HashMap<String, Object> result){
		super.onPostExecute(result);
		int resultState;
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(result == null) {
			resultState = 1;
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// For a non-null map, the message's what is the integer stored under "stats", and
			// resultDec carries the server message.
			resultState = (Integer) result.get("stats");
			map.put("resultDec", result.get("message"));
		}
		Message msg = handler.obtainMessage();
		// The handler tells outcomes apart by what; obj always holds a map with at least
		// resultDec.
		msg.what = resultState;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
	/**
	 * 请求添加合伙人
	 */
	protected HashMap<String, Object> requestAddPartner(String...params){
		HashMap<String, Object> result = null;
		try{
			// Without a connection no request is sent and null is returned, which sendResult
			// reports as state 1.
			if(!Tools.isNetworkConnected(context)){
				return result;
			}
			// params holds, in order: token, openId, name, phone, school, schoolId and the two
			// ID-card image values. Fewer than eight throws ArrayIndexOutOfBoundsException, which
			// the catch turns into a null result.
			JsonRequest req = JsonRequest.create("addPartnerV8");
			req.put("token", params[0]);
			JSONObject param = new JSONObject();
			param.put("openId", params[1]);
			param.put("name", params[2]);
			param.put("phone", params[3]);
			param.put("school", params[4]);
			param.put("schoolId", params[5]);
			param.put("idcardImg1", params[6]);
			param.put("idcardImg2", params[7]);
			req.put("message", param);
			// 日志中不输出 token
			LogUtils.v("wll", "获取V8 添加合伙人 请求JSON = " + param.toString());
			String resp = NetworkClient.sendRequest(context, req.toString());
			LogUtils.v("wll", "获取V8 添加合伙人 返回JSON = " + resp);
			BaseResponse response = new BaseResponse(resp);
			result = response.toMap();
		} catch (Exception e){
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs on every path, including the early return, logging either the status or a null
			// marker.
			LogUtils.e("wll", "服务器返回状态码: " + (result == null ? "响应为:null" : result.get("stats")));
		}
		return result;
	}

}
