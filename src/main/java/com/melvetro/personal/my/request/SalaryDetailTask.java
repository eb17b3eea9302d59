/*
 * Fetches salary details for one part-time job in the background and posts the parsed map to a
 * Handler. fetchSalaryDetail sends "getMySalaryDetailV3" with four strings and parses the reply
 * with MySalaryDetailsResponse. deliverSalaryDetail reuses that map as the Message object, moving
 * the "message" entry to "resultDec" and setting what from "stats".
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.MySalaryDetailsResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class SalaryDetailTask extends AsyncTask<Object, Void, Object> {
	/**
	 * Used by the network check, the request and the fallback string.
	 */
	private Context context;
	private Handler handler;

	public SalaryDetailTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 结果处理
	 * 
	 * @param result
	 */
	protected void deliverSalaryDetail(HashMap<String, Object> result) {
		int resultState = 1;
		// Offline or a caught exception gives null. This is sent as state 1 with a new map holding
		// only "resultDec".
		if (result == null) {
			resultState = 1;
			result = new HashMap<String, Object>();
			result.put("resultDec",
					context.getString(R.string.toast_net_is_not_active));
		} else {
			resultState = (Integer) result.get("stats");
			// remove returns the old value and deletes the key, so "message" becomes "resultDec".
			// For example, {stats:0, message:"ok"} becomes {stats:0, resultDec:"ok"}. If there was
			// no "message" key, resultDec maps to null.
			result.put("resultDec", result.remove("message"));
		}
		Message message = handler.obtainMessage();
		message.what = resultState;
		message.obj = result;
		handler.sendMessage(message);
	}

	/**
	 * 获取兼职工资详情V3
	 * 
	 * @param params
	 *            [0]token [1]openId 用户通行证 [2]parttimeId 兼职ID [3]st 类型
	 * @return stats 状态码 message 错误信息
	 */
	protected HashMap<String, Object> fetchSalaryDetail(String... params) {
		HashMap<String, Object> result = null;
		try {
			// Offline skips the request and returns null.
			if (Tools.isNetworkConnected(context)) {
				// 组织请求协议
				JsonRequest request = JsonRequest.create("getMySalaryDetailV3");
				// The order here is parttimeId at index 2 and st at index 3, unlike PayListTask.
				// Missing entries throw, are caught, and give null.
				request.put("token", params[0]);
				JSONObject requestParams = new JSONObject();
				requestParams.put("openId", params[1]);
				requestParams.put("parttimeId", params[2]);
				requestParams.put("st", params[3]);
				request.put("message", requestParams);
				LogUtils.v("YXD10", "获取兼职工资详情V3版请求Json = " + requestParams.toString());
				String responseString = NetworkClient.sendRequest(context,
						request.toString());
				LogUtils.v("YXD10", "获取兼职工资详情V3版返回Json = " + responseString);
				MySalaryDetailsResponse response = new MySalaryDetailsResponse(
						responseString); // 解析
				result = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YX5", e.getMessage() == null ? "请求异常" : e.getMessage(),
					null);
		} finally {
			// Logs the status or the null text in every case.
			LogUtils.e("YX5", "服务器返回状态码 = "
					+ (result == null ? "响应为:null" : result.get("stats")));
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array must be a String[] for the cast.
		return fetchSalaryDetail((String[]) params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverSalaryDetail((HashMap<String, Object>) result);
	}
}
