/*
 * Asks the server for a new Alipay order number off the UI thread and hands it to a Handler.
 * request sends token and openId as a getOuttradenoV3 call and parses the reply with
 * OrderNumberResult. It returns null when offline or on any exception. onPostExecute passes the
 * map to deliverResult, which wraps it in a Message.
 */
package com.melvetro.personal.sinceritymoney.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.sinceritymoney.result.OrderNumberResult;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 创建支付宝订单任务
 */
public class OrderNumberTask extends AsyncTask<String, Void, HashMap<String, Object>>{
	
	private Context context;
	private Handler handler;

	public OrderNumberTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
	
	/**
	 * Reads two arguments, token then openId. With fewer, the exception is caught and null is
	 * returned.
	 */
	protected HashMap<String, Object> request(String... strings){
		HashMap<String, Object> map = null;
		
		
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest jr = JsonRequest.create("getOuttradenoV3");
				
				jr.put("token", strings[0]);
				
				JSONObject jsonMessage = new JSONObject();
				jsonMessage.put("openId", strings[1]);
				jr.put("message", jsonMessage);
				
				LogUtils.v("YXD10", "创建支付宝订单请求Json = " + jsonMessage.toString());
				
				String json = NetworkClient.sendRequest(context, jr.toString());
				
				LogUtils.v("YXD10", "创建支付宝订单返回Json = " + json);
				
				// On status 0 the map gains "orderNum". A success reply without "outtradeno"
				// throws in toMap below, and the call ends with null.
				OrderNumberResult result = new OrderNumberResult(json);
				
				map = result.toMap();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally {
			// Runs on every path and logs the status or the null marker.
			LogUtils.e("YXD4", "服务器返回状态码 = "
					+ (map != null ? map.get("stats") : "响应为:null"));
		}
		
		
		return map;
	}
	
	/**
	 * Runs on the UI thread. A null result becomes what 1 with the offline text, or a request error
	 * text when the device is online; otherwise what is the server status.
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		int msg_what = 0;
		
		if (result == null) {
			msg_what = 1;
			result = new HashMap<String, Object>();
			result.put("resultDec", Tools.isNetworkConnected(context) ? "请求异常"
					: context.getString(R.string.toast_net_is_not_active));
		}else {
			// The cast relies on "stats" being an Integer. Example: {stats=0, message=ok,
			// orderNum=N} reaches the handler as what 0 with {stats=0, resultDec=ok, orderNum=N}.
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
