package com.melvetro.personal.my.request;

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
 * 提交对兼职想说的话 (MyJobToSayAC): params token, openId, dataMap, content, source, submitType;
 * the handler gets "resultDec".
 */
public class SubmitJobSayTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public SubmitJobSayTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject request = JsonRequest.create("submitJobSay");
				request.put("token", params[0]);
				JSONObject message = new JSONObject();
				message.put("openId", params[1]);
				message.put("dataMap", params[2]);
				message.put("content", params[3]);
				message.put("source", params[4]);
				message.put("type", params[5]);
				request.put("message", message);
				LogUtils.v("DEV28", "提交想说的话请求Json = " + message.toString());
				String json = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("DEV28", "提交想说的话返回Json = " + json);
				result = new BaseResponse(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("DEV28", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}
		return result;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		int stats;
		if (result == null) {
			stats = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) result.get("stats");
			resultMap.put("resultDec", result.get("message"));
		}
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = resultMap;
		handler.sendMessage(msg);
	}
}
