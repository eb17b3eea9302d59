/*
 * Fetches the user's current wish-level credit in the background and reports it to a Handler.
 * doInBackground passes the token and openid to fetchUserCredit, which sends a getUserCreditNowV5
 * request and parses the reply with LevelResponse. Unlike the other tasks, deliverUserCredit
 * forwards the parsed map itself as the Message obj rather than copying chosen keys.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.LevelResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class UserCreditTask extends AsyncTask<Object,Object,HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	public UserCreditTask(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	/**
	 * Expects inData as token then openid. A missing openid throws inside the try and yields null;
	 * no network also yields null without sending.
	 */
	protected HashMap<String, Object> fetchUserCredit(String ...inData) {
		// 获取用户心愿等级信息
		HashMap<String, Object> userMapObject = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("getUserCreditNowV5");
				request.put("token", inData[0]);
				JSONObject message = new JSONObject();
				message.put("openid", inData[1]);
				request.put("message", message);
				// only the message part is logged so the token stays out of the log
				LogUtils.v("YXD13", "获取心愿等级信息请求Json = " + message.toString());
				String result = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("YXD13", "获取心愿等级信息返回Json = " + result);
				LevelResponse objectResponse = new LevelResponse(result);
				userMapObject = objectResponse.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(),null);
			return null;
		} finally {
			// Also runs after the catch's return; userMapObject is still null then, so a failure
			// logs the null form.
			LogUtils.e("YXD4", "服务器返回状态码 = "+(userMapObject == null ? "响应为:null" : userMapObject.get("stats")));
		}
		return userMapObject;
	}
	protected void deliverUserCredit(HashMap<String, Object> out) {
		// 返回状态码和状态结果
		int status;
		// On null a fresh map is built; it stores the not-connected text under "message", not
		// "resultDec" as the other tasks do.
		if (out == null) {
			status = 1;
			out = new HashMap<String, Object>();
			out.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			// A non-null map must hold an Integer under "stats" for this unboxing.
			status = (Integer) out.get("stats");
		}
		Message msg = handler.obtainMessage();
		msg.what = status;
		// obj is the whole parsed map, so the handler reads whatever keys LevelResponse.toMap put
		// there.
		msg.obj = out;
		handler.sendMessage(msg);
	}
	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// This cast succeeds only when the array given to execute is itself a String[].
		return fetchUserCredit((String[]) params);
	}
	@Override
	protected void onPostExecute(HashMap<String, Object> out) {
		// 获得心愿等级信息
		deliverUserCredit(out);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
