/*
 * Fetches the user's assorted counts in the background and posts them to a Handler. doInBackground
 * passes its string arguments to requestUserPrompt. That method sends a getUserPromptV6 request
 * with a token and openId and parses the reply with UserPromptResult, returning null when offline
 * or on any exception. onPostExecute calls deliverResult, which takes stats out of the map as the
 * Message's what and posts the remaining keys as obj.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.UserPromptResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class UserPromptTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public UserPromptTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * params[0] is the token and params[1] the openId.
	 */
	protected HashMap<String, Object> requestUserPrompt(String... params) {
		JSONObject jsonObject;
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(this.context)) {
				jsonObject = JsonRequest.create("getUserPromptV6");
				jsonObject.put("token", params[0]);
				JSONObject messageJson = new JSONObject();
				messageJson.put("openId", params[1]);
				jsonObject.put("message", messageJson);
				LogUtils.v("YXD10",
						"获取我的各种数量请求Json = " + messageJson.toString());
				String jsonStr = NetworkClient
						.sendRequest(context, jsonObject.toString());
				LogUtils.v("YXD10", "获取我的各种数量返回Json = " + jsonStr);
				UserPromptResult parser = new UserPromptResult(jsonStr);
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
		HashMap<String, Object> datas;
		int msgCode = 1;
		// Without a parsed result, what stays 1 and obj holds only the not-active text under
		// message.
		if (result == null) {
			datas = new HashMap<String, Object>();
			datas.put("message", this.context.getString(R.string.toast_net_is_not_active));
		} else {
			// Removing stats here means a non-null result must contain an Integer under that key,
			// and obj then holds only the count fields the parser produced.
			msgCode = ((Integer) result.remove("stats")).intValue();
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
		return this.requestUserPrompt(str);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.deliverResult((HashMap<String, Object>) result);
	}

}
