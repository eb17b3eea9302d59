/*
 * Makes a resume public or hidden on the server and reports the outcome to a Handler.
 * doInBackground passes the strings given to execute to requestResumeVisibility, which sends a
 * "showResumeListV11" request and parses the reply. deliverResult then posts one Message. Unlike
 * the other tasks here, it keeps the text under the "message" key in both outcomes.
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
 * 功能描述: 公开/隐藏简历
 */
public class ResumeVisibilityTask extends AsyncTask<Object, Void, HashMap<String, Object>> {

	private Context	context;
	private Handler	handler;

	public ResumeVisibilityTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}

	/**
	 * params[0] is the token, then openId, resumeId and isshow, so four strings are needed.
	 * Missing entries or no connection make this return null.
	 */
	protected HashMap<String, Object> requestResumeVisibility(String... params) {
		HashMap<String, Object> responseMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject requestJson = JsonRequest.create("showResumeListV11");
				requestJson.put("token", params[0]);

				JSONObject messageJson = new JSONObject();
				messageJson.put("openId", params[1]);
				messageJson.put("resumeId", params[2]);
				messageJson.put("isshow", params[3]);
				requestJson.put("message", messageJson);

				LogUtils.v("YXD29", "公开/隐藏请求Json = " + messageJson.toString());
				String responseStr = NetworkClient.sendRequest(context, requestJson.toString());
				LogUtils.v("YXD29", "公开/隐藏返回Json = " + responseStr);

				responseMap = new BaseResponse(responseStr).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD29", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally {
			// This runs on every exit, including the catch's return.
			LogUtils.e("YXD29", "服务器返回状态码 = " + (responseMap != null ? responseMap.get("stats") : "响应为:null"));
		}
		return responseMap;
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		return requestResumeVisibility((String[]) params);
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
			messageWhat = 1;
			// The fallback text goes under "message", the same key the server reply uses, so
			// handlers read one key either way.
			data.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			// The server's stats value becomes message.what, and the whole response map is sent
			// unchanged.
			messageWhat = (Integer) result.get("stats");
			data = result;
		}
		Message message = this.handler.obtainMessage();
		message.what = messageWhat;
		message.obj = data;
		this.handler.sendMessage(message);
	}
}
