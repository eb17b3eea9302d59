/*
 * Fetches the total of coupons usable against an amount, off the main thread, and reports it to a
 * Handler. doInBackground hands the string arguments to fetchCanUseCouponTotal, which builds a
 * getCanUseCouponTotalV5 request, sends it and parses the reply into a map. onPostExecute passes
 * that map, or null, to deliverCanUseCouponTotal, which posts a Message whose what is the status
 * and whose obj is a new map holding resultDec and, on status 0, totalStr and TB.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.TotalResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class CanUseCouponTotalTask extends AsyncTask<Object,Object,HashMap<String, Object>>{
	private Context context;
	private Handler handler;
	
	public CanUseCouponTotalTask(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Expects inData in the order token, openid, st, type, money. With fewer than five entries the
	 * array index throws inside the try, so the method returns null. It also returns null, with
	 * nothing sent, when no network is found.
	 */
	protected HashMap<String, Object> fetchCanUseCouponTotal(String ... inData){
		HashMap<String, Object> resultHashMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest jsonRequest = JsonRequest.create("getCanUseCouponTotalV5");
				jsonRequest.put("token", inData[0]);
				JSONObject mjson = new JSONObject();
				mjson.put("openid", inData[1]);
				mjson.put("st", inData[2]);
				mjson.put("type", inData[3]);
				mjson.put("money", inData[4]);
				jsonRequest.put("message", mjson);

				// only the message part is logged so the token stays out of the log
				if ("1".equals(inData[3])) {
					LogUtils.i("wll", "获取V5可用首付抵用券请求Json = " + mjson.toString());
				}else if ("2".equals(inData[3])) {
					LogUtils.i("wll", "获取V5可用还款抵用券请求Json = " + mjson.toString());
				}

				String jsonresult = NetworkClient.sendRequest(context, jsonRequest.toString());

				if ("1".equals(inData[3])) {
					LogUtils.i("wll", "获取V5可用首付抵用券返回Json = " + jsonresult);
				}else if ("2".equals(inData[3])) {
					LogUtils.i("wll", "获取V5可用还款抵用券返回Json = " + jsonresult);
				}

				// If TotalResponse or toMap throws, the catch returns null before resultHashMap is
				// assigned.
				TotalResponse response = new TotalResponse(jsonresult);
				resultHashMap = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally {
			// Runs after the catch's return as well; resultHashMap is still null on that path, so
			// a failure logs the null form.
			LogUtils.e("wll", "服务器返回状态码 = " + (resultHashMap == null ? "响应为:null" : resultHashMap.get("stats")));
		}
		return resultHashMap;
	}
	
	protected void deliverCanUseCouponTotal(HashMap<String, Object> resultHashMap) {
		int status;
		HashMap<String, Object> outData = new HashMap<String, Object>();
		// Offline, a thrown error or a failed parse all arrive here as null and become status 1
		// with the not-connected text.
		if (resultHashMap == null) {
			status = 1;
			outData.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Any non-null result must carry an Integer under "stats", since it is unboxed here.
			status = (Integer) resultHashMap.get("stats");
			outData.put("resultDec", resultHashMap.get("message"));
			if (status == 0) {
				outData.put("totalStr", resultHashMap.get("totalStr"));
				outData.put("TB", resultHashMap.get("TB"));
			}
		}
		// Uses new Message() where the other tasks call handler.obtainMessage(); what and obj
		// reach the handler the same way.
		Message msg = new Message();
		msg.obj = outData;
		msg.what = status;
		handler.sendMessage(msg);
	}
	
	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// This cast succeeds only when the array given to execute is itself a String[].
		return fetchCanUseCouponTotal((String[]) params);
	}
	
	@Override
	protected void onPostExecute(HashMap<String, Object> out) {
		deliverCanUseCouponTotal(out);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
