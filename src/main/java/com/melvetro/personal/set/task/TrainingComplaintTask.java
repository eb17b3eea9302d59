/*
 * Fetches the training-complaint list on a background thread and hands the parsed map straight to
 * a Handler. doInBackground sends a "getWcTrainingComplaintReply" request with the token and
 * openId and parses the reply with TrainingComplaintParser. A missing network or any exception
 * yields null. Unlike the other list tasks, deliverResult forwards the parser's own map, so the
 * handler reads "stats", "message", "count" and "reportList" directly.
 */
package com.melvetro.personal.set.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.set.parse.TrainingComplaintParser;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 培训举报
 */
public class TrainingComplaintTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	
	/**
	 * Tag used for every log line of this task.
	 */
	private final String logTag = "YXD29";

	public TrainingComplaintTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 获取培训举报列表
	 * @param argStrings:(token,openId)
	 */
	protected HashMap<String, Object> fetchTrainingComplaintList(String... argStrings) {
		HashMap<String, Object> dataMap = null;
		try {
			// With no network nothing is sent and the null result reaches the handler as code 1.
			if (Tools.isNetworkConnected(context)) {
				JSONObject requestObject = JsonRequest.create("getWcTrainingComplaintReply");
				// argStrings[0] is the token and argStrings[1] is the openId inside "message". Too
				// few arguments throw and become null.
				requestObject.put("token", argStrings[0]);
				JSONObject messageObject = new JSONObject();
				messageObject.put("openId", argStrings[1]);
				requestObject.put("message", messageObject);

				String requestJson = requestObject.toString();
				LogUtils.v(logTag, "培训举报列表请求Json = " + requestJson);
				String requestResult = NetworkClient.sendRequest(this.context, requestJson);
				LogUtils.v(logTag, "培训举报列表返回Json = " + requestResult);
				TrainingComplaintParser dataParser = new TrainingComplaintParser(requestResult);
				dataMap = dataParser.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			String errorMsg = e.getMessage();
			if (errorMsg == null) {
				errorMsg = "请求异常";
			}
			LogUtils.e(logTag, errorMsg, null);
			dataMap = null;
		} finally {
			// Logs the status or the null marker on every path.
			LogUtils.e(logTag, "服务器返回状态码 = " + (dataMap != null ? dataMap.get("stats") : "响应为:null"));
		}
		return dataMap;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... argStrings) {
		return fetchTrainingComplaintList(argStrings);
	}

	/**
	 * 培训举报列表任务结果
	 * @param resultMap
	 */
	protected void deliverResult(HashMap<String, Object> resultMap) {
		// Starts at 1, which stays in effect for the null case.
		int requestCode = 1;
		if (resultMap == null) {
			resultMap = new HashMap<String, Object>();
			requestCode = 1;// 设置请求码，用于识方法被调用的入点状态（正常请求，异常请求）
			// The fallback text goes under "message" rather than "resultDec", matching the key the
			// parser map uses, so the handler reads one key on both paths.
			resultMap.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			// For any parsed reply, whatever the status, the handler gets the full parser map,
			// including "reportList" when entries were present.
			requestCode = (Integer) resultMap.get("stats");// 设置请求码，用于识方法被调用的入点状态（正常请求，异常请求）
		}
		// 向Handler发送消息
		Message msg = handler.obtainMessage();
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
