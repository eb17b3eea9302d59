/*
 * Sends a payment-password recovery verification code to the server for checking in the background
 * and reports the result to a Handler. request posts retrieveMywalletPassverifyCodeV3 with the
 * token and an openId, phone and verifyCode message, and BaseResponse turns the reply into a map.
 * deliverResult then posts a Message whose what is the status, or 1 when no response came back.
 */
package com.melvetro.personal.wallet.task;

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
 * 找回支付密码验证码
 */
public class RetrievePassVerifyCodeTask extends AsyncTask {
    private Context context;
    private Handler handler;

    public RetrievePassVerifyCodeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Expects args as token, openId, phone, verifyCode. Returns null when offline or when any step
     * throws, since both paths fall through to the final return.
     */
    protected HashMap<String, Object> request(String... args) {
        HashMap<String, Object> response = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("retrieveMywalletPassverifyCodeV3");
                request.put("token", args[0]);

                JSONObject message = new JSONObject();
                message.put("openId", args[1]);
                message.put("phone", args[2]);
                message.put("verifyCode", args[3]);
                request.put("message", message);

                LogUtils.v("YXD10", "为找回密码验证Verifycode请求 openId = " + args[1]);
                String json = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("YXD10", "为找回密码验证Verifycode返回Json = " + json);
                response = new BaseResponse(json).toMap();
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD4", "服务器返回状态码 = " + (response != null ? response.get("stats") : "响应为:null"));
        }
        return null;
    }

    /**
     * Reuses the response map and renames its message entry to resultDec, so any other keys
     * BaseResponse produced reach the handler unchanged.
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int state = 0;
        if (result == null) { //出现网络异常
            state = 1;
            result = new HashMap<>();
            result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else { //返回结果正常 处理业务
            // stats must be an Integer, because a missing entry fails on unboxing.
            state = (int) result.get("stats");
            result.put("resultDec", result.remove("message"));
        }
        Message msg = handler.obtainMessage();
        msg.what = state;
        msg.obj = result;
        handler.sendMessage(msg);
    }


    /**
     * Needs a real String[] passed to execute, as the cast fails on an Object[].
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return request((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((HashMap<String, Object>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
