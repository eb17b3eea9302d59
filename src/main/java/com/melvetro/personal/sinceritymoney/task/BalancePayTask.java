/*
 * Sends a balance payment to the server off the UI thread and reports the outcome to a Handler.
 * doInBackground calls request, which builds the JSON, posts it and parses the reply into a map.
 * request returns null when offline or on any exception. onPostExecute then passes that map to
 * deliverResult, which turns it into a Message. The arguments are positional: token, openid,
 * password, money.
 */
package com.melvetro.personal.sinceritymoney.task;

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
 * 使用蜜蜂余额支付任务
 */
public class BalancePayTask  extends AsyncTask<String, Void, HashMap<String, Object>>{
	
	private Context context;
	private Handler handler;
	
	public BalancePayTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * Runs on the worker thread. With fewer than four arguments the array access throws, the catch
	 * handles it, and null comes back just as it does when offline.
	 */
	protected HashMap<String, Object> request(String... strings) {
		HashMap<String, Object> map = null;
		
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest jr = JsonRequest.create("balancePaymentV3");
				
				jr.put("token", strings[0]);
				
				JSONObject jsonMessage = new JSONObject();
				jsonMessage.put("openid", strings[1]);
				jsonMessage.put("password", strings[2]);
				jsonMessage.put("money", strings[3]);
				jr.put("message", jsonMessage);
				
				// the logged copy leaves out the password
				JSONObject loggedMessage = new JSONObject(jsonMessage, new String[] { "openid", "money" });
				LogUtils.v("Wll", "使用蜜蜂余额支付请求Json = " + loggedMessage.toString());
				
				// The full request, password included, is sent here; only the log line above uses
				// the reduced copy.
				String json = NetworkClient.sendRequest(context, jr.toString());
				
				LogUtils.v("Wll", "使用蜜蜂余额支付返回Json = " + json);
				
				BaseResponse result = new BaseResponse(json);
				
				map = result.toMap();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally {
			// Runs on every path and logs the status or the null marker, so each call leaves one
			// status line in the log.
			LogUtils.e("Wll", "服务器返回状态码 = "
					+ (map != null ? map.get("stats") : "响应为:null"));
		}
		
		
		return map;
	}
	
	/**
	 * Runs on the UI thread. Null gives what 1 with the offline text, or a request error text when
	 * online; otherwise what is the server status and "message" becomes "resultDec".
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		int msg_what = 0;
		
		if (result == null) {
			msg_what = 1;
			result = new HashMap<String, Object>();
			result.put("resultDec", Tools.isNetworkConnected(context) ? "请求异常"
					: context.getString(R.string.toast_net_is_not_active));
		}else {
			// The cast relies on "stats" holding an Integer. Example: {stats=0, message=ok}
			// becomes {stats=0, resultDec=ok} and what 0.
			msg_what = (Integer)result.get("stats");
			
			result.put("resultDec",  result.remove("message"));
		}
		
		Message msg = handler.obtainMessage();
		msg.what = msg_what;
		msg.obj = result;
		
		handler.sendMessage(msg);
	}
	
	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return request(params);
	}
	
	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}

}
