/*
 * Fetches a user's profile off the main thread and reports it to a Handler. request sends a
 * getUserInfoV3 request with a token and openId, then parses the reply with UserInfoResult, which
 * gets the Context, the FinalDb and the mode flag. deliverResult, run on the main thread by
 * onPostExecute, forwards the parsed map itself rather than a new one, renaming its "message" key.
 */
package com.melvetro.personal.login.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.login.result.UserInfoResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.Arrays;
import java.util.HashMap;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

public class UserInfoTask extends AsyncTask {
    
    private Context context;
    private Handler handler;
    /**
     * Never changed after construction, so UserInfoResult is always built with withJobExp 0 and no
     * job-experience list is parsed here.
     */
    private int mode = 0;
    private FinalDb db;
    
    public UserInfoTask(Context context, Handler handler, FinalDb db) {
        this.context = context;
        this.handler = handler;
        this.db = db;
        mode = 0;
    }

    /**
     * @param params token, openId,
     */
    protected HashMap<String, Object> request(String... params) {
    	// Null on no connection or any exception, including fewer than two params.
    	HashMap<String, Object> resultMap = null;
    	try {
    		if (!Tools.isNetworkConnected(context)) {
    			return null;
    		}
    		JSONObject itemJson = JsonRequest.create("getUserInfoV3");
    		// The token goes on the outer request object, while openId goes inside message.
    		itemJson.put("token", params[0]);
    		JSONObject messageJson = new JSONObject();
    		messageJson.put("openId", params[1]);
    		itemJson.put("message", messageJson);
    		LogUtils.v("DEV3", "获取用户信息请求Json = " + itemJson.toString());
    		String resultJson = NetworkClient.sendRequest(context, itemJson.toString());
    		LogUtils.v("DEV3", "获取用户信息返回Json = " + resultJson);
    		BaseResponse response = new UserInfoResult(resultJson, context, db, mode);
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
    	int status;
    	if (resultMap == null) {
    		// A fresh map is made only for the null case, reported as status 1 with the
    		// network-not-active text.
    		resultMap = new HashMap<String, Object>();
    		status = 1;
    		resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
    	} else {
    		status = (Integer)resultMap.get("stats");
    		// remove returns the old value, so "message" is renamed to "resultDec". "stats" and,
    		// on success, "userInfo" stay in the map the handler receives.
    		resultMap.put("resultDec", resultMap.remove("message"));
		}
		Message message = handler.obtainMessage();
		message.what = status;
		message.obj = resultMap;
		handler.sendMessage(message);
    }
    
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    }

	@Override
	protected Object doInBackground(Object... params) {
		// Copies the Object varargs into a String[] of token then openId; a non-String element
		// throws ArrayStoreException here.
		return request(Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>)result);
	}
}
