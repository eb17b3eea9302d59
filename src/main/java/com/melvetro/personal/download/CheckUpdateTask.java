/*
 * Asks the server for the newest Android version on a background thread and reports the answer to
 * a caller's Handler. checkUpdate sends a "getVersionforAndroid" request carrying the token and an
 * empty message, then parses the reply with UpdateResponse. onCheckResult turns that map into a
 * message whose what is the status and whose obj holds a description plus the update fields.
 */
package com.melvetro.personal.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.UpdateResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class CheckUpdateTask extends AsyncTask<String, Integer, HashMap<String,Object>> {

    private Context context;
    private Handler handler;

    public CheckUpdateTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * params[0] is the token. Returns null with no network or on any failure, including a success
     * reply that lacks one of the fields UpdateResponse reads.
     */
    protected HashMap<String, Object> checkUpdate(String... params) {
        HashMap<String, Object> result = null;
        try {
			if (!Tools.isNetworkConnected(context)) {
				return null;
			}
			JSONObject json = JsonRequest.create("getVersionforAndroid");
			json.put("token", params[0]);
			json.put("message", new JSONObject());
			LogUtils.v("YXD3", "检查更新请求Json = " + json.opt("message"));
			String rsp = NetworkClient.sendRequest(context, json
					.toString());
			LogUtils.v("YXD3", "检查更新返回Json = " + rsp);
			result = new UpdateResponse(rsp).toMap();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage()== null ? "请求异常" : e.getMessage(), null);
		}finally{
			LogUtils.e("YXD", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}
		return null;
    }

    protected void onCheckResult(HashMap<String, Object> result) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		// Starts at 1 so a null result counts as failure, described with the no-network text even
		// when the cause was a request or parse error.
		int status = 1;
		if (result == null) {
			dataMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			status = (Integer) result.get("stats");
			dataMap.put("resultDec", status==0? "操作成功" : "操作失败");
			// These four stay null unless stats was 0, since UpdateResponse fills them only on
			// success.
			dataMap.put("apkUrl", result.get("apkUrl"));
			dataMap.put("forceVersion", result.get("forceVersion"));
			dataMap.put("newestVersion", result.get("newestVersion"));
			dataMap.put("updateContent", result.get("updateContent"));
		}
		Message msg = handler.obtainMessage();
		msg.what = status;
		msg.obj = dataMap;
		handler.sendMessage(msg);
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return checkUpdate(params);
    }

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		onCheckResult(result);
	}
}
