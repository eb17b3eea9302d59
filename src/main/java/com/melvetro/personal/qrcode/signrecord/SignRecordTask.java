/*
 * Fetches the current user's check-in part-time job records for a range of list positions on a
 * background thread, then posts the outcome to a Handler. doInBackground sends the request and
 * parses the reply into a map. onPostExecute turns that map into the Message's what and obj. A
 * null map, from no network or any exception, reaches the handler as what 1 with a no-network
 * text.
 */
package com.melvetro.personal.qrcode.signrecord;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.main.parser.PartTimeJobListParser;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取用户打卡兼职请求任务
 * 
 */
public class SignRecordTask extends AsyncTask<String, Object, HashMap<String, Object>> {

	private Context context;
	private Handler handler;

	public SignRecordTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Parameters are positional strings: token, open id, start index, end index; fewer than four
	 * throws inside the try and yields null.
	 */
	protected HashMap<String, Object> requestSignRecords(String... p) {
		HashMap<String, Object> dataMap = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest r = JsonRequest.create("getsignRecordV3");
				r.put("token", p[0]);
				JSONObject message = new JSONObject();
				message.put("openId",p[1]);
				message.put("startNum", p[2]);
				message.put("endNum", p[3]);
				r.put("message",message);
				// 不记录token
				LogUtils.v("YXD9", "获取V3版打卡记录兼职请求Json = " + message.toString());
				String response = NetworkClient.sendRequest(context,r.toString());
				LogUtils.v("YXD9", "获取V3版打卡记录兼职返回Json = " + response);
				PartTimeJobListParser parser = new PartTimeJobListParser(response);
				
				dataMap = parser.toMap();
			} else {
				dataMap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YX5", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			return null;
		} finally{
			StringBuilder sb = new StringBuilder();
			sb.append("服务器返回状态码 = ");		
			if(dataMap != null){
				sb.append(dataMap.get("stats"));
			}else{
				sb.append("响应为:null");
			}
			LogUtils.e("YX5",sb.toString());
		}
		return dataMap;
	}

	/**
	 * For a parsed reply, what is the server's stats value and its message becomes resultDec; the
	 * job list and count are copied only when stats is 0.
	 */
	protected void showResult(HashMap<String, Object> dataMap) {
		int what = 0;
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		if (dataMap == null) {
			what = 1;
			resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// stats must be a non-null Integer in the parsed map, or this unboxing cast throws.
			what = (Integer) dataMap.get("stats");
			resultMap.put("resultDec", dataMap.get("message"));
			if (what == 0) {
				resultMap.put("partTimeJobList", dataMap.get("partTimeJobList"));
				resultMap.put("count", dataMap.get("count"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = resultMap;
		handler.sendMessage(msg);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... p) {
		return requestSignRecords(p);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> dataMap) {
		showResult(dataMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	
}
