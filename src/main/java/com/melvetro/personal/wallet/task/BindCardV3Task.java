/*
 * Binds a wallet card by sending a "bindMywalletCardV3" request off the UI thread and passing the
 * outcome to a Handler. doInBackground builds the request from five positional strings (token,
 * openId, card number, type, card name), sends it, and turns the reply into a map. onPostExecute
 * hands that map to deliverResult on the UI thread. A null map means no network was detected, and
 * it is replaced with a localized "network not active" text and status 1. The Handler gets the
 * status as Message.what and the map as Message.obj.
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

public class BindCardV3Task extends AsyncTask<String, Integer, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public BindCardV3Task(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return this.bindCardV3(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    /**
     * 绑定卡
     */
    protected HashMap<String, Object> bindCardV3(String... params){
        // Stays null when Tools.isNetworkConnected reports no connection, and deliverResult reads
        // that null as the offline case.
        HashMap<String, Object> resultMap = null;
        try {
            if(Tools.isNetworkConnected(context)) {
                JsonRequest jsonRequest = JsonRequest.create("bindMywalletCardV3");
                // The token sits at the top level of the request, while the other parameters are
                // nested under "message". Callers must pass at least five strings in this order,
                // or the array index throws and the catch path reports status 1.
                jsonRequest.put("token", params[0]);

                JSONObject json = new JSONObject();
                json.put("openId", params[1]);
                json.put("cardno", params[2]);
                json.put("type", params[3]);
                json.put("cardname", params[4]);
                jsonRequest.put("message", json);

                LogUtils.v("YXD10", "绑定卡请求");
                String responseJson = NetworkClient.sendRequest(context, jsonRequest.toString());
                LogUtils.v("YXD10", "绑定卡返回Json = " + responseJson);
                resultMap = new BaseResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception text only goes to the log; the returned map always carries the fixed
            // "请求异常" text with status 1.
            String error = "请求异常";
            if(e.getMessage()!=null){
                error = e.getMessage();
            }
            LogUtils.e("YXD4", error, null);
            resultMap = new HashMap<String, Object>();
            resultMap.put("stats", 1);
            resultMap.put("message", "请求异常");
        } finally {
            // This also runs after a failure, and then logs the failure status set in the catch
            // block.
            LogUtils.e("YXD4", "服务器返回状态码 = " + (resultMap != null ? resultMap.get("stats") : "响应为:null"));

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
            // The cast expects "stats" to be stored as an Integer. It becomes Message.what, so the
            // catch path and the offline branch both reach the handler as 1.
            stats = (Integer) result.get("stats");
            // remove returns the old "message" value, or null if there was none, and stores it as
            // "resultDec", so both branches deliver their text under the same key.
            result.put("resultDec", result.remove("message"));
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
