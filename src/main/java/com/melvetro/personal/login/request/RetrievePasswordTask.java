/*
 * Checks a password-retrieval verify code off the main thread and reports the result to a Handler.
 * request sends account and verify code as a retrievePassword request and parses the reply with
 * BaseResponse. deliverResult, run on the main thread by onPostExecute, forwards only the status
 * and description. A null map from request is reported as status 1.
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

public class RetrievePasswordTask extends AsyncTask {
    
    private Context context;
    private Handler handler;
    
    public RetrievePasswordTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * @param params account, verifyCode,
     */
    protected HashMap<String, Object> request(String... params) {
    	// Null on no connection or any exception, including fewer than two params.
    	HashMap<String, Object> resultMap = null;
    	try {
    		if (!Tools.isNetworkConnected(context)) {
    			return null;
    		}
    		JSONObject itemJson = JsonRequest.create("retrievePassword");
    		JSONObject messageJson = new JSONObject();
    		messageJson.put("account", params[0]);
    		messageJson.put("verifyCode", params[1]);
    		itemJson.put("message", messageJson);
    		// This body holds no password, so it is logged in full under the DEV5 tag, while
    		// errors still go to DEV.
    		LogUtils.v("DEV5", "找回密码校验验证码请求Json = " + itemJson.toString());
    		String resultJson = NetworkClient.sendRequest(context, itemJson.toString());
    		LogUtils.v("DEV5", "找回密码校验验证码返回Json = " + resultJson);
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
    	// Covers both no connection and a caught exception.
    	if (resultMap == null) {
    		status = 1;
    		messageMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
    	} else {
    		status = (Integer)resultMap.get("stats");
    		// Only the description is forwarded, on success as well as failure.
    		messageMap.put("resultDec", resultMap.get("message"));
		}
		Message message = handler.obtainMessage();
		message.what = status;
		message.obj = messageMap;
		handler.sendMessage(message);
    }
    
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    }

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs the execute arguments to arrive as a String[] of account then verifyCode.
		return request((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>)result);
	}
}
