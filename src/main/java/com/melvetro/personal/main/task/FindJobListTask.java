/*
 * Requests one page of the user's found part-time jobs in the background and hands the outcome to
 * a Handler. doInBackground casts its arguments to String[] and calls requestFindJobList. That
 * method sends a myFindParttimeV4 request and parses the reply with FindJobListResult, giving null
 * when offline or on any exception. onPostExecute passes the map to deliverResult, which copies
 * resultDec, and on success the list and count, into a new map posted as the Message's obj.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.FindJobListResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class FindJobListTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public FindJobListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Takes params in this order: token, openid, startNum, endNum. The paging bounds are sent as
	 * the strings given, for example "0" and "10".
	 */
	protected HashMap<String, Object> requestFindJobList(
			String... params) {
		JSONObject jsonObject;
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(this.context)) {
				jsonObject = JsonRequest.create("myFindParttimeV4");
				jsonObject.put("token", params[0]);
				JSONObject messageJson = new JSONObject();
				// The key is spelled openid in lower case here, unlike openId in the other
				// requests.
				messageJson.put("openid", params[1]);
				messageJson.put("startNum", params[2]);
				messageJson.put("endNum", params[3]);
				jsonObject.put("message", messageJson);
				LogUtils.v("WLL", "获取我的发现兼职列表请求Json = " + messageJson.toString());
				String jsonStr = NetworkClient
						.sendRequest(context, jsonObject.toString());
				LogUtils.v("WLL", "获取我的发现兼职列表返回Json = " + jsonStr);
				FindJobListResult parser = new FindJobListResult(jsonStr);
				result = parser.toMap();

			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);
		} finally {
			LogUtils.e("WLL",
					"服务器返回状态码 = "
							+ (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}

	protected void deliverResult(HashMap<String, Object> result) {
		Message message;
		HashMap<String, Object> datas;
		int msgCode = 1;
		// A null result, from no network or an exception, is posted with what = 1 and the
		// not-active text under resultDec.
		if (result == null) {
			datas = new HashMap<String, Object>();
			datas.put("resultDec", this.context.getString(R.string.toast_net_is_not_active));
		} else {
			msgCode = ((Integer) result.get("stats")).intValue();
			datas = new HashMap<String, Object>();
			datas.put("resultDec", result.get("message"));
			// findJobList and count are copied only when stats is 0; any other code posts just the
			// server message.
			if (msgCode == 0) {
				datas.put("findJobList", result.get("findJobList"));
				datas.put("count", result.get("count"));
			}
		}
		message = handler.obtainMessage();
		message.what = msgCode;
		message.obj = datas;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] str = (String[]) params;
		return this.requestFindJobList(str);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		this.deliverResult((HashMap<String, Object>) result);
	}

}
