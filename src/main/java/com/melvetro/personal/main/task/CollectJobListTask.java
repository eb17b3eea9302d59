/*
 * Fetches the user's collected part-time jobs in the background and hands the outcome to a Handler
 * on the UI thread. doInBackground casts its arguments to String[] and passes them to
 * requestCollectJobList. That method builds a getCollectParttime request, sends it and parses the
 * reply into a map, or returns null when offline or when anything throws. onPostExecute passes the
 * map to deliverResult, which posts a Message whose what is the stats code and whose obj is a new
 * map holding only selected keys.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.CollectListParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectJobListTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public CollectJobListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * params[0] is the token, placed at the top level of the request; params[1] is the openId,
	 * placed inside the nested message object.
	 */
	protected HashMap<String, Object> requestCollectJobList(
			String... params) {
		JSONObject jsonObject;
		HashMap<String, Object> result = null;
		try {
			// With no network the request is skipped and result stays null, which deliverResult
			// turns into the not-active toast text.
			if (Tools.isNetworkConnected(this.context)) {
				jsonObject = JsonRequest.create("getCollectParttime");
				jsonObject.put("token", params[0]);
				JSONObject messageJson = new JSONObject();
				messageJson.put("openId", params[1]);
				jsonObject.put("message", messageJson);
				LogUtils.v("YXD9",
						"获取我的收藏兼职请求Json = " + messageJson.toString());
				String jsonStr = NetworkClient
						.sendRequest(context, jsonObject.toString());
				LogUtils.v("YXD9", "获取我的收藏兼职返回Json = " + jsonStr);
				CollectListParser parser = new CollectListParser(jsonStr);
				result = parser.toMap();

			}

		} catch (Exception e) {
			// Any exception, such as a missing params entry or a parse error, leaves result null,
			// so the handler sees the same outcome as having no network.
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);
		} finally {
			LogUtils.e("YXD4",
					"服务器返回状态码 = "
							+ (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}

	protected void deliverResult(HashMap<String, Object> result) {
		Message message;
		HashMap<String, Object> datas;
		// Stays 1 only when result is null.
		int msgCode = 1;
		if (result == null) {
			datas = new HashMap<String, Object>();
			datas.put("resultDec", this.context.getString(R.string.toast_net_is_not_active));
		} else {
			// A non-null result must carry an Integer under stats for this cast and unboxing to
			// succeed.
			msgCode = ((Integer) result.get("stats")).intValue();
			datas = new HashMap<String, Object>();
			datas.put("resultDec", result.get("message"));
			// Only stats 0 copies myCollectList and count; any other code sends just the server
			// text under resultDec.
			if (msgCode == 0) {
				datas.put("myCollectList", result.get("myCollectList"));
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
		return this.requestCollectJobList(str);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		this.deliverResult((HashMap<String, Object>) result);
	}

}
