/*
 * Fetches salary totals for a part-time job in the background and reports them to a Handler.
 * fetchSalarySum sends "getMySalarySumV3" with three strings and parses the reply with
 * MySalarySumResponse, returning null when offline or on an exception. deliverSalarySum copies the
 * needed values into a new map and sends a single Message whose what is the status.
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.MySalarySumResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class SalarySumTask extends AsyncTask<Object, Void, Object> {
	/**
	 * Used for the connectivity check, the request and the fallback text.
	 */
	private Context context;
	/**
	 * Gets one Message per task run.
	 */
	private Handler handler;

	public SalarySumTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 结果处理
	 * 
	 * @param result
	 *            stats message
	 */
	protected void deliverSalarySum(HashMap<String, Object> result) {
		int resultState = 1;
		HashMap<String, Object> msgs = new HashMap<String, Object>();
		// Null is sent as state 1 with the localized network text, the same as a server status of
		// 1.
		if (result == null) {
			resultState = 1;
			msgs.put("resultDec",
					context.getString(R.string.toast_net_is_not_active));
		} else {
			resultState = (Integer) result.get("stats");
			msgs.put("resultDec", result.get("message"));
			// The three totals are copied only on status 0. For example, stats 4 gives the handler
			// what=4 and only resultDec.
			if (resultState == 0) {
				msgs.put("sum", result.get("sum")); // 总工资
				msgs.put("isConfirm", result.get("isConfirm")); // 确认收费
				msgs.put("noConfirm", result.get("noConfirm")); // 未确认收费
			}
		}
		Message message = handler.obtainMessage();
		message.what = resultState;
		message.obj = msgs;
		handler.sendMessage(message);
	}

	/**
	 * 获取我的工资总和V3
	 * 
	 * @param params
	 *            [0]token [1]openId 用户通行证 [2]parttimeId 兼职ID
	 * 
	 * @return sum 工资总和 isConfirm 确认工资 noConfirm 未确认工资
	 */
	protected HashMap<String, Object> fetchSalarySum(String... params) {
		HashMap<String, Object> result = null;
		try {
			// When offline, nothing is sent and null is returned.
			if (Tools.isNetworkConnected(context)) {
				// 组织请求协议
				JsonRequest request = JsonRequest
						.create("getMySalarySumV3");
				// Only three params are read: the token at the top level, and openId and
				// parttimeId inside "message". A shorter array is caught and yields null.
				request.put("token", params[0]);
				JSONObject requestParams = new JSONObject();
				requestParams.put("openId", params[1]);
				requestParams.put("parttimeId", params[2]);
				request.put("message", requestParams);
				LogUtils.v("YXD10", "获取我的工资总和V3版请求Json = " + requestParams.toString());
				String responseString = NetworkClient.sendRequest(context,
						request.toString());
				LogUtils.v("YXD10", "获取我的工资总和V3版返回Json = " + responseString);
				MySalarySumResponse response = new MySalarySumResponse(
						responseString); // 解析
				result = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YX5", e.getMessage() == null ? "请求异常" : e.getMessage(),
					null);
		} finally {
			// The finally block logs the stats value or the null text whatever the outcome.
			LogUtils.e("YX5", "服务器返回状态码 = "
					+ (result == null ? "响应为:null" : result.get("stats")));
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// This cast needs the array given to execute to be a String[].
		return fetchSalarySum((String[]) params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverSalarySum((HashMap<String, Object>) result);
	}
}
