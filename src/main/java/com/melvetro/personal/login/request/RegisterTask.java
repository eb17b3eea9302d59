/*
 * Sends a version-2 registration request off the main thread and reports the result to a Handler.
 * request builds the registerV2 JSON from account, password, verify code and rCode, then sends it
 * through NetworkClient. It parses the reply with BaseResponse and adds the submitted account and
 * password to the map. deliverResult, run on the main thread by onPostExecute, turns that map into
 * a Message whose what is the status. On success the receiver also gets back the credentials that
 * were registered.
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

/**
 * 注册Task
 */
public class RegisterTask extends AsyncTask {

    private Context context;
    private Handler handler;

    public RegisterTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * @param params account, password, verifyCode, rCode
     */
    protected HashMap<String, Object> request(String... params) {
        // Null on no connection or any exception, including fewer than four params.
        HashMap<String, Object> resultMap = null;
        try {
            if (!Tools.isNetworkConnected(context)) {
                return null;
            }
            JSONObject itemJson = JsonRequest.create("registerV2");
            JSONObject messageJson = new JSONObject();
            messageJson.put("account", params[0]);
            // masked for the log below, set to the real value before sending
            messageJson.put("password", "***");
            // userType is fixed at "1", the same value LoginTask sends.
            messageJson.put("userType", "1");
            messageJson.put("verifyCode", params[2]);
            messageJson.put("rCode", params[3]);
            itemJson.put("message", messageJson);
            LogUtils.v("DEV", "V2.0注册请求Json = " + itemJson.toString());
            messageJson.put("password", params[1]);
            String resultJson = NetworkClient.sendRequest(context, itemJson.toString());
            LogUtils.v("DEV", "V2.0注册返回Json = " + resultJson);
            BaseResponse response = new BaseResponse(resultJson);
            resultMap = response.toMap();
            // Added after parsing from the caller's own input, not from the server reply, so
            // deliverResult can return them on status 0.
            resultMap.put("account", params[0]);
            resultMap.put("pwd", params[1]);
        } catch (Exception e) {
            e.printStackTrace();
            String tipInfo = e.getMessage() == null ? "请求异常" : e.getMessage();
            LogUtils.e("DEV", tipInfo, null);
        } finally {
            LogUtils.e("DEV",
                    "服务器返回状态码 = " + (resultMap == null ? "响应为:null" : resultMap.get("stats")));
        }

        return resultMap;
    }

    protected void deliverResult(HashMap<String, Object> resultMap) {
        HashMap<String, Object> messageMap = new HashMap<String, Object>();
        int status;
        // No connection and caught exceptions both end up here as status 1 with the
        // network-not-active text.
        if (resultMap == null) {
            status = 1;
            messageMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            status = (Integer) resultMap.get("stats");
            messageMap.put("resultDec", resultMap.get("message"));
            if (status == 0) {
                // The credentials are forwarded only on success; on failure the message has just
                // the description.
                messageMap.put("account", resultMap.get("account"));
                messageMap.put("pwd", resultMap.get("pwd"));
            }
        }
        Message message = handler.obtainMessage();
        message.what = status;
        message.obj = messageMap;
        handler.sendMessage(message);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Casts rather than copies, so the execute arguments must arrive as a String[] in the
        // order account, password, verifyCode, rCode.
        return request((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String, Object>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
