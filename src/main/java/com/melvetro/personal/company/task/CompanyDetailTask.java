/*
 * Fetches one company's details off the main thread and hands them to a Handler. doInBackground
 * calls requestCompanyDetail, which builds a getcompanyDetailV3 request, sends it through
 * NetworkClient and parses the reply with CompanyDetailResponse. onPostExecute then passes the map
 * to deliverResult, which posts it as a Message whose what field carries the status. A missing
 * connection or any exception arrives as what = 1 with the network-inactive message.
 */
package com.melvetro.personal.company.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.company.response.CompanyDetailResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @function: 获取企业详情
 */
public class CompanyDetailTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public CompanyDetailTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * @function: token;companyId;openId
	 */
	protected HashMap<String, Object> requestCompanyDetail(String... params) {
		// Stays null on the no-network and exception paths, so the finally block logs the null
		// text rather than a status.
		HashMap<String, Object> data = null;
		try {
			if (!Tools.isNetworkConnected(context)) {
				return null;
			}

			String cmd = "getcompanyDetailV3";

			JsonRequest request = JsonRequest.create(cmd);
			request.put("token", params[0]);

			// Params must come in the order token, companyId, openId. The token goes at the top
			// level of the request, while the other two are nested under "message".
			JSONObject message = new JSONObject();
			message.put("companyId", params[1]);
			message.put("openId", params[2]);

			request.put("message", message);

			LogUtils.v("CompanyLog", "获取企业详情请求Json = " + message.toString());

			String response = NetworkClient.sendRequest(context, request.toString());
			LogUtils.v("CompanyLog", "获取企业详情返回Json = " + response);

			BaseResponse respObj = new CompanyDetailResponse(response);
			data = respObj.toMap();

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("CompanyLog", e.getMessage() == null ? "请求异常" : e.getMessage(), null);

			return null;

		} finally {
			LogUtils.e("CompanyLog", "服务器返回状态码 = " + (data != null ? data.get("stats") : "响应为:null"));
		}

		return data;
	}

	/**
	 * 处理结果回传
	 */
	protected void deliverResult(HashMap<String, Object> data) {
		int stats;

		if (data == null) {
			stats = 1;
			data = new HashMap<String, Object>();
			data.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			// stats is removed here, so the receiver's map holds only message plus the detail
			// fields. The cast expects an Integer under that key.
			stats = (Integer) data.remove("stats");
		}

		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = data;
		handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return requestCompanyDetail(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
