/*
 * Posts a part-time listing to the server on a worker thread and hands the outcome to the caller's
 * Handler. doInBackground passes the execute arguments to sendRequest, which checks connectivity,
 * builds the "addFindParttimeV4" request, sends it and turns the reply into a map through
 * BaseResponse. onPostExecute then gives that map, or null, to deliverResult on the main thread. A
 * null map covers any failure before a reply is parsed: no network, a thrown exception or too few
 * arguments.
 */
package com.melvetro.personal.main.task;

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
 * 添加发现兼职
 */

public class AddFindParttimeTask extends AsyncTask {

    /**
     * The context serves the connectivity check, the network call and the fallback string; the
     * handler receives exactly one Message per run.
     */
    private Context     context;
    private Handler     handler;

    public AddFindParttimeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**参数:token, openid, contact(联系电话), content(纯文本描述), imgurl(图片链接)
     返回：
        stats:服务器状态码
        message:说明
     **/
    protected HashMap<String,Object> sendRequest(String... params) {
        // Stays null unless the whole exchange completes, and deliverResult treats that null as
        // the not-connected case.
        HashMap<String,Object> responseMap = null;
        try {
            JSONObject requestJson;
            if 	(Tools.isNetworkConnected(context)) {
                requestJson = JsonRequest.create("addFindParttimeV4");
                // params needs at least five strings in the order token, openid, contact, content,
                // imgurl; fewer raise an index exception that the catch swallows, so the caller
                // gets the not-connected result.
                requestJson.put("token", params[0]);

                JSONObject message = new JSONObject();
                message.put("openid", params[1]);
                message.put("contact", params[2]);
                message.put("content", params[3]);
                message.put("imgurl", params[4]);
                requestJson.put("message", message);

                // Only the inner message object is logged, so the token in the outer request stays
                // out of the log.
                LogUtils.v("YXD12", "添加发现兼职请求Json = " + message.toString());

                String responseJson = NetworkClient.sendRequest(context, requestJson.toString());

                LogUtils.v("YXD12", "添加发现兼职返回Json = "+ responseJson);

                BaseResponse response = new BaseResponse(responseJson);

                responseMap = response.toMap();
            } else {
                responseMap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Runs on success and on failure, so each call leaves exactly one status line in the
            // log.
            LogUtils.e("YXD", "服务器返回状态码 = "
                    + (responseMap != null ? responseMap.get("stats") : "响应为:null"));
        }
        return responseMap;
    }

    protected void deliverResult(HashMap<String,Object> responseMap) {
        Message message = null;
        int what;
        if(responseMap == null) {
            responseMap = new HashMap<String,Object>();
            what = 1;
            // Local failures are reported as what 1 with a readable text, so the handler can show
            // it without a null check.
            responseMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer)responseMap.get("stats");
            // Moves the server text from message to resultDec, so the handler reads resultDec in
            // both branches and the reply map no longer holds message.
            responseMap.put("resultDec", responseMap.remove("message"));
        }

        message = handler.obtainMessage();
        message.what = what;
        message.obj = responseMap;
        handler.sendMessage(message);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String,Object>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
