/*
 * Fetches one part-time job's details by id in the background and returns them to a Handler.
 * request sends the token and job id and parses the reply with PartTimeJobDetailParser.
 * onPostExecute passes the map to deliverResult on the UI thread. That method sends the map
 * unchanged, with the status copied into Message.what. When there is no map, it sends state 1 with
 * the network-inactive text under "message".
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.PartTimeJobDetailParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 根据工作ID获取工作详情
 */
public class ParttimeDetailTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public ParttimeDetailTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * params[0] is the token and params[1] the job id, sent under "parttimeid". Null is returned
	 * when offline or when the request or parsing throws.
	 */
	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> data = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JsonRequest json = JsonRequest.create("getParttimeDetailV10");
				json.put("token", params[0]);
				JSONObject msg = new JSONObject();
				msg.put("parttimeid", params[1]);
				json.put("message", msg);
				LogUtils.v("YXD28", "获取根据工作id获取详情请求Json = " + msg.toString());
				String result = NetworkClient.sendRequest(context, json.toString());
				LogUtils.v("YXD28", "获取根据工作id获取详情返回Json = " + result);
				data = new PartTimeJobDetailParser(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD28", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			LogUtils.e("YXD28", "服务器返回状态码 = " + (null == data ? "响应为:null" : data.get("stats")));
		}
		return data;
	}

	
	protected void deliverResult(HashMap<String, Object> data){
		int state;
		if(null == data){
			state = 1;
			data = new HashMap<String, Object>();
			data.put("message", context.getString(R.string.toast_net_is_not_active));
		}else{
			// get leaves "stats" and "message" in the map, so the handler receives the parser's
			// map as is. A missing or non-Integer "stats" would throw here.
			state = (Integer) data.get("stats");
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

    /**
     * Runs on the worker thread; deliverResult is reached through onPostExecute, which AsyncTask
     * runs on the UI thread.
     */
    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {  
    	deliverResult(result);
    } 
	
}
