/*
 * Loads a page of repayment history. doInBackground posts getRepaymentV5 with a token, an openid
 * and a startNum/endNum range, and HistoryResponse maps the reply. onPostExecute passes the map to
 * showRepayments on the main thread. showRepayments rebuilds a smaller map for the Handler,
 * renaming message to resultDec and exposing historyList and count only on stats 0.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.HistoryResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 还款历史
 */
public class RepaymentTask2 extends AsyncTask {

	private Context context;
	private Handler handler;

	public RepaymentTask2(Context context,Handler handler) {
		super();
		this.context =context;
		this.handler = handler;
	}

	/**
	 * Keys are read by position as token, openid, startNum and endNum, and the range values are
	 * sent as the strings given. Any failure, including no network, returns null, and the finally
	 * block logs either the stats or the null marker.
	 */
	protected HashMap<String, Object> doInBackground(String... key) {
		HashMap<String, Object> resultMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {


				JsonRequest request = JsonRequest.create("getRepaymentV5");

				request.put("token", key[0]);

				JSONObject message = new JSONObject();
				message.put("openid", key[1]);
				message.put("startNum", key[2]);
				message.put("endNum", key[3]);
				request.put("message",message);

				LogUtils.v("wll", "获取V5还款记录请求Json = " + message.toString());
				String result = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("wll", "获取V5还款记录返回Json = " + result);
				resultMap = new HistoryResponse(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wll", e.getMessage() == null ? "请求异常"
					: e.getMessage(), null);
		}
		finally {
			LogUtils.e("Wll", "服务器状态码返回 = "+(null==resultMap?"响应为:null":resultMap.get("stats")));
		}
		return resultMap;
	}

	/**
	 * Example: stats 0 sends what 0 with resultDec, historyList and count, and stats 5 sends what
	 * 5 with resultDec only. A null result sends what 1 with the not-connected text, so the
	 * Handler cannot tell offline from a failed request.
	 */
	protected void showRepayments(HashMap<String, Object> resultMap) {
		HashMap<String, Object> map = new HashMap<>();
		int what;
		if (null == resultMap) {
			what = 1;
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (int) resultMap.get("stats");
			map.put("resultDec", resultMap.get("message"));
			if (0 == what) {
				map.put("historyList", resultMap.get("historyList"));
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
		showRepayments((HashMap<String, Object>) resultMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
