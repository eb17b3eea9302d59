/*
 * Fetches one order's detail in the background and reports it to a Handler. doInBackground passes
 * the token and order id to fetchMyOrderDetail, which sends a getMyOrderDetailV5 request and
 * parses the reply with OrderDetailResponse. onPostExecute calls deliverMyOrderDetail, which posts
 * a Message whose what is the status and whose obj holds resultDec and, on status 0, OrderDetail.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.OrderDetailResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class MyOrderDetailTask extends AsyncTask<Object, Object, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public MyOrderDetailTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// This cast succeeds only when the array given to execute is itself a String[].
		return fetchMyOrderDetail((String[]) params);
	}

	/**
	 * Expects inData as token then order id. A missing id throws inside the try and yields null;
	 * no network also yields null without sending.
	 */
	protected HashMap<String, Object> fetchMyOrderDetail(String... inData) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request=JsonRequest.create("getMyOrderDetailV5");
				request.put("token", inData[0]);
				JSONObject mjson=new JSONObject();
				mjson.put("orderid", inData[1]);
				request.put("message", mjson);
				// only the message part is logged so the token stays out of the log
				LogUtils.i("wk", "获取订单详情请求Json = " + mjson.toString());
				String jsonresult=NetworkClient.sendRequest(context, request.toString());
				LogUtils.i("wk", "获取订单详情返回Json = "+jsonresult);
				// A throw here leaves result null, so the finally block logs the null form.
				OrderDetailResponse orderResponse = new OrderDetailResponse(jsonresult);
				result=orderResponse.toMap();
			}
		}catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk",e.getMessage() == null ? "请求异常" : e.getMessage(),null);
			return null;
		} finally {
			// Also runs after the catch's return.
			LogUtils.e("wk", "服务器返回状态码 = " + (result == null ? "响应为:null" : result.get("stats")));
		}

		return result;

	}

	@Override
	protected void onPostExecute(HashMap<String, Object> out) {
		deliverMyOrderDetail(out);
	}

	protected void deliverMyOrderDetail(HashMap<String, Object> out) {
		int status;
		HashMap<String, Object> outData = new HashMap<String, Object>();
		// Offline, an error or a failed parse all arrive as null and become status 1.
		if (out == null) {
			status = 1;
			outData.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// A non-null result must carry an Integer under "stats" for this unboxing.
			status = (Integer) out.get("stats");
			outData.put("resultDec", out.get("message"));
			if (status == 0) {
				// The key is copied as "OrderDetail", so handlers must read that exact spelling.
				outData.put("OrderDetail", out.get("OrderDetail"));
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
