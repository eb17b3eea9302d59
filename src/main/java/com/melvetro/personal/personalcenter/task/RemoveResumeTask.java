/*
 * Asks the server to delete one resume in the background and passes the outcome to a Handler. args
 * are the token, openId and resumeId in that order; the token goes at the top level of a
 * "removeResumeListV11" request and the other two go in its "message" object. The reply is parsed
 * by BaseResponse, and onPostExecute posts it as a Message whose what is the status, or 1 with a
 * not-connected text when no map was produced.
 */
package com.melvetro.personal.personalcenter.task;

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

public class RemoveResumeTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public RemoveResumeTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
	protected HashMap<String, Object> doInBackground(String... args) {
		return requestRemoveResume(args);
	}
    
    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }
	
	/**
	 * Returns null when offline or when any step throws, such as fewer than three args or a failed
	 * send.
	 */
	protected HashMap<String, Object> requestRemoveResume(String... args) {
		HashMap<String, Object> baseResponseMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject resJSON = JsonRequest.create("removeResumeListV11");
				resJSON.put("token", args[0]);
				JSONObject reMessage = new JSONObject();
				reMessage.put("openId", args[1]);
				reMessage.put("resumeId", args[2]);
				resJSON.put("message", reMessage);
				// only the message part is logged, so the token stays out of the log
				LogUtils.v("YXD29", "删除简历请求Json = " + reMessage.toString());
				String jsonResult = NetworkClient.sendRequest(context, resJSON.toString());
				LogUtils.v("YXD29", "删除简历返回Json = " + jsonResult);
				baseResponseMap = new BaseResponse(jsonResult).toMap();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD29", (null == e.getMessage() ? "请求异常" : e.getMessage()), null);
		} finally {
			LogUtils.e("YXD29", "服务器返回状态码 = " + (null == baseResponseMap ? "响应为:null" : baseResponseMap.get("stats")));
		}
		return baseResponseMap;
	}

	protected void deliverResult(HashMap<String, Object> map) {
		int what = -1;
		if (null == map) {
			what = 1;
			map = new HashMap<String, Object>();
			map.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			// The map from BaseResponse.toMap must hold an Integer under "stats", since it is cast
			// and unboxed into what.
			what = (Integer) map.get("stats");
		}
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = map;
		handler.sendMessage(msg);
	}
}
