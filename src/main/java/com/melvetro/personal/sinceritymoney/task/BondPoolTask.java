/*
 * Fetches the current pool value off the UI thread and hands it to a Handler. request sends a
 * getBondPoolV3 call with only the token and an empty message object, then parses the reply with
 * PoolValueResult. It returns null when offline or on any exception. onPostExecute passes the map
 * to deliverResult, which wraps it in a Message.
 */
package com.melvetro.personal.sinceritymoney.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.sinceritymoney.result.PoolValueResult;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取诚意基金池任务
 */
public class BondPoolTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public BondPoolTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * Only the first argument, the token, is read, and extra arguments are ignored. Calling with
	 * no arguments throws; the catch handles it and null is returned.
	 */
	protected HashMap<String, Object> request(String... strings){
		HashMap<String, Object> map = null;
		
		try {
			if(Tools.isNetworkConnected(context)) {
				JsonRequest jr = JsonRequest.create("getBondPoolV3");
				
				jr.put("token", strings[0]);
				jr.put("message", new JSONObject());
				
				LogUtils.v("YXD10", "获取诚意基金池请求Json = " + jr.opt("message"));
				
				String json = NetworkClient.sendRequest(context, jr.toString());
				
				LogUtils.v("YXD10", "获取诚意基金池返回Json = " + json);
				
				// On status 0 the map also carries "sinceritymoneyPoolValue", which passes through
				// deliverResult unchanged.
				PoolValueResult result = new PoolValueResult(json);
				
				map = result.toMap();
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			
		}finally {
			// Logs the status or the null marker, whichever path was taken.
			LogUtils.e("YXD4", "服务器返回状态码 = "
					+ (map != null ? map.get("stats") : "响应为:null"));
		}
		
		
		return map;
	}
	
	/**
	 * Runs on the UI thread. Null becomes what 1 with the offline text, or a request error text when
	 * online; otherwise what is the server status and "message" moves to "resultDec".
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		int msg_what = 0;
		
		if (result == null) {
			msg_what = 1;
			result = new HashMap<String, Object>();
			result.put("resultDec", Tools.isNetworkConnected(context) ? "请求异常"
					: context.getString(R.string.toast_net_is_not_active));
		}else {
			// The cast relies on "stats" being an Integer. A success reply gives what 0, with obj
			// holding stats, resultDec and the pool value.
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
