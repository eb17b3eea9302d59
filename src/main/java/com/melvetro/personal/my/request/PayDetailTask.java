/*
 * Loads one page of pay details for a part-time job in the background and posts the parsed map to
 * a Handler. fetchPayDetail sends a "getPayV3" request built from six strings and parses the reply
 * with MySalaryMapResponse. deliverPayDetail then uses that same map as the Message object, with
 * what taken from its "stats" entry. The handler finds any failure text under "message".
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.MySalaryMapResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class PayDetailTask extends AsyncTask<Object, Void, Object> {
	/**
	 * Used in the background for the network check and the request, and on the main thread for the
	 * fallback text.
	 */
	private Context context;
	private Handler handler;

	public PayDetailTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 结果处理
	 * 
	 * @param result
	 */
	protected void deliverPayDetail(HashMap<String, Object> result) {
		int resultState = 1;
		// No map means offline or a caught exception. A new map holding only "message" is sent
		// with state 1.
		if (result == null) {
			resultState = 1;
			result = new HashMap<String, Object>();
			result.put("message",
					context.getString(R.string.toast_net_is_not_active));
		} else {
			// A non-null map is forwarded as is, so the handler gets every key the parser put in.
			resultState = (Integer) result.get("stats");
		}
		Message message = handler.obtainMessage();
		message.what = resultState;
		message.obj = result;
		handler.sendMessage(message);
	}


	/**
	 * 通过Id获取我的工资详情V3
	 * @param params
	 * [0]token 
	 * [1]openId 用户通行证 
	 * [2]st 类型 
	 * [3]startNum 开始行 
	 * [4]endNum 结束行
	 * [5]parttimeId 兼职Id
	 * 
	 * @return 
	 * stats 状态码
	 * message 错误信息 
	 */
	protected HashMap<String, Object> fetchPayDetail(String... params) {
		HashMap<String, Object> result = null;
		try {
			// When offline, no request is made and null flows on to deliverPayDetail.
			if (Tools.isNetworkConnected(context)) {
				// 组织请求协议
				JsonRequest request = JsonRequest.create("getPayV3");
				// Six strings are needed, with parttimeId at index 5. A shorter array throws
				// inside the try, is caught, and yields null.
				request.put("token", params[0]);
				JSONObject requestParams = new JSONObject();
				requestParams.put("openId", params[1]);
				requestParams.put("st", params[2]);
				requestParams.put("startNum", params[3]);
				requestParams.put("endNum", params[4]);
				requestParams.put("parttimeId", params[5]);
				request.put("message", requestParams);
				LogUtils.v("YXD28", "通过Id获取我的工资详情请求Json = " + requestParams.toString());
				String responseString = NetworkClient.sendRequest(context,
						request.toString());
				LogUtils.v("YXD28", "通过Id获取我的工资详情返回Json = " + responseString);
				MySalaryMapResponse response = new MySalaryMapResponse(
						responseString); // 解析
				result = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YX5", e.getMessage()==null?"请求异常":e.getMessage(), null);
		} finally {
			// Logs in every outcome, including the offline skip.
			LogUtils.e("YX5", "服务器返回状态码 = "
					+ (result == null ? "响应为:null" : result.get("stats")));
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array must really be a String[] for this cast to succeed.
		return fetchPayDetail((String[]) params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverPayDetail((HashMap<String, Object>) result);
	}
}
