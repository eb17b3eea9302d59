/*
 * Tells the server that a share succeeded for one user and reports the outcome to a Handler.
 * doInBackground forwards token and openId to sendRequest, which sends "shareSuccessV3" and
 * returns the parsed reply map, or null when offline or on any exception. onPostExecute runs
 * deliverResult on the main thread, which sends a Message whose what is the reply's stats, or 1
 * after a local failure, and whose obj is a new map holding only resultDec.
 */
package com.melvetro.personal.main.task;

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

public class ShareSuccessTask extends AsyncTask{

    private Handler  handler;
    private Context  context;
    
    public ShareSuccessTask(Context context, Handler handler) {
        this.context    = context;
        this.handler    = handler;
    }

    protected HashMap<String,Object> sendRequest(String... params) {
        // Null is the failure marker; it is kept when the device is offline or when any step
        // throws.
        HashMap<String,Object> resultMap = null;
        try {
            JsonRequest request;
            if 	(Tools.isNetworkConnected(context)) {
                request = JsonRequest.create("shareSuccessV3");
                request.put("token", params[0]);

                JSONObject message = new JSONObject();
                // params needs at least two strings; with fewer the index error is caught and the
                // method returns null.
                message.put("openId", params[1]);
                request.put("message", message);

                LogUtils.i("wk", "分享成功请求Json = " + message.toString());

                String responseJson = NetworkClient.sendRequest(context, request.toString());

                LogUtils.i("wk", "分享成功返回Json = "+ responseJson);

                BaseResponse base = new BaseResponse(responseJson);

                resultMap = base.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("wk", "服务器返回状态码 = "
                    + (resultMap != null ? resultMap.get("stats") : "响应为:null"));
        }
        return resultMap;
    }

    protected void deliverResult(HashMap<String,Object> result) {
        Message message = null;
        // A fresh map goes to the handler, so none of the reply's other fields reach it.
        HashMap<String,Object> map = new HashMap<String, Object>();
        int what;
        if(result == null) {
            what = 1;
            map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer)result.get("stats");
            // Copies the server text; a reply without a message entry leaves resultDec null.
            map.put("resultDec", result.get("message"));
        }

        message = handler.obtainMessage();
        message.what = what;
        message.obj = map;
        handler.sendMessage(message);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String,Object>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
