/*
 * Fetches enterprise comments for one part-time job in the background and posts them to a Handler.
 * execute must receive a String[] of token, parttimeId and openId in that order. fetchData sends a
 * getEntCommentsV3 request via NetworkClient and turns the reply into a map with
 * MyCommentResponse. deliverResult, run from onPostExecute, sets Message.what to the server status
 * and puts the reply text under "resultDec".
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.MyCommentResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class EnterpriseCommentsTask extends AsyncTask{
	private Context context;
	private Handler handler;
	
	public EnterpriseCommentsTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array must itself be a String[] or this cast throws ClassCastException.
		return fetchData((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>) result);
	}

	/**
	 * 获取企业评论V3-NET
	 */
	protected HashMap<String, Object> fetchData(String... params) {
		HashMap<String, Object> result = null;
		try {
			if(Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("getEntCommentsV3");
				request.put("token", params[0]);
				JSONObject message = new JSONObject();
				// Unlike the other request tasks here, the job id comes before openId in the
				// arguments: params[1] is parttimeId and params[2] is openId.
				message.put("parttimeId", params[1]);
				message.put("openId", params[2]);
				request.put("message", message);
				LogUtils.v("DEV10", "获取企业评论V3请求Json = "+message.toString());

				String json = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("DEV10", "获取企业评论V3返回Json = "+json);

				MyCommentResponse response = new MyCommentResponse(json);
				result = response.toMap();

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Logged under the DEV tag, while the request and reply logs above use DEV10.
			LogUtils.e("DEV", e.getMessage()==null?"请求异常":e.getMessage(), null);
		} finally {
			LogUtils.e("DEV", "服务器返回状态码 = "+(result!=null?result.get("stats"):"响应为:null"));
		}

		return result;
	}

	/**
	 * 获取企业评论V3-UI
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		int what = 0;
		// Null result gives what 1 with the network-not-active text under "resultDec", matching
		// the renamed key of the success branch.
		if(result==null) {
			what = 1;
			result = new HashMap<String, Object>();
			result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (Integer) result.get("stats");
			// The server text moves from "message" to "resultDec"; every other entry in the parsed
			// map is passed on unchanged.
			result.put("resultDec", result.remove("message"));
		}

		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = result;
		handler.sendMessage(message);
	}
}
