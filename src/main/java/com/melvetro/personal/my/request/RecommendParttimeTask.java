/*
 * Fetches a page of recommended part-time jobs in the background and hands the outcome to a
 * Handler. fetchRecommendParttime sends "getRecommendParttimeV3" with four strings and parses the
 * reply with RecommendJobListResponse, returning null when offline or on any exception.
 * deliverRecommendParttime builds a separate map for the handler and sends one Message whose what
 * is the status.
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.RecommendJobListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @功能: 推荐兼职
 */
public class RecommendParttimeTask extends AsyncTask<Object, Void, Object> {
		/**
		 * Used for the network check, the request and the fallback text.
		 */
		private Context context;
		/**
		 * Gets one Message per run, from deliverRecommendParttime.
		 */
		private Handler handler;
		public RecommendParttimeTask(Context context,Handler handler){
			this.context=context;
			this.handler=handler;
		}
		/**
		 * 结果处理
		 * @param result
		 */
		protected void deliverRecommendParttime(HashMap<String,Object> result){
			int resultState = 1;
			HashMap<String, Object> msgs = new HashMap<String, Object>();
			// Null is sent as state 1 with the localized network text, so it looks the same as a
			// server status of 1.
			if (result == null) {
				resultState = 1;
				msgs.put("resultDec", context
						.getString(R.string.toast_net_is_not_active));
			} else {
				resultState = (Integer) result.get("stats");
				msgs.put("resultDec", result.get("message"));
				// The job list and count are copied only on status 0. For example, stats 2 gives
				// the handler what=2 and a map with just resultDec.
				if (resultState == 0) {
					msgs.put("recommendJobList", result.get("recommendJobList"));
					msgs.put("count", result.get("count"));
				}
			}
			Message message = handler.obtainMessage();
			message.what = resultState;
			message.obj = msgs;
			handler.sendMessage(message);
		}
		/**
		 * 推荐兼职V3
		 * @param params
		 * [0]token 
		 * [1]openId 用户通行证
		 * [2]startNum 开始位置
		 * [3]endNum 结束位置
		 * @return
		 * message 失败信息
		 * recommendJobList 兼职Maps列表
		 * count 兼职个数
		 */
		protected HashMap<String, Object> fetchRecommendParttime(
				String... params) {
			HashMap<String, Object> result = null;
			try {
				// When offline, the request is skipped and null is returned.
				if (Tools.isNetworkConnected(context)) {
					// 组织请求协议
					JsonRequest request = JsonRequest
							.create("getRecommendParttimeV3");
					// params[0] is the token at the top level, and [1] to [3] go into the nested
					// "message" object. A shorter array fails inside the try and ends as null.
					request.put("token", params[0]);
					JSONObject requestParams = new JSONObject();
					requestParams.put("openId", params[1]);
					requestParams.put("startNum", params[2]);
					requestParams.put("endNum", params[3]);
					request.put("message", requestParams);
					LogUtils.v("WLL", "获取V3推荐兼职请求Json = " + requestParams.toString());
					String responseString = NetworkClient.sendRequest(context,
							request.toString());
					LogUtils.v("WLL", "获取V3版推荐兼职返回Json =" + responseString);
					RecommendJobListResponse response = new RecommendJobListResponse(
							responseString); // 解析
					result = response.toMap();
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e("WLL",
						e.getMessage() == null ? "请求异常"
								: e.getMessage(), null);
			} finally {
				// Runs on success, failure and the offline skip alike.
				LogUtils.e("WLL", "服务器返回状态码 = "+(result==null?"响应为:null":result.get("stats")));
			}
			return result;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			// The cast succeeds only when the varargs array is a String[].
			return fetchRecommendParttime((String[])params);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Object result) {
			deliverRecommendParttime((HashMap<String, Object>) result);
		}
}
