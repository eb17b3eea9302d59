/*
 * Sends a password change and reports the outcome to a Handler. doInBackground builds a
 * "modifyPassword" request from the token, openId, old password and new password, then parses the
 * reply with the plain BaseResponse. A missing network or any exception gives null. onPostExecute
 * posts one Message whose what is the server status, or 1 for null, and whose obj holds only
 * "resultDec".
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

/**
 * 修改密码
 */
public class ChangePasswordTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
	/**
	 * Needed for the connectivity check, for sending, and for the fallback message string.
	 */
	private Context context;
	private Handler handler;

	public ChangePasswordTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 修改密码
	 * @param argStrings:(token,openId,旧密码,新密码)
	 */
	protected HashMap<String, Object> fetchChangePassword(String... argStrings) {
		HashMap<String, Object> dataMap = null;
		try {
			// Without a network nothing is sent and the result stays null, so the handler receives
			// code 1.
			if (Tools.isNetworkConnected(context)) {
				JSONObject requestObject = JsonRequest.create("modifyPassword");
				// The arguments must come in the order token, openId, old password, new password.
				// Fewer than four throws, and the catch turns that into null.
				requestObject.put("token", argStrings[0]);
				JSONObject messageObject = new JSONObject();
				messageObject.put("openId", argStrings[1]);
				messageObject.put("oldPassword", argStrings[2]);
				messageObject.put("newPassowrd", argStrings[3]);
				requestObject.put("message", messageObject);

				String requestJson = requestObject.toString();
				// 请求中含有密码，不输出请求内容
				LogUtils.v("YXD", "修改密码请求");
				String requestResult = NetworkClient.sendRequest(this.context, requestJson);
				LogUtils.v("YXD", "修改密码返回Json = " + requestResult);
				// Plain BaseResponse is enough here, since the reply carries only a status and a
				// message and no list.
				BaseResponse dataParser = new BaseResponse(requestResult);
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
			// Logs the status on every path, success or failure, because it runs in finally.
			LogUtils.e("YXD", "服务器返回状态码 = " + (dataMap != null ? dataMap.get("stats") : "响应为:null"));
		}
		return dataMap;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... argStrings) {
		return fetchChangePassword(argStrings);
	}

	/**
	 * 修改密码任务结果
	 * @param dataMap
	 */
	protected void deliverResult(HashMap<String, Object> dataMap) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		int requestCode = 0;
		// A null result maps to what 1 with the network-inactive string.
		if (dataMap == null) {
			requestCode = 1;// 设置请求码，用于识方法被调用的入点状态（正常请求，异常请求）
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// On a parsed reply, what is the server status and the server message becomes
			// "resultDec". No other keys are forwarded.
			requestCode = Integer.valueOf((Integer) dataMap.get("stats"));// 设置请求码，用于识方法被调用的入点状态（正常请求，异常请求）
			resultMap.put("resultDec", dataMap.get("message"));
		}
		// 向Handler发送消息
		Message msg = handler.obtainMessage();
		msg.what = requestCode;
		// The handler's obj always has a "resultDec" entry, whichever branch ran.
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
