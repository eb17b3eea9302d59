/*
 * Loads a range of the user's wish orders in the background and reports it to a Handler.
 * doInBackground passes the strings to fetchMyOrderList, which sends a getMyOrderListV5 request
 * with openid and a startNum to endNum range and parses the reply with HopeOrderListResponse.
 * onPostExecute calls deliverMyOrderList, which posts a Message whose what is the status and whose
 * obj holds resultDec, plus hopeOrderList and count on status 0.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.HopeOrderListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class MyOrderListTask extends AsyncTask<Object, Object, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public MyOrderListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// This cast succeeds only when the array given to execute is itself a String[].
		return fetchMyOrderList((String[]) params);
	}

	/**
	 * Expects inData as token, openid, startNum, endNum. Fewer than four entries throw inside the
	 * try, so null is returned; no network also returns null without sending.
	 */
	protected HashMap<String, Object> fetchMyOrderList(String... inData) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {

				JsonRequest request = JsonRequest.create("getMyOrderListV5");

				request.put("token", inData[0]);
				JSONObject mjson = new JSONObject();
				mjson.put("openid", inData[1]);
				mjson.put("startNum", inData[2]);
				mjson.put("endNum", inData[3]);
				request.put("message", mjson);
				// only the message part is logged so the token stays out of the log
				LogUtils.v("wll", "获取V5版心愿订单请求Json = " + mjson.toString());
				String jsonresult = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("wll", "获取V5版心愿订单返回Json = " + jsonresult);
				// A throw while parsing leaves result null, and the finally block logs the null
				// form.
				HopeOrderListResponse orderResponse = new HopeOrderListResponse(jsonresult);
				result = orderResponse.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally {
			LogUtils.e("wll", "服务器返回状态码 = " + (result == null ? "响应为:null" : result.get("stats")));
		}

		return result;

	}

	@Override
	protected void onPostExecute(HashMap<String, Object> out) {
		deliverMyOrderList(out);
	}

	protected void deliverMyOrderList(HashMap<String, Object> out) {
		// Calls AsyncTask's own onPostExecute, which does nothing with the result, before building
		// the message.
		super.onPostExecute(out);
		int status;
		HashMap<String, Object> outData = new HashMap<String, Object>();
		// A null result from any failure path becomes status 1 with the not-connected text.
		if (out == null) {
			status = 1;
			outData.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// A non-null result must carry an Integer under "stats", since it is unboxed here.
			status = (Integer) out.get("stats");
			outData.put("resultDec", out.get("message"));
			// hopeOrderList and count are copied only on status 0; any other status carries only
			// resultDec.
			if (status == 0) {
				outData.put("hopeOrderList", out.get("hopeOrderList"));
				outData.put("count", out.get("count"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = status;
		msg.obj = outData;
		handler.sendMessage(msg);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
