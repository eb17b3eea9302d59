/*
 * Requests a page of activities of one type in the background and reports the parsed result to a
 * Handler. request builds the JSON body, sends it and hands the reply, the Context and the FinalDb
 * to the list parser. deliverResult, called from onPostExecute on the UI thread, wraps the map in
 * a Message tagged with the server status, or with state 1 when request produced nothing.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.ActivityListParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

/**
 * 根据类型获取活动列表
 */
public class ActivityListTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	/**
	 * Passed only to the list parser; this task does not use it itself.
	 */
	private FinalDb db;
	
	public ActivityListTask(Context context, Handler handler, FinalDb db){
		this.context = context;
		this.handler = handler;
		this.db = db;
	}
	
	/**
	 * params must hold five strings in order: token, type, startNum, endNum, rv2. Fewer throws an
	 * index exception, which is caught and leaves null. For example, execute(token, "2", "0",
	 * "19", x) sends the message {"type":"2","startNum":"0","endNum":"19","rv2":x}, with the
	 * numbers as strings.
	 */
	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> data = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JsonRequest json = JsonRequest.create("avtivityManageV5");
				json.put("token", params[0]);
				JSONObject msg = new JSONObject();
				msg.put("type", params[1]);
				msg.put("startNum", params[2]);
				msg.put("endNum", params[3]);
				msg.put("rv2", params[4]);
				json.put("message", msg);
				// Only the inner message is logged, so the token stays out of this log line.
				LogUtils.v("YXD12", "获取活动请求Json = " + msg.toString());
				String result = NetworkClient.sendRequest(context, json.toString());
				LogUtils.v("YXD12", "获取活动返回Json = " + result);
				data = new ActivityListParser(result, context, db).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			LogUtils.e("YXD4", "服务器返回状态码 = " + (null == data ? "响应为:null" : data.get("stats")));
		}
		return data;
	}

	
	protected void deliverResult(HashMap<String, Object> data){
		int state;
		// A null map, from no network or from a caught exception, becomes state 1 with the
		// network-inactive text.
		if(null == data){
			state = 1;
			data = new HashMap<String, Object>();
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		}else{
			// Unlike the detail task this uses get, so "stats" stays in the map the handler
			// receives as well as going into what.
			state = (Integer) data.get("stats");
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
        return request(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {  
    	deliverResult(result);
    } 
	
}
