/*
 * Submits the ids of a list of salary entries for confirmation and reports the outcome to a
 * Handler. The constructor stores the list; doInBackground then calls fetchData with token and
 * openid, which packs each entry's network id into a JSON array, sends a confirmsalaryV3 request
 * and parses the reply with BaseResponse. deliverResult, called from onPostExecute, moves the
 * reply text from "message" to "resultDec" and posts the status as Message.what.
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MySalaryDetails;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认工资
 */
public class ConfirmSalaryTask extends AsyncTask {
	private Context context;
	private Handler handler;
	
	/**
	 * 待确认的工资，提交其工资id
	 */
	private ArrayList<MySalaryDetails> salaryList;
	
	public ConfirmSalaryTask(Context context, Handler handler, ArrayList<MySalaryDetails> salaryList) {
		this.context = context;
		this.handler = handler;
		this.salaryList = salaryList;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Requires execute to receive a String[] of token and openid as its argument array.
		return fetchData((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>) result);
	}

	/**
	 * 确认工资-NET
	 */
	protected HashMap<String, Object> fetchData(String... params) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("confirmsalaryV3");
				request.put("token", params[0]);
				JSONObject message = new JSONObject();
				message.put("openid", params[1]);
				
				// 工资id
				JSONArray items = new JSONArray();
				// Ids keep list order, so the array matches the order of salaryList; an empty list
				// sends an empty mysalaryId array.
				for (int i = 0; i < salaryList.size(); i++) {
					items.put(salaryList.get(i).getIdFromNet());
				}
				message.put("mysalaryId", items);
				
				request.put("message", message);
				// The list is dropped once its ids are in the request, so fetchData can build the
				// array only once per instance; a second call would throw here and return null.
				salaryList = null;
				LogUtils.v("DEV10", "确定工资请求Json = " + message.toString());
				String json = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("DEV10", "确定工资返回Json = " + json);
				BaseResponse response = new BaseResponse(json);
				result = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Both the error and the status log use the DEV4 tag, not the DEV10 tag of the request
			// logs.
			LogUtils.e("DEV4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			LogUtils.e("DEV4", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}

	/**
	 * 确认工资-UI
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		int what = 0;
		// Null result yields what 1 and the network-not-active text under "resultDec".
		if (result == null) {
			what = 1;
			result = new HashMap<String, Object>();
			result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (Integer) result.get("stats");
			// Renaming the key gives the handler a single key, "resultDec", for the text in both
			// branches.
			result.put("resultDec", result.remove("message"));
		}
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = result;
		handler.sendMessage(message);
	}

}
