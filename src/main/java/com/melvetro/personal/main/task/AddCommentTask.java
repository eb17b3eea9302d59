/*
 * Posts a user's comment and star ratings through the "addCommentV2" request, then reports the
 * outcome to a Handler. doInBackground runs submitComment off the main thread. onPostExecute then
 * passes the parsed map to deliverResult on the main thread. deliverResult posts a single Message
 * whose what is the server status and whose obj is a new map holding only a "resultDec" text.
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

public class AddCommentTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private android.content.Context context;
    private Handler handler;

    public AddCommentTask(android.content.Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return submitComment(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    /**
     * Reads params by position: 0 token, 1 commnetOpenid, 2 message text, 3 nikeName, 4 starts, 5
     * companyId, 6 starts2, 7 starts3. An array shorter than eight throws inside the try and ends
     * as null. Returns null when Tools.isNetworkConnected reports no connection or when any
     * exception is caught.
     */
    protected HashMap<String, Object> submitComment(String... params) {
        HashMap<String, Object> retHash = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("addCommentV2");
                request.put("token", params[0]); // token
                JSONObject msg = new JSONObject();
                msg.put("commnetOpenid", params[1]);
                msg.put("message", params[2]);
                msg.put("nikeName", params[3]);
                msg.put("starts", params[4]);
                msg.put("companyId", params[5]);
                msg.put("starts2", params[6]);
                msg.put("starts3", params[7]);
                request.put("message", msg);
                LogUtils.v("YXD9", "写评论请求Json = " + msg.toString());
                String ret = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("YXD9", "写评论请求返回Json = " + ret);
                retHash = new BaseResponse(ret).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", (e.getMessage() == null) ? "请求异常" : e.getMessage(), null);
            retHash = null;
        } finally {
            // Runs on both the success path and the failure path, so every call logs either the
            // "stats" value or the null marker.
            LogUtils.e("YXD", "服务器返回状态码 = " + (retHash == null ? "响应为:null" : retHash.get("stats")));
        }

        return retHash;
    }

    protected void deliverResult(HashMap<String, Object> result) {
        int stats;
        HashMap<String, Object> dateMap = new HashMap<>();
        // Null stands for both "offline" and "request failed", and both reach the Handler as
        // status 1 with the network-not-active string.
        if (result == null) {
            stats = 1;
            dateMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The map from BaseResponse must hold an Integer under "stats", otherwise this cast
            // throws on the main thread.
            stats = (Integer) result.get("stats");
            // Only the server's "message" text is copied across, so receivers read it from msg.obj
            // under "resultDec".
            dateMap.put("resultDec", result.get("message"));
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = dateMap;
        handler.sendMessage(msg);
    }


}
