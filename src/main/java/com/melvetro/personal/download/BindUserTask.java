/*
 * Sends a bind request for a user to the app's own server on a background thread and records
 * whether it succeeded. bindUser builds a "bindUser" JsonRequest from seven positional strings,
 * posts it through NetworkClient and parses the reply with BaseResponse. onBindResult then passes
 * the outcome with the stored requestId and openId to Tools.saveJPushBindResult. The static
 * running flag stays true from the start of bindUser to the end of onBindResult.
 */
package com.melvetro.personal.download;

import android.content.Context;
import android.os.AsyncTask;

import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class BindUserTask extends AsyncTask<String, Integer, HashMap<String,Object>> {

    private Context context;
    public static boolean running = false;
    private String requestId;
    private String openId;

    public BindUserTask(Context context) {
        this.context = context;
    }

    /**
     * params needs at least seven entries: token, appId, channelId, errorCode, requestId, userId
     * and openId, at indexes 0 to 6. Returns null with no network or on any exception; the finally
     * block logs the stats value either way.
     */
    protected HashMap<String, Object> bindUser(String... params) {
        HashMap<String, Object> result = null;
        running = true;
        try {
        	if(!Tools.isNetworkConnected(context)){
        		return null;
        	}
        	 // Kept in fields because onBindResult needs them on the main thread; they stay unset
        	 // when the network check returns first.
        	 requestId = params[4];
        	 openId = params[6];
            JSONObject jsonRequest = JsonRequest.create("bindUser");
            jsonRequest.put("token", params[0]);
            JSONObject msg = new JSONObject();
            msg.put("appId", params[1]);
            msg.put("channelId", params[2]);
            msg.put("errorCode", params[3]);
            msg.put("requestId", requestId);
            msg.put("userId", params[5]);
            msg.put("openId", openId);
            jsonRequest.put("message", msg);
            LogUtils.v("YXD13","绑定到自己服务器请求Json = " + msg.toString());
            String rsp = NetworkClient.sendRequest(context, jsonRequest.toString());
            LogUtils.v("YXD13","绑定到自己服务器返回Json = " + rsp);
            result = new BaseResponse(rsp).toMap();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        }
        finally{
        	LogUtils.e("YXD", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
        }
		return null;
    }

    protected void onBindResult(HashMap<String, Object> result) {
        // Success means a non-null map whose stats is 0, which BaseResponse sets only for a
        // "success" reply.
        boolean flag = result == null ? false : ((Integer) result.get("stats")) == 0;
        Tools.saveJPushBindResult(flag ,context, requestId, openId);
        running = false;
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return bindUser(params);
    }

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		onBindResult(result);
	}
}
