/*
 * Sends a user's identity-verification details to the server off the main thread and reports the
 * outcome to a Handler. doInBackground passes the strings given to execute to
 * requestAuthentication, which builds an "authenticationUserV5" request, sends it and parses the
 * reply into a map. onPostExecute gives that map, or null, to deliverResult, which posts one
 * Message built from it.
 */
package com.melvetro.personal.personalcenter.task;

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
 * 功能描述: 提交认证任务
 */
public class AuthenticateUserTask extends AsyncTask<Object, Void, HashMap<String, Object>> {

	private Context	context;
	private Handler	handler;

	public AuthenticateUserTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * params[0] is the token and params[1] to params[7] fill the message fields in order, so eight
	 * strings are needed. With fewer, the index error is caught and null is returned. Null is also
	 * returned when there is no connection.
	 */
	protected HashMap<String, Object> requestAuthentication(String... params) {
		HashMap<String, Object> responseMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject requestJson = JsonRequest.create("authenticationUserV5"); //验证用户信息
				requestJson.put("token", params[0]);

				JSONObject messageJson = new JSONObject();
				messageJson.put("resumeId", params[1]);
				messageJson.put("phone", params[2]);
				messageJson.put("name", params[3]);
				messageJson.put("certificatesType", params[4]);
				messageJson.put("certificatesText", params[5]);
				messageJson.put("certificatesImg", params[6]);
				messageJson.put("qq", params[7]);

				requestJson.put("message", messageJson);

				LogUtils.v("YXD10", "提交认证请求Json = " + messageJson.toString());
				String responseStr = NetworkClient.sendRequest(context, requestJson.toString());
				LogUtils.v("YXD10", "提交认证返回Json = " + responseStr);

				BaseResponse response = new BaseResponse(responseStr);
				responseMap = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally {
			LogUtils.e("YXD", "服务器返回状态码 = " + (responseMap != null ? responseMap.get("stats") : "响应为:null"));
		}

		return responseMap;
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		return requestAuthentication((String[]) params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void deliverResult(HashMap<String, Object> result) {
		int messageWhat;
		HashMap<String, Object> data;
		// A null result means no connection or an exception; both are sent as what 1 with the
		// inactive-network text.
		if (result == null) {
			data = new HashMap<String, Object>();
			messageWhat = 1;
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// The server's stats value becomes message.what. The response map itself is sent after
			// its "message" entry is renamed to "resultDec".
			messageWhat = (Integer) result.get("stats");
			data = result;
			data.put("resultDec", data.remove("message"));
		}
		Message message = this.handler.obtainMessage();
		message.what = messageWhat;
		message.obj = data;
		this.handler.sendMessage(message);
	}
}
