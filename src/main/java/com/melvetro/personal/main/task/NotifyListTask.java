/*
 * Loads a range of notification entries for a user in the background and passes them to a Handler.
 * request sends the token, the openid and the startNum/endNum bounds, and parses the reply with
 * BChatNotifyListParser. deliverResult, called from onPostExecute, builds a new map with the
 * status text and, on state 0, the count and list. It sends that map with the status as what.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.BChatNotifyListParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取V9版通知消息列表
 */
public class NotifyListTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public NotifyListTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * params are token, useropenid, startNum and endNum, in that order, all sent as strings.
	 */
	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> data = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JsonRequest json = JsonRequest.create("getUserNotifyListV10");
				json.put("token", params[0]);
				
				JSONObject msg = new JSONObject();
				msg.put("useropenid", params[1]);
				msg.put("startNum", params[2]);
				msg.put("endNum", params[3]);
				json.put("message", msg);
				
				LogUtils.v("YXD28", "获取V9版通知消息列表请求Json = " + msg.toString());
				String result = NetworkClient.sendRequest(context, json.toString());
				LogUtils.v("YXD28", "获取V9版通知消息返回Json = " + result);
				data = new BChatNotifyListParser(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD28", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			LogUtils.e("YXD28", "服务器返回状态码 =" + (null == data ? "响应为:null" : data.get("stats")));
		}
		return data;
	}

	
	protected void deliverResult(HashMap<String, Object> data){
		super.onPostExecute(data);
		// A separate map is sent, so keys the parser adds beyond those copied below never reach
		// the handler.
		HashMap<String, Object> map = new HashMap<String, Object>();
		int state;
		if(null == data){
			// State 1 with the network-inactive text stands for both no network and a caught
			// exception.
			state = 1;
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		}else{
			state = (Integer) data.get("stats");
			map.put("resultDec", data.get("message"));
			// count and bChatNotifyList are copied only when state is 0; other states carry only
			// resultDec.
			if(state == 0){
				map.put("count", data.get("count"));
				map.put("bChatNotifyList", data.get("bChatNotifyList"));
			}
		}
		// sendMessage sets this Handler as the target, so a plain new Message works the same as
		// obtainMessage here.
		Message msg = new Message();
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
