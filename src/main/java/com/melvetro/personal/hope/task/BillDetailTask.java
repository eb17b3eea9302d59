/*
 * Fetches the detail of one current bill for an order. doInBackground sends a getNowBillDetailV5
 * request built from a token and an order id, and StageBillResponse turns the reply into a map.
 * onPostExecute then passes that map to showBillDetail on the main thread. showBillDetail hands
 * the map to the caller's Handler with the server's stats as message.what, or with what = 1 and a
 * not-connected text when no map was produced.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.StageBillResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取本期账单详情
 */
public class BillDetailTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public BillDetailTask(Context context,Handler handler) {
		super();
		this.context =context;
		this.handler = handler;
	}

	/**
	 * Expects key[0] = token and key[1] = order id. A shorter array throws inside the try and ends
	 * with null, the same as no connection or any request or parse failure. The finally block logs
	 * the stats value or the null placeholder on every path, including success.
	 */
	protected HashMap<String, Object> doInBackground(String... key) {
		HashMap<String, Object> resultMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {


				JsonRequest request = JsonRequest.create("getNowBillDetailV5");

				request.put("token", key[0]);
				JSONObject message = new JSONObject();
				message.put("orderid", key[1]);
				request.put("message",message);
				LogUtils.v("wll", "获取V5版账单详情请求Json = " + message.toString());
				String result = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("wll", "获取V5账单详情返回Json ="+result);
				resultMap = new StageBillResponse(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);

		}
		finally {
			LogUtils.e("WLL", "服务器状态码返回 = "+(null==resultMap?"响应为:null":resultMap.get("stats")));
		}
		return resultMap;
	}


	protected void showBillDetail(HashMap<String, Object> resultMap) {
		int what;
		if (null == resultMap) {
			what = 1;
			resultMap = new HashMap<>();
			resultMap.put("message",context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (int) resultMap.get("stats");
		}
		Message message = new Message();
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
		showBillDetail((HashMap<String, Object>) resultMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
