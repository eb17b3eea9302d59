/*
 * Loads the user's partner data in the background and posts it to a Handler. doInBackground passes
 * its string arguments to requestPartnerList. That method sends a getMyPartnerV8 request with a
 * token and openId and parses the reply with PartnerStatusResult, returning null when offline or
 * on any exception. onPostExecute then calls deliverResult, which moves the stats code into the
 * Message's what and posts the rest of the map as obj.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.PartnerStatusResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class PartnerListTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public PartnerListTask(Context context, Handler handler) {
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
	protected HashMap<String, Object> requestPartnerList(String... params) {
		JSONObject jsonObject;
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(this.context)) {
				jsonObject = JsonRequest.create("getMyPartnerV8");
				jsonObject.put("token", params[0]);
				JSONObject messageJson = new JSONObject();
				messageJson.put("openId", params[1]);
				jsonObject.put("message", messageJson);
				LogUtils.v("YXD14",
						"获取我的合伙人请求Json = " + messageJson.toString());
				String jsonStr = NetworkClient
						.sendRequest(context, jsonObject.toString());
				LogUtils.v("YXD14", "获取我的合伙人返回Json = " + jsonStr);
				PartnerStatusResult parser = new PartnerStatusResult(jsonStr);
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
		// A null result is posted with what = 1 and the not-active text under message.
		if (result == null) {
			datas = new HashMap<String, Object>();
			datas.put("message", this.context.getString(R.string.toast_net_is_not_active));
		} else {
			// remove both reads and deletes stats, so the handler finds the code only in what; the
			// removal happens after the finally block has already logged the value.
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
		return this.requestPartnerList(str);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.deliverResult((HashMap<String, Object>) result);
	}

}
