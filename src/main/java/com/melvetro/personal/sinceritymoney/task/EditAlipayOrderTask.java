/*
 * Reports a finished Alipay payment to the server off the UI thread and hands the reply to a
 * Handler. request packs nineteen positional arguments, the token followed by eighteen order and
 * notification fields, into an editAlipayOrderV3 call. It returns the parsed status map, or null
 * when offline or on any exception. onPostExecute passes the result to deliverResult, which builds
 * the Message.
 */
package com.melvetro.personal.sinceritymoney.task;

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
 * 将支付宝同步完成信息同步到服务器
 */
public class EditAlipayOrderTask extends AsyncTask<String, Void, HashMap<String, Object>>{
	
	private Context context;
	private Handler handler;
	
	public EditAlipayOrderTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * The caller must supply all nineteen arguments in the order read below. With fewer, the first
	 * missing index throws, the catch logs it, and null is returned.
	 */
	protected HashMap<String, Object> request(String... strings) {
		HashMap<String, Object> map = null;
		
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest jr = JsonRequest.create("editAlipayOrderV3");
				
				jr.put("token", strings[0]);
				
				JSONObject jsonMessage = new JSONObject();
				// This endpoint uses the key "openId", while BalancePayTask sends "openid", so
				// keep each spelling as it stands.
				jsonMessage.put("openId", strings[1]);
				jsonMessage.put("outtradeno", strings[2]);
				jsonMessage.put("subject", strings[3]);
				jsonMessage.put("totalfee", strings[4]);
				jsonMessage.put("note", strings[5]);
				jsonMessage.put("tradestats", strings[6]);
				jsonMessage.put("paymenttype", strings[7]);
				jsonMessage.put("selleremail", strings[8]);
				jsonMessage.put("type", strings[9]);
				jsonMessage.put("source", strings[10]);
				jsonMessage.put("scmoney", strings[11]);
				jsonMessage.put("url", strings[12]);
				jsonMessage.put("notifyid", strings[13]);
				jsonMessage.put("notifytime", strings[14]);
				jsonMessage.put("buyeremail", strings[15]);
				jsonMessage.put("buyerid", strings[16]);
				jsonMessage.put("exterface", strings[17]);
				jsonMessage.put("tradeno", strings[18]);
				jr.put("message", jsonMessage);
				
				// Only the inner message is logged, so the token stays out of the log.
				LogUtils.v("YXD10", "同步支付结果到支付宝请求Json = " + jsonMessage.toString());
				
				String json = NetworkClient.sendRequest(context, jr.toString());
				
				LogUtils.v("YXD10", "同步支付结果到支付宝返回Json = " + json);
				
				BaseResponse result = new BaseResponse(json);
				
				map = result.toMap();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally {
			LogUtils.e("YXD4", "服务器返回状态码 = "
					+ (map != null ? map.get("stats") : "响应为:null"));
		}
		
		
		return map;
	}
	
	/**
	 * Runs on the UI thread. Null gives what 1 with the offline text, or a request error text when
	 * online; otherwise what is the server status and "message" becomes "resultDec".
	 */
	protected void deliverResult(HashMap<String, Object> result) {
		int msg_what = 0;
		
		if (result == null) {
			msg_what = 1;
			result = new HashMap<String, Object>();
			// Connectivity is checked again here, so the text reflects the network at delivery
			// time. For example, a parse failure while online gives "请求异常".
			result.put("resultDec", Tools.isNetworkConnected(context) ? "请求异常"
					: context.getString(R.string.toast_net_is_not_active));
		}else {
			// The cast relies on "stats" holding an Integer. Because remove runs before put,
			// "message" is gone afterwards: {stats=0, message=ok} becomes {stats=0, resultDec=ok}.
			msg_what = (Integer)result.get("stats");
			
			result.put("resultDec",  result.remove("message"));
		}
		
		Message msg = handler.obtainMessage();
		msg.what = msg_what;
		msg.obj = result;
		
		handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}
	
	

}
