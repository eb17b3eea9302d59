/*
 * Loads a page of the user's coupons in the background and reports it to a Handler. doInBackground
 * passes the string arguments to fetchMyCoupons, which sends a getMyCouponV5 request and parses
 * the reply with CouponListResponse. onPostExecute then calls deliverCoupons, which posts a
 * Message with the status as what and a new map as obj: resultDec always, plus couponList and
 * count on status 0.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.CouponListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class MyCouponTask extends AsyncTask<Object,Object,HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	public MyCouponTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Expects seven entries: token, openid, st, type, money, startNum, endNum. A shorter array
	 * throws inside the try and yields null, as does having no network.
	 */
	protected HashMap<String, Object> fetchMyCoupons(String ... inData){
		HashMap<String, Object> resultHashMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest jsonRequest = JsonRequest.create("getMyCouponV5");
				jsonRequest.put("token", inData[0]);
				JSONObject mjson = new JSONObject();
				mjson.put("openid", inData[1]);
				mjson.put("st", inData[2]);//1，可以使用的，2,不可以使用的
				mjson.put("type", inData[3]);
				mjson.put("money", inData[4]);
				mjson.put("startNum", inData[5]);
				mjson.put("endNum", inData[6]);
				jsonRequest.put("message", mjson);

				// only the message part is logged so the token stays out of the log
				if ("1".equals(inData[2])) {
					LogUtils.v("wk", "获取可以使用优惠券请求Json = " + mjson.toString());
				}else if ("2".equals(inData[2])) {
					LogUtils.v("wk", "获取不可使用优惠券请求Json = " + mjson.toString());
				}

				String jsonresult = NetworkClient.sendRequest(context, jsonRequest.toString());

				if ("1".equals(inData[2])) {
					LogUtils.v("wk", "获取可以使用优惠券返回Json = " + jsonresult);
				}else if ("2".equals(inData[2])) {
					LogUtils.v("wk", "获取不可使用优惠券返回Json = " + jsonresult);
				}
				// If parsing throws, resultHashMap stays null, so the finally block logs the null
				// form.
				CouponListResponse response = new CouponListResponse(jsonresult);
				resultHashMap = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally {
			LogUtils.e("wk", "服务器返回状态码 = " + (resultHashMap == null ? "响应为:null" : resultHashMap.get("stats")));
		}
		return resultHashMap;
	}

	protected void deliverCoupons(HashMap<String, Object> resultHashMap) {
		int status;
		HashMap<String, Object> outData = new HashMap<String, Object>();
		// A null result maps to status 1 with the not-connected text, so the handler gets no
		// couponList or count.
		if (resultHashMap == null) {
			status = 1;
			outData.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// A non-null result must hold an Integer under "stats" for this unboxing.
			status = (Integer) resultHashMap.get("stats");
			outData.put("resultDec", resultHashMap.get("message"));
			// couponList and count are copied only on status 0; any other status carries just
			// resultDec.
			if (status == 0) {
				outData.put("couponList", resultHashMap.get("couponList"));
				outData.put("count", resultHashMap.get("count"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = status;
		msg.obj = outData;
		handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// This cast succeeds only when the array given to execute is itself a String[].
		return fetchMyCoupons((String[]) params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> out) {
		deliverCoupons(out);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
