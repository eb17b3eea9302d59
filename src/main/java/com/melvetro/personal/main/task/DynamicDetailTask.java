/*
 * Loads a company's dynamic details in the background and posts the parsed result to a Handler.
 * doInBackground passes its string arguments to requestDynamicDetails. That method sends a
 * getDynamicDetails request and parses the reply with JobDetailParser, returning null when offline
 * or on any exception. onPostExecute hands the map to deliverResult, which posts it with the stats
 * code as the Message's what.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.JobDetailParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class DynamicDetailTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public DynamicDetailTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * At least three values are needed: params[0] is the token, params[1] the companyId and
	 * params[2] the openId; a shorter array throws inside the try and yields null.
	 */
	protected HashMap<String, Object> requestDynamicDetails(
			String... params) {
		JSONObject jsonObject;
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(this.context)) {
				jsonObject = JsonRequest.create("getDynamicDetails");
				jsonObject.put("token", params[0]);
				JSONObject messageJson = new JSONObject();

				messageJson.put("companyId", params[1]);
				messageJson.put("openId", params[2]);
				jsonObject.put("message", messageJson);
				LogUtils.v("YXD9",
						"获取兼职动态详情请求Json = " + messageJson.toString());
				String jsonStr = NetworkClient
						.sendRequest(context, jsonObject.toString());
				LogUtils.v("YXD9", "获取兼职动态详情返回Json = " + jsonStr);
				JobDetailParser parser = new JobDetailParser(jsonStr);
				result = parser.toMap();
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);
		} finally {
			LogUtils.e("YXD",
					"服务器返回状态码 = "
							+ (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}

	protected void deliverResult(HashMap<String, Object> result) {
		Message message;
		// Remains 1 for a null result. The fallback map then stores the not-active text under
		// message, not under resultDec as CollectJobListTask does.
		int msgCode = 1;
		HashMap<String, Object> datas;
		if (result == null) {
			datas = new HashMap<String, Object>();
			datas.put("message", this.context.getString(R.string.toast_net_is_not_active));
		} else {
			msgCode = ((Integer) result.get("stats")).intValue();
			// The parsed map is posted unchanged, with stats still inside, so the handler receives
			// every key the parser produced.
			datas = result;
		}
		message = handler.obtainMessage();
		message.what = msgCode;
		message.obj = datas;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] str = (String[]) params;
		return this.requestDynamicDetails(str);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.deliverResult((HashMap<String, Object>) result);
	}

}
