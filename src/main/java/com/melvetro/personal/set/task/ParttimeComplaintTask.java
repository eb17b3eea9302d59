/*
 * Submits a part-time complaint off the UI thread and reports the result to a Handler. execute
 * takes eight strings in a fixed order: token, openId, note, name, phone, parttimeCompanyname,
 * parttimeCompanyid and type. The background step packs them into a "complaintParttime" JSON
 * request, sends it with NetworkClient and converts the reply through BaseResponse.toMap. The
 * result then goes to showResult, which posts a Message with the status as what and a map whose
 * "resultDec" entry holds the text.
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
 * 兼职投诉任务类
 */
public class ParttimeComplaintTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	/**
	 * The context is needed for the connectivity check, the request and the fallback text; the
	 * handler gets the outcome.
	 */
	private Context context;
	private Handler handler;

	public ParttimeComplaintTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	} 
	
	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return submitParttimeComplaint(params);
	}
	
	/**
	 * 提交举报问题
	 */
	protected HashMap<String, Object> submitParttimeComplaint(String... params) {
		HashMap<String, Object> result = null;
		
		try {
			// If there is no connection, the method skips the request and returns null.
			if(Tools.isNetworkConnected(context)) {
				JSONObject jsonMessage = JsonRequest.create("complaintParttime");
				// Index order is the contract with the caller: params[0] is the token and
				// params[1] through params[7] map to the keys below. Fewer than eight entries
				// throws, is caught, and yields null.
				jsonMessage.put("token", params[0]);
				JSONObject msg = new JSONObject();  
				msg.put("openId", params[1]);
				msg.put("note", params[2]);
				msg.put("name", params[3]);
				msg.put("phone", params[4]);
				msg.put("parttimeCompanyname", params[5]);
				msg.put("parttimeCompanyid", params[6]);
				msg.put("type", params[7]);
				
				// The complaint fields travel nested under "message", next to the top-level token.
				jsonMessage.put("message", msg);	
				LogUtils.v("YXD", "举报问题请求Json = " + jsonMessage.toString());
				
				String responeJson = NetworkClient.sendRequest(context, jsonMessage.toString());
				
				LogUtils.v("YXD", "举报问题返回Json = " + responeJson);
				BaseResponse response = new BaseResponse(responeJson);				
				result = response.toMap();
			}
		} catch(Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// The finally block logs either the "stats" value or the null marker, whichever way
			// the call ended.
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
		
		// Status 1 with the network-unavailable string covers both the offline case and every
		// caught exception.
		if(result == null) {
			// 无返回结果时使用的状态码
			stats = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Only "stats" and "message" are taken from the response map; "message" is passed on
			// as "resultDec".
			stats = (Integer)result.get("stats");
			resultMap.put("resultDec", result.get("message"));
		}

		// Posting through the handler delivers the result on that handler's thread.
		msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = resultMap;			
		handler.sendMessage(msg);
	}

}
