/*
 * Changes a user's free-time settings on the server and posts the result to a Handler.
 * doInBackground passes the strings given to execute to requestEditWorktime, which builds an
 * "editWorktimeV4" request, sends it and parses the reply. onPostExecute hands the map, or null,
 * to deliverResult. That method sets the message's what to the status code and its obj to the map.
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
 * 功能描述: 修改空闲时间 
 */
public class EditWorktimeTask extends AsyncTask<Object, Void, HashMap<String, Object>> {

	private Context	context;
	private Handler	handler;

	public EditWorktimeTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * params[0] is the token, followed by openid, worktime, starttime and endtime, so five strings
	 * are needed. A shorter array throws inside the try and yields null. No connection also yields
	 * null.
	 */
	protected HashMap<String, Object> requestEditWorktime(String... params) {
		HashMap<String, Object> responseMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject requestJson = JsonRequest.create("editWorktimeV4"); //修改空闲时间
				requestJson.put("token", params[0]);

				JSONObject messageJson = new JSONObject();
				messageJson.put("openid", params[1]);
				messageJson.put("worktime", params[2]);
				messageJson.put("starttime", params[3]);
				messageJson.put("endtime", params[4]);
				requestJson.put("message", messageJson);
				
				LogUtils.v("YXD12", "修改空闲时间请求Json = " + messageJson.toString());
				String responseStr = NetworkClient.sendRequest(context, requestJson.toString());
				LogUtils.v("YXD12", "修改空闲时间返回Json = " + responseStr);
				

				BaseResponse response = new BaseResponse(responseStr);
				responseMap = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally {
			// This runs even after the catch returns, so failures log the null marker.
			LogUtils.e("YXD", "服务器返回状态码 = " + (responseMap != null ? responseMap.get("stats") : "响应为:null"));
		}

		return responseMap;
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		return requestEditWorktime((String[]) params);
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
		if (result == null) {
			data = new HashMap<String, Object>();
			// Status 1 is used whenever no map came back, whatever the reason.
			messageWhat = 1;
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			messageWhat = (Integer) result.get("stats");
			data = result;
			// The response map is reused, with its "message" text moved to the "resultDec" key
			// that the null branch also uses.
			data.put("resultDec", data.remove("message"));
		}
		Message message = this.handler.obtainMessage();
		message.what = messageWhat;
		message.obj = data;
		this.handler.sendMessage(message);
	}
}
