/*
 * Follows or unfollows a company in the background and reports the outcome to a Handler.
 * requestFavorite sends an editCompanyFavV3 request carrying the caller's parameters and parses
 * the reply with FavoriteResponse. deliverResult runs on the main thread after doInBackground and
 * posts the map in a Message with the status as what. A null map, from a missing connection or any
 * exception, is posted as what = 1.
 */
package com.melvetro.personal.company.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.company.response.FavoriteResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @function: 关注/取消该企业
 */
public class FavoriteTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	/**
	 * The follow/unfollow type sent to the server comes from params[3], not from this field.
	 */
	private int type;

	public FavoriteTask(Context context, Handler handler, int type) {
		this.context = context;
		this.handler = handler;
		this.type = type;
	}

	/**
	 * @function: token;openId;companyId;type;favId
	 */
	protected HashMap<String, Object> requestFavorite(String... params) {
		HashMap<String, Object> data = null;
		try {
			if (!Tools.isNetworkConnected(context)) {
				return null;
			}

			String cmd = "editCompanyFavV3";
			if (type == 1) {
				cmd = "editCompanyFavV3";
			}

			JsonRequest request = JsonRequest.create(cmd);
			request.put("token", params[0]);

			// Params order is token, openId, companyId, type, favId. Here openId comes before
			// companyId, the reverse of CompanyDetailTask.
			JSONObject message = new JSONObject();
			message.put("openId", params[1]);
			message.put("companyId", params[2]);
			message.put("type", params[3]);
			message.put("favId", params[4]);

			request.put("message", message);

			LogUtils.v("FavLog", "关注/取消该企业请求Json = " + message.toString());

			String response = NetworkClient.sendRequest(context, request.toString());
			LogUtils.v("FavLog", "关注/取消该企业返回Json = " + response);

			BaseResponse respObj = new FavoriteResponse(response);
			data = respObj.toMap();

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("FavLog", e.getMessage() == null ? "请求异常" : e.getMessage(), null);

			return null;

		} finally {
			LogUtils.e("FavLog", "服务器返回状态码 = " + (data != null ? data.get("stats") : "响应为:null"));
		}

		return data;
	}

	/**
	 * 处理结果回传
	 */
	protected void deliverResult(HashMap<String, Object> data) {
		int stats;

		// Both branches put the text to show under resultDec, so the receiver reads that key
		// whether the call failed or not. Unlike CompanyDetailTask, stats stays in the map.
		if (data == null) {
			stats = 1;
			data = new HashMap<String, Object>();
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) data.get("stats");
			data.put("resultDec", data.get("message"));
		}

		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = data;
		handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return requestFavorite(params);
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
