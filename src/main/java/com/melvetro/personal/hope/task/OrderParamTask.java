/*
 * Fetches the parameters for submitting a wish order. doInBackground sends getOrderParamV5
 * carrying only a token, and InstallmentResponse parses the reply using the Context. onPostExecute
 * routes the map through showOrderParams to the caller's Handler. The Handler gets the server
 * stats as what with the full parsed map, or what = 1 with just a not-connected message when no
 * map was produced.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.InstallmentResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取提交心愿订单参数
 */
public class OrderParamTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public OrderParamTask(Context context,Handler handler) {
		super();
		this.context =context;
		this.handler = handler;
	}

	/**
	 * Only key[0] is read, and the message body is an empty JSON object, so the request carries no
	 * parameters besides the token. No connection, a missing key[0] or any exception during send
	 * or parse yields null.
	 */
	protected HashMap<String, Object> doInBackground(String... key) {
		HashMap<String, Object> resultMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {


				JsonRequest request = JsonRequest.create("getOrderParamV5");

				request.put("token", key[0]);

				request.put("message",new JSONObject());

				LogUtils.v("YXD13", "获取提交心愿订单参数请求Json = " +request.opt("message"));
				String result = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("YXD13", "获取提交心愿订单参数返回Json = " +result);

				resultMap = new InstallmentResponse(result, context).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);

		}
		finally {
			LogUtils.e("YXD4", "服务器返回状态码 = "+(null==resultMap?"响应为:null":resultMap.get("stats")));
		}
		return resultMap;
	}

	protected void showOrderParams(HashMap<String, Object> resultMap) {
		int what;
		if (null == resultMap) {
			what = 1;
			resultMap = new HashMap<>();
			resultMap.put("message",context.getString(R.string.toast_net_is_not_active));
		} else {
			// The unboxing cast requires stats to be present as an Integer in every non-null map.
			what = (int) resultMap.get("stats");
		}
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = resultMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... key) {
		return doInBackground((String[]) key);
	}

	@Override
	protected void onPostExecute(Object resultMap) {
		showOrderParams((HashMap<String, Object>) resultMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
