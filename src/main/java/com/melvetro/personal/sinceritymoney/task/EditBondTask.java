/*
 * Edits the user's bond amount on the server off the UI thread and reports the result to a
 * Handler. request sends token, openId, type and money, in that argument order, as an editMybondV3
 * call. It returns the parsed status map, or null when offline or on any exception. onPostExecute
 * forwards the result to deliverResult, which builds the Message.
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
 * 编辑诚意金任务
 */
public class EditBondTask extends AsyncTask<String, Void, HashMap<String, Object>>{
	
	private Context context;
	private Handler handler;
	
	public EditBondTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * Needs at least four arguments. Fewer throw inside the try, get logged, and produce null.
	 */
	protected HashMap<String, Object> request(String... strings){
		HashMap<String, Object> map = null;
		
		try {
			if(Tools.isNetworkConnected(context)) {
				JsonRequest jr = JsonRequest.create("editMybondV3");
				
				jr.put("token", strings[0]);
				
				JSONObject jsonMessage = new JSONObject();
				jsonMessage.put("openId", strings[1]);
				jsonMessage.put("type", strings[2]);
				jsonMessage.put("money", strings[3]);
				jr.put("message", jsonMessage);
				
				// Logs the inner message only, so the token stays out of the log.
				LogUtils.v("YXD10", "编辑诚意金请求Json = " + jsonMessage.toString());
				
				String json = NetworkClient.sendRequest(context, jr.toString());
				
				LogUtils.v("YXD10", "编辑诚意金返回Json = " + json);
				
				BaseResponse result = new BaseResponse(json);
				
				map = result.toMap();
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally {
			// Logs the status or the null marker on every path, including the offline exit where
			// no request is made.
			LogUtils.e("YXD4", "服务器返回状态码 = "
					+ (map != null ? map.get("stats") : "响应为:null"));
		}
		
		
		return map;
	}
	
	/**
	 * Runs on the UI thread. Null means offline or failure and maps to what 1 with the offline
	 * text, or a request error text when online; otherwise what is the server status.
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		int msg_what = 0;
		
		if (result == null) {
			msg_what = 1;
			result = new HashMap<String, Object>();
			// Connectivity is checked again at delivery, so the text depends on the network at
			// that moment, not when the request ran.
			result.put("resultDec", Tools.isNetworkConnected(context) ? "请求异常"
					: context.getString(R.string.toast_net_is_not_active));
		}else {
			// The cast relies on "stats" holding an Integer.
			msg_what = (Integer)result.get("stats");
			
			// remove runs first, so "message" leaves the map and its value, possibly null, is
			// stored under "resultDec".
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
