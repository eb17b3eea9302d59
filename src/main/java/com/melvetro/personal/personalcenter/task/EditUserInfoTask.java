/*
 * Submits edits to a user's profile as key/value pairs and reports the outcome to a Handler. The
 * constructor stores parallel key and value lists, and doInBackground passes the token string to
 * requestEditUserInfo. That method copies the pairs into an "editorUserInfoV3" request, sends it
 * and parses the reply into a map. onPostExecute hands the map, or null, to deliverResult.
 */
package com.melvetro.personal.personalcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能描述: 修改用户信息
 */
public class EditUserInfoTask extends AsyncTask<Object, Void, HashMap<String, Object>> {

	private Context	context;
	private Handler	handler;
	/**
	 * This list pairs by index with values: keys.get(i) names the field whose content is
	 * values.get(i).
	 */
	private ArrayList<String> keys;
	private ArrayList<String> values;
	
	public EditUserInfoTask(Context context, Handler handler, ArrayList<String> keys, ArrayList<String> values) {
		this.context = context;
		this.handler = handler;
		this.keys = keys;
		this.values = values;
	}

	/**
	 * Only params[0], the token, is read; the fields come from the keys and values lists.
	 */
	protected HashMap<String, Object> requestEditUserInfo(String... params) {
		HashMap<String, Object> responseMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject requestJson = JsonRequest.create("editorUserInfoV3"); //修改用户信息
				requestJson.put("token", params[0]);

				JSONObject messageJson = new JSONObject();
				// Pairs are copied only when the lists are non-empty and equal in length.
				// Otherwise an empty message object is still sent. A repeated key keeps its last
				// value.
				if(keys.size()>0 && keys.size()==values.size()){
					for(int i=0; i<keys.size(); i++){
						messageJson.put(keys.get(i), values.get(i));
					}
				}
				requestJson.put("message", messageJson);
				
				LogUtils.v("YXD10", "修改用户信息V3请求Json message = " + messageJson.toString());
				String responseStr = NetworkClient.sendRequest(context, requestJson.toString());
				LogUtils.v("YXD10", "修改用户信息V3返回Json = " + responseStr);
				
				BaseResponse response = new BaseResponse(responseStr);
				responseMap = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally {
			LogUtils.e("YXD", "服务器返回状态码 = " + (responseMap != null ? responseMap.get("stats") : "响应为:null"));
		}

		return responseMap;
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		return requestEditUserInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void deliverResult(HashMap<String, Object> result) {
		// A new map holds only "resultDec", so no other response fields reach the handler.
		HashMap<String, Object> data = new HashMap<String, Object>();
		int messageWhat;
		if (result == null) {
			// This covers both a missing connection and any caught exception.
			messageWhat = 1;
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			messageWhat = (Integer) result.get("stats");
			data.put("resultDec", result.get("message"));
		}
		Message message = this.handler.obtainMessage();
		message.what = messageWhat;
		message.obj = data;
		this.handler.sendMessage(message);
	}
}
