/*
 * Checks the wallet's current payment password against the server in the background and reports
 * the outcome to a Handler. request sends validateMywalletPassV3 with the token and an openId and
 * password message, and maps the reply through BaseResponse. deliverResult sends the handler a
 * Message with the status as what and a map holding resultDec as obj.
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
 * 验证钱包支付密码
 */
public class ValidateWalletPassTask extends AsyncTask{
    private Context context;
    private Handler handler;

    public ValidateWalletPassTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Expects args as token, openId, password. A missing network connection and any exception both
     * end at the final return null.
     */
    protected HashMap<String, Object> request(String... args) {
        HashMap<String, Object> response = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("validateMywalletPassV3");
                request.put("token", args[0]);

                JSONObject message = new JSONObject();
                message.put("openId", args[1]);
                message.put("password", args[2]);
                request.put("message", message);

                // 请求中含有密码，不输出请求内容
                LogUtils.v("YXD10", "验证旧支付密码请求");
                String json = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("YXD10", "验证旧支付密码返回Json = " + json);
                response = new BaseResponse(json).toMap();
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // On every exit, logs the stats value, or the fallback text for a null response.
            LogUtils.e("YXD4", "服务器返回状态码 = " + (response != null ? response.get("stats") : "响应为:null"));
        }
        return null;
    }

    /**
     * Null becomes status 1 with the localized no-network message. A server map keeps its keys,
     * with message moved under resultDec.
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int state = 0;
        if (result == null) { //出现网络异常
            state = 1;
            result = new HashMap<>();
            result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else { //返回结果正常 处理业务
            state = (int) result.get("stats");
            result.put("resultDec", result.remove("message"));
        }
        Message msg = handler.obtainMessage();
        msg.what = state;
        msg.obj = result;
        handler.sendMessage(msg);
    }


    /**
     * execute must be given a String[] array, not loose strings, for this cast to succeed.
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
