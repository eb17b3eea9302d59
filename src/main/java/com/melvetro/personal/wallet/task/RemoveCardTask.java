/*
 * Removes a bound wallet card by sending a "removeMywalletCardV3" request in the background and
 * reporting to a Handler. The call takes six positional strings: token, openId, type, card number,
 * card name and card id. The response becomes a map, which deliverResult sends on the UI thread. A
 * null (offline) map is replaced by a localized error with status 1, and "message" is renamed
 * "resultDec" otherwise. The status travels as Message.what and the map as Message.obj.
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

public class RemoveCardTask extends AsyncTask<String, Integer, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public RemoveCardTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return this.removeCard(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    /**
     * 删除卡
     */
    protected HashMap<String, Object> removeCard(String... params){
        // Null means no connection was detected and nothing was sent.
        HashMap<String, Object> resultMap = null;
        try {
            if(Tools.isNetworkConnected(context)) {
                JsonRequest jsonRequest = JsonRequest.create("removeMywalletCardV3");
                // The token goes at the top level and the card details go under "message". The
                // card id is the sixth parameter, so fewer than six strings throw and end in
                // status 1.
                jsonRequest.put("token", params[0]);

                JSONObject json = new JSONObject();
                json.put("openId", params[1]);
                json.put("type", params[2]);
                json.put("cardno", params[3]);
                json.put("cardname", params[4]);
                json.put("cardid", params[5]);
                jsonRequest.put("message", json);

                LogUtils.v("YXD10", "删除卡请求");
                String responseJson = NetworkClient.sendRequest(context, jsonRequest.toString());
                LogUtils.v("YXD10", "删除卡返回Json = " + responseJson);
                resultMap = new BaseResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception text is logged only; the returned map always carries the fixed "请求异常"
            // and status 1.
            String error = "请求异常";
            if(e.getMessage()!=null){
                error = e.getMessage();
            }
            LogUtils.e("YXD4", error, null);
            resultMap = new HashMap<String, Object>();
            resultMap.put("stats", 1);
            resultMap.put("message", "请求异常");
        } finally {
            // The status is logged on every path, or "响应为:null" when the request was skipped
            // offline.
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
            // Expects "stats" stored as an Integer; it becomes the Message.what the handler
            // checks.
            stats = (Integer) result.get("stats");
            // Moves the server or fallback text under "resultDec", the key the offline branch also
            // fills.
            result.put("resultDec", result.remove("message"));
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
