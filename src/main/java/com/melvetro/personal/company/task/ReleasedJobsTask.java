/*
 * Loads one page of the jobs a company has released, off the main thread, and posts the parsed map
 * to a Handler. doInBackground calls requestReleasedJobs, which sends getParttimeByCompanyV3 with
 * the paging bounds and parses the reply with ReleasedJobsResponse. onPostExecute hands the map to
 * deliverResult, which sets the Message what field to the status. A missing connection or any
 * exception in the request is reported as what = 1.
 */
package com.melvetro.personal.company.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.company.response.ReleasedJobsResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @function: 获取V3版企业发布过的工作
 */
public class ReleasedJobsTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public ReleasedJobsTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * @function: token;companyId;startNum;endNum
	 */
	protected HashMap<String, Object> requestReleasedJobs(String... params) {
		// Starts as an empty map, so on the no-network return the finally block logs the status as
		// null through get. The catch path sets it to null first and logs the null text instead.
		HashMap<String, Object> data = new HashMap<String, Object>();
		try {
			if (!Tools.isNetworkConnected(context)) {
				return null;
			}

			String cmd = "getParttimeByCompanyV3";

			JsonRequest request = JsonRequest.create(cmd);
			request.put("token", params[0]);

			// Params order is token, companyId, startNum, endNum. The two paging bounds are passed
			// as the strings given.
			JSONObject message = new JSONObject();
			message.put("companyId", params[1]);
			message.put("startNum", params[2]);
			message.put("endNum", params[3]);

			request.put("message", message);

			LogUtils.v("CompanyLog", "获取V3版企业发布过的工作请求Json = " + message.toString());

			String response = NetworkClient.sendRequest(context, request.toString());
			LogUtils.v("CompanyLog", "获取V3版企业发布过的工作返回Json = " + response);

			BaseResponse respObj = new ReleasedJobsResponse(response);
			data = respObj.toMap();

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("CompanyLog", e.getMessage() == null ? "请求异常" : e.getMessage(), null);

			data = null;
			return null;

		} finally {
			LogUtils.e("CompanyLog", "服务器返回状态码 = " + (data != null ? data.get("stats") : "响应为:null"));
		}

		return data;
	}

	/**
	 * 处理结果回传
	 */
	protected void deliverResult(HashMap<String, Object> data) {
		int stats;

		if (data == null) {
			stats = 1;
			data = new HashMap<String, Object>();
			data.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			// stats is read, not removed, so the receiver finds it in msg.obj as well as in what.
			stats = (Integer) data.get("stats");
		}

		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = data;
		handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return requestReleasedJobs(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
