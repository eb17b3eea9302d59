/*
 * Pays an order's down payment from the wallet. doInBackground sends myWalletFirstMoneyV5 with the
 * payment fields, and BaseResponse turns the reply into a map. onPostExecute passes the map to
 * showWalletPayment, which posts it to the caller's Handler. The Handler sees the server stats as
 * what, or what = 1 with a not-connected message when the task produced no map.
 */
package com.melvetro.personal.hope.task;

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
 * 钱包支付首付
 */
public class WalletFirstPaymentTask extends AsyncTask {
	private Context  context;
	private Handler  handler;

	public WalletFirstPaymentTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * key must hold eight strings in this order: token, openid, walletid, money, ordernum,
	 * couponid, password, useTB. Fewer than eight throws inside the try and returns null.
	 */
	protected HashMap<String, Object> doInBackground(String... key) {

		HashMap<String, Object> resultMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("myWalletFirstMoneyV5");

				request.put("token", key[0]);
				JSONObject message = new JSONObject();
				message.put("openid", key[1]);
				message.put("walletid", key[2]);
				message.put("money", key[3]);
				message.put("ordernum", key[4]);
				message.put("couponid", key[5]);
				message.put("password",key[6]);
				message.put("useTB", key[7]);
				request.put("message",message);
				// the logged copy leaves out the token and the password
				JSONObject loggedMessage = new JSONObject(message.toString());
				loggedMessage.remove("password");
				LogUtils.v("YXD13", "钱包支付首付请求Json = " +loggedMessage.toString());
				String result = NetworkClient.sendRequest(context,request.toString());
				LogUtils.v("YXD13", "钱包支付首付返回Json = "+result);
				resultMap = new BaseResponse(result).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常"
							: e.getMessage(), null);
		}
		finally {
			LogUtils.e("YXD4", "服务器返回状态码 = "+(null==resultMap?"响应为:null":resultMap.get("stats")));
		}
		return resultMap;
	}

	protected void showWalletPayment(HashMap<String, Object> resultMap) {
		int what;
		if (null == resultMap) {
			what = 1;
			resultMap = new HashMap<>();
			resultMap.put("message",context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (int) resultMap.get("stats");
		}
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = resultMap;
		
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... key) {
		return doInBackground((String[]) key);
	}

	@Override
	protected void onPostExecute(Object resultMap) {
		showWalletPayment((HashMap<String, Object>) resultMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
