/*
 * Binds a wallet card with identity checks by sending a "bindMywalletCardV4" request in the
 * background and reporting the outcome to a Handler. doInBackground needs eight positional
 * strings: token, openid, type, card number, card name, ID number, phone number and SMS
 * verification code. The reply is parsed into a map. onPostExecute passes the map to
 * deliverResult, which turns a null (offline) result into a localized error with status 1. It then
 * sends the status as Message.what and the map as Message.obj.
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

public class BindCardV4Task extends AsyncTask<String, Integer, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public BindCardV4Task(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return this.bindCardV4(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    /**
     * 绑定卡（带身份证号、手机号和验证码）
     */
    protected HashMap<String, Object> bindCardV4(String... params){
        // Null here means the network check failed and no request was sent.
        HashMap<String, Object> resultMap = null;
        try {
            if(Tools.isNetworkConnected(context)) {
                JsonRequest jsonRequest = JsonRequest.create("bindMywalletCardV4");
                // The parameter order differs from the key names one might expect: index 2 is the
                // type and index 3 the card number. The JSON key is lowercase "openid". Fewer than
                // eight parameters make the indexing throw, which the catch block turns into
                // status 1.
                jsonRequest.put("token", params[0]);

                JSONObject json = new JSONObject();
                json.put("openid", params[1]);
                json.put("type", params[2]);
                json.put("cardno", params[3]);
                json.put("cardname", params[4]);
                json.put("idcard", params[5]);    // 身份证号
                json.put("phone", params[6]);      // 手机号码
                json.put("verifycode", params[7]);  // 手机验证码
                jsonRequest.put("message", json);

                LogUtils.v("wll", "绑定卡请求");
                String responseJson = NetworkClient.sendRequest(context, jsonRequest.toString());
                LogUtils.v("wll", "绑定卡返回Json = " + responseJson);
                resultMap = new BaseResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the log sees the exception text; the caller always gets the fixed "请求异常" text.
            String error = "请求异常";
            if(e.getMessage()!=null){
                error = e.getMessage();
            }
            LogUtils.e("wll", error, null);
            resultMap = new HashMap<String, Object>();
            resultMap.put("stats", 1);
            resultMap.put("message", "请求异常");
        } finally {
            // Logs the status on every path: the server's value, 1 after an exception, or the
            // "响应为:null" text when offline.
            LogUtils.e("wll", "服务器返回状态码 = " + (resultMap != null ? resultMap.get("stats") : "响应为:null"));

        }
        return resultMap;
    }

    protected void deliverResult(HashMap<String, Object> result){
        int stats;
        if(result == null){
            result = new HashMap<String, Object>();
            result.put("resultDec",context.getString(R.string.toast_net_is_not_active));
            stats = 1;
        }else{
            // Cast to Integer, so the parsed response must store "stats" as an Integer. The
            // handler tells outcomes apart by this Message.what.
            stats = (Integer) result.get("stats");
            // Moves the "message" value (null if absent) under "resultDec", matching the key used
            // in the offline branch.
            result.put("resultDec", result.remove("message"));
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
