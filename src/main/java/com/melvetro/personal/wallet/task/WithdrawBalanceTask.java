/*
 * Withdraws wallet balance to a card through the server in the background and reports the outcome
 * to a Handler. request sends withdrewMywalletBalanceV3 with the token and a message carrying the
 * account, verification code, password, amount and card details, then maps the reply with
 * BaseResponse. deliverResult turns that map, or null on failure, into a Message whose what is the
 * status code.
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
 * 提取余额
 */
public class WithdrawBalanceTask extends AsyncTask {
    private Context context;
    private Handler handler;

    public WithdrawBalanceTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Expects nine args in order: token, openId, phone, verifyCode, password, money, cardno,
     * cardname, cardtype. All of them, money included, go out as JSON strings. Fewer than nine
     * throws inside the try and yields null.
     */
    protected HashMap<String, Object> request(String... args) {
        HashMap<String, Object> response = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("withdrewMywalletBalanceV3");
                request.put("token", args[0]);

                JSONObject message = new JSONObject();
                message.put("openId", args[1]);
                message.put("phone", args[2]);
                message.put("verifyCode", args[3]);
                message.put("password", args[4]);
                message.put("money", args[5]);
                message.put("cardno", args[6]);
                message.put("cardname", args[7]);
                message.put("cardtype", args[8]);
                request.put("message", message);

                // 请求中含有密码，不输出请求内容
                LogUtils.v("YXD10", "提取余额请求");
                String json = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("YXD10", "提取余额返回Json = " + json);
                response = new BaseResponse(json).toMap();
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Runs after either return, so a skipped request logs the null fallback.
            LogUtils.e("YXD4", "服务器返回状态码 = " + (response != null ? response.get("stats") : "响应为:null"));
        }
        return null;
    }

    /**
     * Null maps to status 1 with the no-network text. Otherwise the server map is passed on with
     * message renamed to resultDec.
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
     * Requires execute to receive a String[] array; an Object[] built from loose strings would
     * fail this cast.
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
