/*
 * Fetches one activity's details by id on a background thread and hands the outcome to the
 * caller's Handler. doInBackground runs request, which builds a JSON request from the token and
 * id, sends it and parses the reply into a map. onPostExecute then passes that map to
 * deliverResult on the UI thread, which turns it into a Message whose what is the server status.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.ActivityParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 通过Id获取活动详情
 */
public class ActivityDetailTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public ActivityDetailTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Expects params[0] as the token and params[1] as the activity id. It returns null when there
	 * is no network, or when building, sending or parsing throws, because data is only assigned
	 * after parsing finishes.
	 */
	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> data = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JSONObject json = JsonRequest.create("getActivityById");
				json.put("token", params[0]);
				JSONObject msg = new JSONObject();
				msg.put("activityid", params[1]);
				json.put("message", msg);
				LogUtils.v("YXD12", "通过Id获取活动详情请求Json = " + msg.toString());
				String result = NetworkClient.sendRequest(context, json.toString());
				LogUtils.v("YXD12", "通过Id获取活动详情返回Json = " + result);
				data = new ActivityParser(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			// Runs on every path, so the status, or null, is logged even after an exception.
			LogUtils.e("YXD", "服务器返回状态码 = " + (null == data ? "响应为:null" : data.get("stats")));
		}
		return data;
	}

	
	protected void deliverResult(HashMap<String, Object> data){
		int state;
		// A null map covers both no network and a failed request; both reach the handler as state
		// 1 with the network-inactive text.
		if(null == data){
			state = 1;
			data = new HashMap<String, Object>();
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		}else{
			// remove both reads and strips the status, so the handler's map no longer holds
			// "stats". The parser's map must hold an Integer there, or unboxing throws.
			state = (Integer) data.remove("stats");
			// The server text moves from "message" to "resultDec".
			data.put("resultDec", data.remove("message"));
		}
		Message msg = handler.obtainMessage();
		msg.what = state;
		msg.obj = data;
		handler.sendMessage(msg);
	}
	
    @Override 
    protected void onPreExecute() {
        super.onPreExecute(); 
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        // Runs on the worker thread; the returned map reaches onPostExecute on the UI thread.
        return request(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {  
    	deliverResult(result);
    } 
	
}
