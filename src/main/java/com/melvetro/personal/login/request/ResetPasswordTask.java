/*
 * Sends a password reset request on a background thread and reports the outcome to a Handler.
 * doInBackground builds the retrieveModifyPassword JSON from the account and new password, posts
 * it and turns the reply into a map. onPostExecute then packs a status code and a message into a
 * Message. A null map, from no network or any exception, is reported as status 1 with the
 * no-network text.
 */
package com.melvetro.personal.login.request;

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

import java.util.HashMap;

import org.json.JSONObject;

public class ResetPasswordTask extends AsyncTask<String, Void, HashMap<String ,Object>>{

	private Context context;
	private Handler handler;

	/**
	 * @param handler Message.what = 服务器返回的stats;1代表网络关闭或请求异常;
	 */
	public ResetPasswordTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> retMap) {
		showResult(retMap);
	}
	
	/**
	 * Expects params[0] as the account and params[1] as the new password. Returns null when
	 * offline or when building, sending or parsing fails.
	 */
	protected HashMap<String ,Object> sendRequest(String... params){
		HashMap<String, Object> retMap = null;
		try {
			if (!Tools.isNetworkConnected(context)) {
				return retMap;
			}
			
			JSONObject requestJson = JsonRequest.create("retrieveModifyPassword");
			JSONObject messageJson = new JSONObject();
			messageJson.put("account",params[0]);
			// A masked value is stored first so the logged JSON shows the mask. The real password
			// replaces it afterwards, and because requestJson holds this same messageJson object,
			// the sent request carries the real value.
			messageJson.put("password","******");
			requestJson.put("message", messageJson);
			LogUtils.v("YXD5", "重置密码请求Json = " + requestJson.toString());
			messageJson.put("password",params[1]);
			String returnInfo = NetworkClient.sendRequest(context, requestJson.toString());
			LogUtils.v("YXD5", "重置密码返回Json = " + returnInfo);
			retMap = new BaseResponse(returnInfo).toMap();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(),null);
		} finally {
			LogUtils.e("YXD", "服务器返回状态码 = "
							+ (retMap != null ? retMap.get("stats") : "响应为:null"));
		}
		return retMap;
		
	}
	
	protected void showResult(HashMap<String ,Object> retMap) {
		int stats = 1;
		HashMap<String ,Object> resultMap = new HashMap<String ,Object>();
		if (retMap == null) {
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		}else{
			// retMap must hold an Integer under stats, which becomes Message.what.
			stats = (Integer) retMap.get("stats");
			resultMap.put("resultDec",retMap.get("message"));
		}
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = resultMap;
		handler.sendMessage(msg);
	}
}
