/*
 * Loads one page of current-period repayment bills. doInBackground posts getNowBillV5 with a
 * token, an openid and a startNum/endNum range, and RepaymentBillResponse parses the reply into a
 * map. onPostExecute forwards the map to showCurrentBill on the main thread. showCurrentBill
 * copies only selected keys into a fresh map for the Handler, so receivers read resultDec rather
 * than message.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.RepaymentBillResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取本期账单
 */
public class CurrentBillTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public CurrentBillTask(Context context,Handler handler) {
		super();
		this.context =context;
		this.handler = handler;
	}

	/**
	 * key must hold token, openid, startNum and endNum in that order. Being offline, a too-short
	 * array or any thrown exception leaves the result null.
	 */
	protected HashMap<String, Object> doInBackground(String... key) {
		HashMap<String, Object> resultMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {


				JsonRequest request = JsonRequest.create("getNowBillV5");

				request.put("token", key[0]);
				JSONObject message = new JSONObject();
				message.put("openid", key[1]);
				message.put("startNum", key[2]);
				message.put("endNum", key[3]);
				request.put("message",message);

				LogUtils.v("WLL", "获取本期账单请求Json = " +message.toString());
				String result = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("WLL", "获取本期账单返回Json =" +result);
				resultMap = new RepaymentBillResponse(result).toMap();
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);

		} finally {
			LogUtils.e("WLL", "服务器状态码返回 = "
					+ (resultMap == null ? "响应为:null" : resultMap.get("stats")));
		}
		return resultMap;
	}

	/**
	 * A null result becomes what = 1 with the not-connected text. Otherwise what is the stats
	 * value, which must be an Integer for the cast. The list and count are copied only when stats
	 * is 0: stats 0 gives resultDec, repaymentBillList and count, while stats 2 gives resultDec
	 * alone.
	 */
	protected void showCurrentBill(HashMap<String, Object> resultMap) {
		HashMap<String, Object> map = new HashMap<>();
		int what;
		if (null == resultMap) {
			what = 1;
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (int) resultMap.get("stats");
			map.put("resultDec", resultMap.get("message"));
			if (0 == what) {
				map.put("repaymentBillList", resultMap.get("repaymentBillList"));
				map.put("count", resultMap.get("count"));
			}
		}
		Message message = new Message();
		message.what = what;
		message.obj = map;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... key) {
		return doInBackground((String[]) key);
	}

	@Override
	protected void onPostExecute(Object resultMap) {
		showCurrentBill((HashMap<String, Object>) resultMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
