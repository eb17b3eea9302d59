/*
 * Fetches the user's notification count in the background and delivers it to a Handler. request
 * sends the token and the user openid and parses the reply with CompanyStatusParser. onPostExecute
 * hands the map to deliverResult on the UI thread, which moves the status out into Message.what
 * and sends the rest as obj.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.CompanyStatusParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取BChat通知数量
 */
public class NotifyCountTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public NotifyCountTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * params[0] is the token and params[1] the user openid. Null is returned when offline or when
	 * anything in the try throws.
	 */
	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> data = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JSONObject json = JsonRequest.create("getUserNotifyV10");
				json.put("token", params[0]);
				
				JSONObject msg = new JSONObject();
				msg.put("useropenid", params[1]);
				json.put("message", msg);
				
				LogUtils.v("YXD28", "获取BChat通知数量请求Json = " + msg.toString());
				String result = NetworkClient.sendRequest(context, json.toString());
				LogUtils.v("YXD28", "获取BChat通知数量返回Json = " + result);
				data = new CompanyStatusParser(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD28", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			// Logged in finally, so the status line appears even after a caught exception.
			LogUtils.e("YXD28", "服务器返回状态码 = " + (null == data ? "响应为:null" : data.get("stats")));
		}
		return data;
	}

	
	protected void deliverResult(HashMap<String, Object> data){
		int state;
		if(null == data){
			state = 1;
			data = new HashMap<String, Object>();
			// Unlike the activity tasks, the text goes under "message", the same key the server
			// text keeps in the else branch, so the handler reads one key in both cases.
			data.put("message", context.getString(R.string.toast_net_is_not_active));
		}else{
			// remove takes "stats" out of the map; a map without an Integer there would throw on
			// unboxing.
			state = (Integer) data.remove("stats");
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
        return request(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {  
    	deliverResult(result);
    } 
	
}
