/*
 * Fetches the home page job list in the background and posts the parsed reply to a Handler.
 * doInBackground passes its string arguments to requestHomeJobList. That method sends a
 * getHomeParttimeV10 request carrying paging and filter values and parses the reply with
 * JobV28ListParser, returning null when offline or on any exception. onPostExecute hands the map
 * to deliverResult, which posts it whole with the stats code as what. All log output in this task
 * uses the one logTag field.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.JobV28ListParser;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class HomeJobListTask extends AsyncTask {

	private Context context;
	private Handler handler;
	private String logTag = "YXD28";

	public HomeJobListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Six values are read: token, openId, startNum, endNum, workpattern and searchConditions.
	 * Passing fewer throws inside the try, and the method returns null.
	 */
	protected HashMap<String, Object> requestHomeJobList(
			String... params) {
		JsonRequest request;
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(this.context)) {
				request = JsonRequest.create("getHomeParttimeV10");
				request.put("token", params[0]);
				JSONObject message = new JSONObject();

				message.put("openId", params[1]);
				message.put("startNum", params[2]);
				message.put("endNum", params[3]);
				message.put("workpattern", params[4]);
				// The string is stored as a JSON string value, not as a nested object, so any
				// structure inside it reaches the server as text.
				message.put("searchConditions", params[5]);
				request.put("message", message);
				LogUtils.v(this.logTag,
						"获取JobV28请求Json = " + message.toString());
				String jsonStr = NetworkClient.sendRequest(this.context,
						request.toString());
				LogUtils.v(this.logTag, "获取JobV28返回Json = " + jsonStr);
				JobV28ListParser parser = new JobV28ListParser(jsonStr);
				result = parser.toMap();
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(this.logTag, e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);
		} finally {
			LogUtils.e(this.logTag,
					"服务器返回状态码 = "
							+ (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}

	protected void deliverResult(HashMap<String, Object> result) {
		Message message;
		int msgCode = 1;
		HashMap<String, Object> datas;
		if (result == null) {
			datas = new HashMap<String, Object>();
			// Only in this fallback is what left at 1, and the not-active text goes under message.
			datas.put("message", this.context.getString(R.string.toast_net_is_not_active));
		} else {
			msgCode = ((Integer) result.get("stats")).intValue();
			// The parser's map, stats key included, becomes the Message's obj unchanged.
			datas = result;
		}
		message = handler.obtainMessage();
		message.what = msgCode;
		message.obj = datas;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] str = (String[]) params;
		return this.requestHomeJobList(str);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.deliverResult((HashMap<String, Object>) result);
	}

}
