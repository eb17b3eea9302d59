/*
 * Changes the wallet payment password by sending an "updateMywalletPassV3" request in the
 * background. The call takes three positional strings: token, openId and the new password. The
 * reply is parsed into a map that deliverResult sends to the Handler on the UI thread. A null
 * result means offline and becomes a localized error with status 1. The status is sent as
 * Message.what and the map, with its text under "resultDec", as Message.obj.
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

public class UpdatePayPassTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public UpdatePayPassTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return this.updatePayPass(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    /**
     * 修改支付密码
     */
    protected HashMap<String, Object> updatePayPass(String... params){
        // Remains null if the network check fails, which deliverResult treats as offline.
        HashMap<String, Object> resultMap = null;
        try {
            if(Tools.isNetworkConnected(context)) {
                JsonRequest jsonRequest = JsonRequest.create("updateMywalletPassV3");
                // The token is a top-level field; openId and the password are nested in the
                // "message" object.
                jsonRequest.put("token", params[0]);

                JSONObject json = new JSONObject();
                json.put("openId", params[1]);
                json.put("password", params[2]);
                jsonRequest.put("message", json);

                LogUtils.v("YXD10", "修改支付密码请求");
                String responseJson = NetworkClient.sendRequest(context, jsonRequest.toString());
                LogUtils.v("YXD10", "修改支付密码返回Json = " + responseJson);
                resultMap = new BaseResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message only reaches the log; the caller always sees the fixed "请求异常"
            // with status 1.
            String error = "请求异常";
            if(e.getMessage()!=null){
                error = e.getMessage();
            }
            LogUtils.e("YXD4", error, null);
            resultMap = new HashMap<String, Object>();
            resultMap.put("stats", 1);
            resultMap.put("message", "请求异常");
        } finally {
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
            // The cast needs "stats" to be an Integer in the parsed map; its value becomes
            // Message.what.
            stats = (Integer) result.get("stats");
            // Renames "message" to "resultDec" so the handler reads the text from one key in both
            // branches.
            result.put("resultDec", result.remove("message"));
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
