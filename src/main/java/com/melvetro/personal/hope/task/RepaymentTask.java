/*
 * Asks the server to create a payment record for repaying chosen installments of an order and
 * passes the parsed reply to a Handler as a Message. The background step needs four parameters:
 * token, openid, order number and a comma-separated list of periods. It returns null on no network
 * or on any exception. The UI-thread step reports that as status 1 with the no-network message.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.OuttradeResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建支付还款订单
 * 
 */
public class RepaymentTask extends AsyncTask<String, Void, HashMap<String, Object>> {

	private Context context;
	private Handler handler;

	public RepaymentTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	protected HashMap<String, Object> requestRepayment(String... params) {

		HashMap<String, Object> map = null;

		try {

			if (Tools.isNetworkConnected(context)) {

				JsonRequest jsonRequest = JsonRequest.create("getOuttradenoRepaymentV5");
				jsonRequest.put("token", params[0]);

				JSONObject jsonObj = new JSONObject();
				jsonObj.put("openid", params[1]);
				jsonObj.put("ordernum", params[2]);

				JSONArray periods = new JSONArray();
				// The periods string is split on commas and each piece is sent as a JSON string,
				// so "1,2,3" becomes ["1","2","3"]. Trailing empty pieces are dropped, so "1,2,"
				// gives ["1","2"], while an empty string gives [""].
				String[] period = params[3].split(",");;
				for (String item : period) {
					periods.put(item);
				}

				jsonObj.put("periods", periods);
				jsonRequest.put("message", jsonObj);

				// the token is left out of the log
				LogUtils.v("YXD13", "创建分期还款订单请求Json = " + jsonObj.toString());

				String outputJson = NetworkClient.sendRequest(context, jsonRequest.toString());

				LogUtils.v("YXD13", "创建分期还款订单返回Json = " + outputJson);

				// The reply is parsed with the same response type as the first-payment request.
				map = new OuttradeResponse(outputJson).toMap();

			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			LogUtils.e("YXD4", "服务器返回状态码 = " + (null != map ? map.get("stats") : "响应为:" + null));
		}
		return map;
	}

	protected void deliverResult(HashMap<String, Object> map) {
		int stats;

		if (null == map) {
			// no network or the request failed
			stats = 1;
			map = new HashMap<String, Object>();
			map.put("message", this.context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) map.get("stats");
		}

		Message msg = this.handler.obtainMessage();
		// The status becomes msg.what and the map becomes msg.obj for the handler.
		msg.what = stats;
		msg.obj = map;
		this.handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {

		return requestRepayment(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> map) {
		this.deliverResult(map);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
