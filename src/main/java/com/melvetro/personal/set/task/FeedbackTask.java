/*
 * Submits a feedback text off the UI thread and reports the outcome to a Handler. execute takes
 * three strings in order: token, openId and content. The background step builds an "addFeedback"
 * JSON request, sends it through NetworkClient and turns the reply into a map with BaseResponse.
 * On the UI thread, showResult then posts one Message: its what is the status code and its obj is
 * a new map that holds the text under "resultDec". A null result is reported as status 1 with the
 * network-unavailable string.
 */
package com.melvetro.personal.set.task;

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

/**
 * 意见反馈任务类
 */
public class FeedbackTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	/**
	 * context serves the connectivity check, the network call and the fallback string; handler
	 * receives the posted Message.
	 */
	private Context context;
	private Handler handler;

	public FeedbackTask(Context context, Handler handler){
		super();
		this.context = context;
		this.handler = handler;
	} 
	
	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return submitFeedback(params);
	}
	
	/**
	 * 提交意见反馈
	 * @param params 请求参数
	 * @return 返回的结果
	 */
	protected HashMap<String, Object> submitFeedback(String... params) {
		HashMap<String, Object> result = null;
		
		try {
			// When offline, no request is sent and result stays null.
			if(Tools.isNetworkConnected(context)) {
				JSONObject jsonMessage = JsonRequest.create("addFeedback");
				// params needs at least three entries. With fewer, an
				// ArrayIndexOutOfBoundsException is caught below and result stays null.
				jsonMessage.put("token", params[0]);
				JSONObject msg = new JSONObject();  
				msg.put("openId", params[1]);
				msg.put("content", params[2]);
				// The token sits at the top level, while openId and content are nested under
				// "message".
				jsonMessage.put("message", msg);	
				LogUtils.v("YXD", "意见反馈请求Json = " + jsonMessage.toString());
				
				String responeJson = NetworkClient.sendRequest(context, jsonMessage.toString());
				
				LogUtils.v("YXD", "意见反馈返回Json = " + responeJson);
				BaseResponse response = new BaseResponse(responeJson);				
				result = response.toMap();
			}
		} catch(Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs on both success and failure, so the status, or the null marker, is logged once
			// per call.
			LogUtils.e("YXD", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}

		return result;
	}
	
	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * 将结果发送给Handler
	 * 
	 * @param result
	 */
	protected void showResult(HashMap<String, Object> result) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		Message msg;
		int stats;
		
		// Null means no network, or an exception anywhere in the request or parsing.
		if(result == null) {
			// 无返回结果时使用的状态码
			stats = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Takes the status and message from the map built by BaseResponse.toMap and copies
			// only the message, renamed "resultDec".
			stats = (Integer)result.get("stats");
			resultMap.put("resultDec", result.get("message"));
		}

		// The receiver gets the status in what and a single-entry map in obj, not the raw response
		// map.
		msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = resultMap;			
		handler.sendMessage(msg);
	}

}
