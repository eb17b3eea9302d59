/*
 * Sends a new resume to the server off the main thread and reports the outcome to a Handler.
 * doInBackground builds an "addResumeListV11" request with the token at the top level and the
 * resume fields in a nested "message" object, sends it through NetworkClient and parses the reply
 * with BaseResponse. onPostExecute then hands the resulting map, or a network-error map when it is
 * null, to the handler as a Message whose what is the status.
 */
package com.melvetro.personal.personalcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddResumeTask extends AsyncTask<String, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	//args = token, then the resume fields in the order they are put into the message,
	//the last one being the experience list as a JSON array string
	public AddResumeTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
	protected HashMap<String, Object> doInBackground(String... args) {
		return requestAddResume(args);
	}
    
    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }
	
	/**
	 * Returns null when the device is offline or when anything throws, including too few args, a
	 * malformed experience array or a failed request; deliverResult turns that null into an error
	 * message.
	 */
	protected HashMap<String, Object> requestAddResume(String... args) {
		HashMap<String, Object> baseResponseMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject resJSON = JsonRequest.create("addResumeListV11");
				resJSON.put("token", args[0]);
				JSONObject reMessage = new JSONObject();
				reMessage.put("openId", args[1]);
				reMessage.put("phone", args[2]);
				reMessage.put("title", args[3]);
				reMessage.put("worktype", args[4]);
				reMessage.put("city", args[5]);
				reMessage.put("county", args[6]);
				reMessage.put("locationx", args[7]);
				reMessage.put("locationy", args[8]);
				reMessage.put("sumarisetime", args[9]);
				reMessage.put("jobyear", args[10]);
				reMessage.put("gototime", args[11]);
				reMessage.put("expectsalary", args[12]);
				reMessage.put("expectprice", args[13]);
				reMessage.put("portrait", args[14]);
				reMessage.put("evalute", args[15]);
				reMessage.put("myinterest", args[16]);
				reMessage.put("worktime", args[17]);
				reMessage.put("worktimeStarttime", args[18]);
				reMessage.put("worktimeEndtime", args[19]);
				// args[20] must be a JSON array string; an empty or null value sends an empty
				// "resumeExp" array, while invalid JSON throws and the method returns null.
				String resumeExpListArrayStr = args[20];
				if (!TextUtils.isEmpty(resumeExpListArrayStr)) {
					reMessage.put("resumeExp", new JSONArray(resumeExpListArrayStr));
				} else {
					reMessage.put("resumeExp", new JSONArray());
				}
				
				resJSON.put("message", reMessage);
				// only the message part is logged, so the token stays out of the log
				LogUtils.v("YXD29", "添加简历请求Json = " + reMessage.toString());
				String jsonResult = NetworkClient.sendRequest(context, resJSON.toString());
				LogUtils.v("YXD29", "添加简历返回Json = " + jsonResult);
				baseResponseMap = new BaseResponse(jsonResult).toMap();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD29", (null == e.getMessage() ? "请求异常" : e.getMessage()), null);
		} finally {
			// Runs on every path, logging the status or a null marker, so failures are still
			// recorded after the catch.
			LogUtils.e("YXD29", "服务器返回状态码 = " + (null == baseResponseMap ? "响应为:null" : baseResponseMap.get("stats")));
		}
		return baseResponseMap;
	}

	protected void deliverResult(HashMap<String, Object> map) {
		// Runs on the main thread through onPostExecute. A null map becomes what 1 with the
		// not-connected text, whatever the actual cause; otherwise what is the "stats" value from
		// the reply.
		int what = -1;
		if (null == map) {
			what = 1;
			map = new HashMap<String, Object>();
			map.put("message", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (Integer) map.get("stats");
		}
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = map;
		handler.sendMessage(msg);
	}

}
