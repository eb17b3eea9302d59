/*
 * Asks the server to send a verify code, off the main thread, and reports the result to a Handler.
 * request sends a phone number and a type as a requestVerifyCode request and parses the reply with
 * BaseResponse. deliverResult, run on the main thread by onPostExecute, forwards only the status
 * and description. A null map from request becomes status 1.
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

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class VerifyCodeTask extends AsyncTask {
    
    private Context context;
    private Handler handler;

    public VerifyCodeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * @param params msisdn, type,
     */
    protected HashMap<String, Object> request(String... params) {
    	// Null on no connection or any exception, including fewer than two params.
    	HashMap<String, Object> resultMap = null;
    	try {
    		if (!Tools.isNetworkConnected(context)) {
    			return null;
    		}
    		JSONObject itemJson = JsonRequest.create("requestVerifyCode");
    		JSONObject messageJson = new JSONObject();
    		messageJson.put("msisdn", params[0]);
    		// type is sent as the string it was given; this class does not check its value.
    		messageJson.put("type", params[1]);
    		itemJson.put("message", messageJson);
    		LogUtils.v("DEV", "验证码请求Json = " + itemJson.toString());
    		String resultJson = NetworkClient.sendRequest(context, itemJson.toString());
    		LogUtils.v("DEV", "验证码返回Json = " + resultJson);
    		BaseResponse response = new BaseResponse(resultJson);
    		resultMap = response.toMap();
    	} catch (Exception e) {
    		e.printStackTrace();
    		String tipInfo = e.getMessage() == null ? "请求异常" : e.getMessage();
    		LogUtils.e("DEV", tipInfo, null);
    	} finally {
    		LogUtils.e("DEV", "服务器返回状态码 = " + (resultMap == null ? "响应为:null" : resultMap.get("stats")));
    	}
    	
    	return resultMap;
    }
    
    protected void deliverResult(HashMap<String, Object> resultMap) {
    	HashMap<String, Object> messageMap = new HashMap<String, Object>();
    	int status;
    	// No connection and caught exceptions both land here with the network-not-active text.
    	if (resultMap == null) {
    		status = 1;
    		messageMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
    	} else {
    		status = (Integer)resultMap.get("stats");
    		// Only the server's description is passed on; no other reply data reaches the handler.
    		messageMap.put("resultDec", resultMap.get("message"));
		}
		Message message = handler.obtainMessage();
		message.what = status;
		message.obj = messageMap;
		handler.sendMessage(message);
    }

	@Override
	protected Object doInBackground(Object... params) {
		// Copies the Object varargs into a String[] of msisdn then type; a non-String element
		// throws ArrayStoreException here.
		return request(Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
