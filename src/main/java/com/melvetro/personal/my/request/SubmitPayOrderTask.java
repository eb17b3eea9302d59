package com.melvetro.personal.my.request;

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

/**
 * 提交支付后的订单 (推荐信 / 保证金 / T币): params token, openId, outtradeno, orderType, payType, paid,
 * receiver, phone, address, money and the Alipay result. The handler reads "message".
 */
public class SubmitPayOrderTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;

	public SubmitPayOrderTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("submitPayOrderV6");
				request.put("token", params[0]);
				JSONObject message = new JSONObject();
				message.put("openId", params[1]);
				message.put("outtradeno", params[2]);
				message.put("orderType", params[3]);
				message.put("payType", params[4]);
				message.put("paid", params[5]);
				message.put("receiver", params[6]);
				message.put("phone", params[7]);
				message.put("address", params[8]);
				message.put("money", params[9]);
				message.put("result", params[10]);
				request.put("message", message);
				LogUtils.v("DEV13", "提交订单请求Json = " + message.toString());
				String json = NetworkClient.sendRequest(context, request.toString());
				LogUtils.v("DEV13", "提交订单返回Json = " + json);
				result = new BaseResponse(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("DEV13", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}
		return result;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		int what = 1;
		if (result == null) {
			result = new HashMap<String, Object>();
			result.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (Integer) result.get("stats");
		}
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = result;
		handler.sendMessage(message);
	}
}
