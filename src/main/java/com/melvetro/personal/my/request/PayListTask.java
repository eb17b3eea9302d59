/*
 * Loads a pay list page in the background and posts the parsed map to a Handler. fetchPayList
 * sends the same "getPayV3" operation with the same six fields as PayDetailTask, but parses the
 * reply with MySalaryListResponse. deliverPayList forwards that map itself as the Message object,
 * with what set from "stats". The handler finds failure text under "message".
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.MySalaryListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class PayListTask extends AsyncTask<Object, Void, Object> {
	/**
	 * Shared by the connectivity check, the request send and the fallback string lookup.
	 */
	private Context context;
	private Handler handler;

	public PayListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 结果处理
	 * 
	 * @param result
	 *            stats message
	 */
	protected void deliverPayList(HashMap<String, Object> result) {
		int resultState = 1;
		// Null covers both offline and caught exceptions. Both are reported as state 1 with a new
		// map that contains only "message".
		if (result == null) {
			resultState = 1;
			result = new HashMap<String, Object>();
			result.put("message",
					context.getString(R.string.toast_net_is_not_active));
		} else {
			// The parsed map is passed on without copying. Unlike the list tasks that build a
			// "resultDec" map, the keys here stay exactly as the parser named them.
			resultState = (Integer) result.get("stats");
		}
		Message message = handler.obtainMessage();
		message.what = resultState;
		message.obj = result;
		handler.sendMessage(message);
	}

	/**
	 * 获取我的工资V3 获取我的工资条
	 * 
	 * @param params
	 *            [0]token [1]openId [2]st 类型 [3]startNum 开始行 [4]endNum 结束行
	 *            [5]parttimeId 兼职Id
	 * @return stats 状态码 message 错误信息
	 */
	protected HashMap<String, Object> fetchPayList(String... params) {
		HashMap<String, Object> result = null;
		try {
			// Offline means no request and a null result.
			if (Tools.isNetworkConnected(context)) {
				// 组织请求协议
				JsonRequest request = JsonRequest.create("getPayV3");
				// The token goes at the top level and the remaining five values go inside
				// "message". With fewer than six params, the index error is caught and null is
				// returned.
				request.put("token", params[0]);
				JSONObject requestParams = new JSONObject();
				requestParams.put("openId", params[1]);
				requestParams.put("st", params[2]);
				requestParams.put("startNum", params[3]);
				requestParams.put("endNum", params[4]);
				requestParams.put("parttimeId", params[5]);
				request.put("message", requestParams);
				LogUtils.v("YXD10", "获取我的工资V3版请求Json = " + requestParams.toString());
				String responseString = NetworkClient.sendRequest(context,
						request.toString());
				LogUtils.v("YXD10", "获取我的工资V3版返回Json = " + responseString);
				MySalaryListResponse response = new MySalaryListResponse(
						responseString); // 解析
				result = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YX5", e.getMessage() == null ? "请求异常" : e.getMessage(),
					null);
		} finally {
			// The finally block logs the status or the null text, whatever happened above.
			LogUtils.e("YX5", "服务器返回状态码 = "
					+ (result == null ? "响应为:null" : result.get("stats")));
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast requires that execute was called with a String[].
		return fetchPayList((String[]) params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverPayList((HashMap<String, Object>) result);
	}
}
