/*
 * Adds or removes a saved part-time job for a user on a background thread and reports the outcome
 * to a Handler. The mode given at construction picks the server action and the id key. request
 * sends the call and parses the reply with BaseResponse. deliverResult, run from onPostExecute,
 * copies only the fields the caller needs into a new map, sent as a Message with the status as
 * what.
 */
package com.melvetro.personal.main.task;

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
 * 收藏/取消收藏兼职
 */
public class CollectParttimeTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	/**
	 * Read only in request; any value other than 1 means collect.
	 */
	private int mode; // 1 是取消收藏, 其他是收藏
	
	public CollectParttimeTask(Context context, Handler handler, int mode){
		this.context = context;
		this.handler = handler;
		this.mode = mode;
	}
	
	/**
	 * params are the token, the openId and the id to send. Mode 1 sends that id under "companyId"
	 * with cancelCollectParttime; otherwise it goes under "parttimeId" with collectParttime.
	 */
	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> data = null;
		try {
			if(Tools.isNetworkConnected(context)){
				String action = "collectParttime";
				String idKey = "parttimeId";
				if(mode == 1){ // 取消收藏
					action = "cancelCollectParttime";
					idKey = "companyId";
				}
				JSONObject json = JsonRequest.create(action);
				json.put("token", params[0]);
				JSONObject msg = new JSONObject();
				msg.put("openId", params[1]);
				msg.put(idKey, params[2]);
				json.put("message", msg);
				LogUtils.v("YXD9", "收藏/取消该兼职请求Json = " + msg.toString());
				String result = NetworkClient.sendRequest(context, json.toString());
				LogUtils.v("YXD9", "收藏/取消该兼职返回Json = " + result);
				data = new BaseResponse(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			LogUtils.e("YXD", "服务器返回状态码 = " + (null == data ? "响应为:null" : data.get("stats")));
		}
		return data;
	}

	
	protected void deliverResult(HashMap<String, Object> data){
		// A fresh map is sent rather than the parsed one, so the handler sees only resultDec and,
		// on state 0, userExp.
		HashMap<String, Object> map = new HashMap<String, Object>();
		int state;
		if(null == data){
			// No response, whether from no network or an exception, is reported as state 1.
			state = 1;
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		}else{
			// The parsed map must hold an Integer under "stats", or unboxing throws here.
			state = (Integer) data.get("stats");
			map.put("resultDec", data.get("message"));
			// userExp is copied only for state 0; other states carry just the text.
			if(state == 0){
				map.put("userExp", data.get("userExp"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = state;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
    @Override 
    protected void onPreExecute() {
        super.onPreExecute(); 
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
