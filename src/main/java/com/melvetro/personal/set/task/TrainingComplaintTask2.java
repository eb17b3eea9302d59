/*
 * Submits a training complaint off the UI thread and passes the outcome to a Handler. execute
 * takes eight strings in order: token, openId, note, name, phone, trainingname, trainingid and
 * type. These become a "complaintTrainingV11" JSON request, which is sent with NetworkClient and
 * parsed by BaseResponse into a map. Unlike the other two tasks, showResult posts the response map
 * itself as obj, so the text arrives under "message" and every other key from toMap arrives with
 * it. A null result becomes status 1 with a new map holding the network-unavailable string.
 */
package com.melvetro.personal.set.task;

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

public class TrainingComplaintTask2 extends AsyncTask<String, Integer, HashMap<String, Object>> {

	private Context context;
	private Handler handler;
	/**
	 * A separate log tag, so this task's request, reply and status lines can be filtered apart
	 * from those tagged "YXD".
	 */
	private final String logTag = "YXD29";

	public TrainingComplaintTask2(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return submitTrainingComplaint(params);
	}

	/**
	 * 提交举报问题
	 * 
	 * @param params
	 *            String
	 * @return HashMap<String, Object>
	 */
	protected HashMap<String, Object> submitTrainingComplaint(String... params) {
		HashMap<String, Object> result = null;
		try {
			// When offline, nothing is sent and null is returned.
			if (Tools.isNetworkConnected(context)) {
				JSONObject jsonMessage = JsonRequest.create("complaintTrainingV11");
				// params must have eight entries in the order above. With a shorter array, the
				// caught index exception leaves result null.
				jsonMessage.put("token", params[0]);
				JSONObject msg = new JSONObject();
				msg.put("openId", params[1]);
				msg.put("note", params[2]);
				msg.put("name", params[3]);
				msg.put("phone", params[4]);
				msg.put("trainingname", params[5]);
				msg.put("trainingid", params[6]);
				msg.put("type", params[7]);

				// The complaint fields are nested under "message"; the token stays at the top
				// level.
				jsonMessage.put("message", msg);
				LogUtils.v(logTag, "举报问题请求Json = " + jsonMessage.toString());

				String responeJson = NetworkClient.sendRequest(context, jsonMessage.toString());

				LogUtils.v(logTag, "举报问题返回Json = " + responeJson);
				BaseResponse response = new BaseResponse(responeJson);
				result = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(logTag, e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Logged on every path, showing either the status or the null marker.
			LogUtils.e(logTag, "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * 将结果发送给Handler
	 * 
	 * @param result
	 *            HashMap<String, Object>
	 */
	protected void showResult(HashMap<String, Object> result) {
		int stats;
		// Null covers both no network and any caught exception.
		if (result == null) {
			// 无返回结果时使用的状态码
			stats = 1;
			// A fresh map is built so that receivers read the text from "message" whether or not
			// the request succeeded.
			result=new HashMap<String , Object>();
			result.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) result.get("stats");
		}
		Message msg = handler.obtainMessage();
		msg.what = stats;
		// On success, the map from BaseResponse.toMap is forwarded unchanged, so "stats" and any
		// other entries reach the receiver as well.
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
