/*
 * Queries the remaining wish quota. doInBackground sends getBalanceInvestV5 with a token and an
 * openid, and BalanceResponse converts the reply to a map. onPostExecute hands the map to
 * showInvestBalance, which posts it to the caller's Handler with stats as what. When offline or on
 * any exception the map is null, and the Handler instead gets what = 1 and a map holding only the
 * not-connected text under message.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.BalanceResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取剩余心愿额度
 */
public class InvestBalanceTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public InvestBalanceTask(Context context,Handler handler) {
		super();
		this.context =context;
		this.handler = handler;
	}

	/**
	 * Reads key[0] as token and key[1] as openid. The finally block logs stats or a null marker
	 * whether the call succeeded, failed or was skipped.
	 */
	protected HashMap<String, Object> doInBackground(String... key) {
		HashMap<String, Object> resultMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {


				JsonRequest request = JsonRequest.create("getBalanceInvestV5");

				request.put("token", key[0]);
				JSONObject message = new JSONObject();
				message.put("openid", key[1]);
				request.put("message",message);

				LogUtils.v("YXD13", "获取剩余心愿额度请求Json = " +message.toString());
				String result = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("YXD13", "获取剩余心愿额度返回Json = " +result);
				resultMap = new BalanceResponse(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);

		}
		finally {
			LogUtils.e("YXD4", "服务器返回状态码 = "+(null==resultMap?"响应为:null":resultMap.get("stats")));
		}
		return resultMap;
	}

	protected void showInvestBalance(HashMap<String, Object> resultMap) {
		int what;
		if (null == resultMap) {
			what = 1;
			resultMap = new HashMap<>();
			resultMap.put("message",context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (int) resultMap.get("stats");
		}
		// obtainMessage reuses a pooled Message already targeted at this handler. The map object
		// itself, not a copy, becomes obj.
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = resultMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... key) {
		return doInBackground((String[]) key);
	}

	@Override
	protected void onPostExecute(Object resultMap) {
		showInvestBalance((HashMap<String, Object>) resultMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
