package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.TCoinListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取T币明细 (MyTcoinDetailAC): params token, openId, startNum, endNum; the handler gets "tCoinList"
 * and "count" on 0, "resultDec" always.
 */
public class TCoinListTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public TCoinListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("getMyTcoinLogsV6");
				request.put("token", params[0]);
				JSONObject message = new JSONObject();
				message.put("openId", params[1]);
				message.put("startNum", params[2]);
				message.put("endNum", params[3]);
				request.put("message", message);
				LogUtils.v("wll", "获取T币明细请求Json = " + message.toString());
				String json = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("wll", "获取T币明细返回Json = " + json);
				result = new TCoinListResponse(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}
		return result;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		int what = 1;
		HashMap<String, Object> msgs = new HashMap<String, Object>();
		if (result == null) {
			msgs.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (Integer) result.get("stats");
			msgs.put("resultDec", result.get("message"));
			if (what == 0) {
				msgs.put("tCoinList", result.get("tCoinList"));
				msgs.put("count", result.get("count"));
			}
		}
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = msgs;
		handler.sendMessage(message);
	}
}
