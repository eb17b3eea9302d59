/*
 * Submits a wish order, with its amounts, periods, note and uploaded picture URLs, to the server
 * in the background and reports the reply to a Handler. The constructor stores the picture list.
 * request reads that list while building an "applyOrderV5" message, sends it through NetworkClient
 * and parses the reply with BaseResponse. onPostExecute passes the resulting map, or null, to
 * sendResult, which posts one Message to the handler.
 */
package com.melvetro.personal.hope.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.model.UploadPic;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyOrderTask extends AsyncTask {

    private Context context;
    private Handler handler;

    /**
     * Read only inside request, on the background thread. A null list makes the loop throw
     * NullPointerException, which is caught, so the request returns null.
     */
    private ArrayList<UploadPic> pics;

    public ApplyOrderTask(Context context, Handler handler, ArrayList<UploadPic> wt) {
        this.context = context;
        this.handler = handler;
        this.pics = wt;
    }

    /**
     * Needs six arguments: token, then "openid", "pmoney", "periods", "smoney" and "note" in that
     * order. Without a connection, or on any exception, the method returns null.
     */
    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> request(String... params) {
        HashMap<String, Object> result = null;
        try {
            if (Tools.isNetworkConnected(context)) {

                JsonRequest request = JsonRequest.create("applyOrderV5");
                request.put("token", params[0]);

                JSONObject message = new JSONObject()
                        .put("openid", params[1])
                        .put("pmoney", params[2])
                        .put("periods", params[3])
                        .put("smoney", params[4])
                        .put("note", params[5]);

                // Collects each picture's upload URL in list order. An empty list still sends
                // "img" as an empty JSON array, not omitting the key.
                JSONArray array = new JSONArray();
                for (int x=0; x < pics.size(); x++) {
                    array.put(pics.get(x).getPicUploadUrl());
                }
                message.put("img", array);

                request.put("message", message);

                LogUtils.v("YXD13", "提交心愿订单请求Json = " + message.toString());

                String response = NetworkClient.sendRequest(context, request.toString());

                LogUtils.v("YXD13", "提交心愿订单返回Json = " + response);

                BaseResponse bs = new BaseResponse(response);
                result = bs.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Always logged from finally, showing "stats" when a reply map exists and the null
            // text otherwise.
            LogUtils.e("YXD4", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
        }
        return result;
    }

    /**
     * On null, the handler gets what = 1 and a map holding only the network-inactive message.
     * Otherwise what is the reply's "stats", which has to be an Integer.
     */
    @SuppressWarnings("unchecked")
    protected void sendResult(HashMap<String, Object> obj) {

        int code = 1;
        if (obj == null) {
            obj = new HashMap<>();
            obj.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            code = (Integer) obj.get("stats");
        }

        Message message = handler.obtainMessage();
        message.what = code;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * The execute arguments must form an actual String[] for this cast to succeed.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return request((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        sendResult((HashMap<String, Object>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
