/*
 * Fetches the complaint-reply list on a background thread and reports it to a Handler.
 * doInBackground sends a "getComplaintReply" request with the token and openId, then parses the
 * reply with ReportListParser. A missing network or any exception gives null. onPostExecute posts
 * one Message whose what is the status, or 1 for null, and whose obj is a new map with "resultDec"
 * and, on status 0, "reportList" and "count".
 */
package com.melvetro.personal.set.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.set.parse.ReportListParser;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 举报列表
 */
public class ComplaintListTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	/**
	 * Used for the connectivity check, for sending the request and for the fallback string.
	 */
	private Context context;
	private Handler handler;

	public ComplaintListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 获取举报列表
	 * @param argStrings:(token,openId)
	 */
	protected HashMap<String, Object> fetchComplaintList(String... argStrings) {
		HashMap<String, Object> dataMap = null;
		try {
			// Without a connection no request is made and null flows through, so the handler sees
			// code 1.
			if (Tools.isNetworkConnected(context)) {
				JSONObject requestObject = JsonRequest.create("getComplaintReply");
				// argStrings[0] is the token and argStrings[1] is the openId, nested under
				// "message". Missing arguments throw and are caught as a failure.
				requestObject.put("token", argStrings[0]);
				JSONObject messageObject = new JSONObject();
				messageObject.put("openId", argStrings[1]);
				requestObject.put("message", messageObject);

				String requestJson = requestObject.toString();
				LogUtils.v("YXD", "举报列表请求Json = " + requestJson);
				String requestResult = NetworkClient.sendRequest(this.context, requestJson);
				LogUtils.v("YXD", "举报列表返回Json = " + requestResult);
				ReportListParser dataParser = new ReportListParser(requestResult);
				dataMap = dataParser.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			String errorMsg = e.getMessage();
			if (errorMsg == null) {
				errorMsg = "请求异常";
			}
			LogUtils.e("YXD", errorMsg, null);
			dataMap = null;
		} finally {
			// Logs the status on every path, or the null marker when nothing was parsed.
			LogUtils.e("YXD", "服务器返回状态码 = " + (dataMap != null ? dataMap.get("stats") : "响应为:null"));
		}
		return dataMap;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... argStrings) {
		return fetchComplaintList(argStrings);
	}

	/**
	 * 举报列表任务结果
	 * @param dataMap
	 */
	protected void deliverResult(HashMap<String, Object> dataMap) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		int requestCode = 0;
		if (dataMap == null) {
			// Both the no-network case and the exception case arrive here as null and produce what
			// 1 with the network-inactive text.
			requestCode = 1;// 设置请求码，用于识方法被调用的入点状态（正常请求，异常请求）
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			requestCode = Integer.valueOf((Integer) dataMap.get("stats"));// 设置请求码，用于识方法被调用的入点状态（正常请求，异常请求）
			resultMap.put("resultDec", dataMap.get("message"));
			// The list and count are forwarded only for status 0. With a server count of 0,
			// "reportList" was never put, so null is stored under that key.
			if (requestCode == 0) {
				resultMap.put("reportList", dataMap.get("reportList"));
				resultMap.put("count", dataMap.get("count"));
			}
		}
		// 向Handler发送消息
		Message msg = handler.obtainMessage();
		// The handler branches on what and reads resultDec, reportList and count from obj.
		msg.what = requestCode;
		msg.obj = resultMap;
		handler.sendMessage(msg);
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
