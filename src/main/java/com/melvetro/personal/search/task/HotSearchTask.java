/*
 * Fetches hot-search keywords off the UI thread and reports them to the caller's Handler.
 * doInBackground sends the "getkeyword" request only when a network is connected, then parses the
 * reply with HotSearchParser. No connection and any exception both leave the result null.
 * onPostExecute runs on the UI thread and hands the map, or null, to deliverResult. deliverResult
 * builds the Message the Handler receives: the status code in what, and a map in obj.
 */
package com.melvetro.personal.search.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.search.result.HotSearchParser;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能说明：获取热门搜索异步类。无网络或发生异常时结果为null，此时向外传的状态码为1
 */
public class HotSearchTask extends AsyncTask<String, Void, HashMap<String, Object>> {

	private Context context;
	private Handler handler;

	public HotSearchTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		// params must hold the user token at index 0 and the openId at index 1, as SearchV2AC
		// passes them; fewer than two throws ArrayIndexOutOfBoundsException, which the catch turns
		// into a null result.
		return requestHotSearch(params);
	}

	/**
	 * 功能说明：请求，解析获取到的热门搜索数据
	 */
	protected HashMap<String, Object> requestHotSearch(String... params) {
		HashMap<String, Object> retData = null;
		try {
			// With no connection nothing is sent and retData stays null, the same outcome as a
			// failure.
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("getkeyword");
				request.put("token", params[0]);
				JSONObject jsonMessage = new JSONObject();
				jsonMessage.put("openId", params[1]);
				request.put("message", jsonMessage);
				// 日志中不输出token
				LogUtils.v("YXD9", "获取热门搜索请求Json = " + jsonMessage.toString());
				String response = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("YXD9", "获取热门搜索返回Json = " + response);
				retData = new HotSearchParser(response).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD",
					(e.getMessage() == null ? "请求异常" : e.getMessage()), null);
		} finally {
			// The finally block logs for every outcome, printing a placeholder when retData is
			// null.
			LogUtils.e("YXD", "服务器返回状态码 = "
					+ (retData != null ? retData.get("stats") : "响应为:null"));
		}
		return retData;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);

	}

	/**
	 * 功能说明：获取热门搜索的结果往外传
	 * @param result 搜索的结果
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		HashMap<String, Object> retData = new HashMap<String, Object>();
		int statusCode;
		// Null covers both no network and an exception, so both reach the Handler as code 1 with
		// the network-inactive text.
		if (result == null) {
			statusCode = 1;
			retData.put("resultDec",
					context.getString(R.string.toast_net_is_not_active));
		} else {
			// The unboxing cast assumes the parser stored an Integer under "stats".
			statusCode = (Integer) result.get("stats");
			retData.put("resultDec", result.get("message"));

			// On any non-zero code, only "resultDec" is passed on. Even on 0, "hotSearchList" can
			// be null when the server sent no keywords.
			if (statusCode == 0) { // 请求成功，就将List向外传
				retData.put("hotSearchList", result.get("hotSearchList"));
			}
		}

		Message msg = handler.obtainMessage();
		msg.what = statusCode;
		msg.obj = retData;
		handler.sendMessage(msg);
	}

}
