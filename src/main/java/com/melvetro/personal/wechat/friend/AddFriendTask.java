/*
 * Sends an editFriendV3 request of type "add" that links two accounts, then reports the outcome to
 * a Handler. doInBackground calls request off the main thread, and request returns the parsed
 * response map or null. onPostExecute then passes that map to sendResult. sendResult posts one
 * Message whose what is the server status, or 1 when there is no map, and whose obj is a new map
 * holding a "resultDec" text.
 */
package com.melvetro.personal.wechat.friend;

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

/**
 *  同意环信联系人请求 Task
 * */
public class AddFriendTask extends AsyncTask<String, Void, HashMap<String, Object>> {

    /**
     * Used for the connectivity check, for the network call and for the fallback message string.
     */
    private Context context;
    /**
     * Receives the one Message that sendResult posts after each completed run.
     */
    private Handler handler;

    public AddFriendTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        sendResult(result);
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return request(params);
    }

    /**
     * Expects params in the order token, first account, second account. With fewer than three
     * values, the index error is caught here, so the method returns null, just as when the
     * connectivity check fails.
     */
    protected HashMap<String, Object> request(String... params) {
        HashMap<String, Object> data = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest jsonRequest = JsonRequest.create("editFriendV3");
                jsonRequest.put("token", params[0]);

                JSONObject message = new JSONObject();
                message.put("account1", params[1]);
                message.put("account2", params[2]);
                message.put("type", "add");
                jsonRequest.put("message", message);

                LogUtils.v("wk", "同意环信联系人请求Json = " + message.toString());
                String requestData = NetworkClient.sendRequest(this.context, jsonRequest.toString());
                LogUtils.v("wk", "同意环信联系人返回Json = " + requestData);

                BaseResponse response = new BaseResponse(requestData);
                data = response.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String error = e.getMessage() == null ? "请求异常" : e.getMessage();
            LogUtils.e("wk", error, null);
        } finally {
            // Runs after both success and failure, so each call logs either the stats value or the
            // null marker text.
            LogUtils.e("wk", "服务器返回状态码 = " + (data != null ? data.get("stats") : "响应为:null"));
        }

        return data;
    }

    protected void sendResult(HashMap<String, Object> data) {
        HashMap<String, Object> result = new HashMap<String, Object>();

        int what;
        // A null map covers no connection, a thrown exception and a failed parse alike. All of
        // these reach the UI as what 1 with the network-inactive string.
        if (data == null) {
            what = 1;
            result.put("resultDec", this.context.getString(R.string.toast_net_is_not_active));
        } else {
            // The parsed map must hold an Integer under "stats". That value becomes msg.what
            // unchanged, so the receiving Handler tells outcomes apart by the server's own code.
            what = (Integer) data.get("stats");
            result.put("resultDec", data.get("message"));
        }
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
