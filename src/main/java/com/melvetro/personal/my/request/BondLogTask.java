/*
 * Fetches a page of bond log records on a background thread and reports the outcome to a Handler.
 * doInBackground hands the string parameters to fetchBondLogs, which returns the parsed response
 * map, or null when offline or when any step throws. onPostExecute passes that map to
 * deliverBondLogs on the main thread, which sends a single Message holding a status code and a
 * reduced map. The constructor's Context and Handler are used by both halves.
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.SincerityListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @功能: 保证金信息
 */
public class BondLogTask extends AsyncTask<Object, Void, Object>{
		/**
		 * Used for the connectivity check and the request in the background, and for the string
		 * resource when the result is delivered.
		 */
		private Context context;
		/**
		 * Gets exactly one Message per run, sent from deliverBondLogs.
		 */
		private Handler handler;
		public BondLogTask(Context context,Handler handler){
			this.context=context;
			this.handler=handler;
		}
		/**
		 * 结果处理
		 * @param result
		 * resultDec
		 * sincerityList
		 * count
		 */
		protected void deliverBondLogs(HashMap<String,Object> result){
			super.onPostExecute(result);
			int resultState = 1;
			HashMap<String, Object> msgs = new HashMap<String, Object>();
			// A null result means no network or a caught exception. It is sent as state 1 with the
			// localized network text, so the handler sees it the same way as a server status of 1.
			if (result == null) {
				resultState = 1;
				msgs.put("resultDec",
						context.getString(R.string.toast_net_is_not_active));
			} else {
				resultState = (Integer) result.get("stats");
				msgs.put("resultDec", result.get("message"));
				// Only status 0 copies sincerityList and count. For example, stats 3 with message
				// "x" reaches the handler as what=3 and a map holding only resultDec "x".
				if (resultState == 0) {
					msgs.put("sincerityList", result.get("sincerityList"));
					msgs.put("count", result.get("count"));
				}
			}
			Message message = handler.obtainMessage();
			message.what = resultState;
			message.obj = msgs;
			handler.sendMessage(message);
		}
		/**
		 * 获取保证金版信息
		 * @param params
		 * [0]token 
		 * [1]openId 用户通行证
		 * [2]startNum 开始位置
		 * [3]endNum	结束位置
		 * @return 
		 * message 失败信息
		 * sincerityList 交易记录列表
		 * count 交易记录总个数
		 */
		protected HashMap<String, Object> fetchBondLogs(
				String... params) {
			HashMap<String, Object> result = null;
			try {
				// When offline, nothing is sent and null is returned.
				if (Tools.isNetworkConnected(context)) {
					// 组织请求协议
					JsonRequest request = JsonRequest
							.create("getMybondLogsV6");
					// The token sits at the top level and the other values sit inside the nested
					// "message" object. params needs at least four entries; with fewer, the index
					// error is caught below and null is returned.
					request.put("token", params[0]);
					JSONObject requestParams = new JSONObject();
					requestParams.put("openId", params[1]);
					requestParams.put("startNum", params[2]);
					requestParams.put("endNum", params[3]);
					request.put("message", requestParams);
					LogUtils.v("wll", "获取V6版保证金详情请求Json = "  + requestParams.toString());
					String responseString = NetworkClient.sendRequest(context,
							request.toString());
					LogUtils.v("wll","获取V6版保证金详情返回Json = " + responseString);
					SincerityListResponse response = new SincerityListResponse(
							responseString); // 解析
					result = response.toMap();
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e("wll", e.getMessage()==null?"请求异常":e.getMessage(), null);
			} finally {
				// Runs after success, a caught exception or the offline skip, logging either stats
				// or the null text.
				LogUtils.e("wll", "服务器返回状态码 = "+(result==null?"响应为：null":result.get("stats")));
			}
			return result;
		}
		@Override
		protected Object doInBackground(Object... params) {
			// The cast only works if the varargs array passed to execute is itself a String[].
			return fetchBondLogs((String[])params);
		}
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(Object result){
			deliverBondLogs((HashMap<String, Object>) result);
		}
}
