/*
 * Requests one page of the user's resumes and hands the parsed page to a Handler. requestData runs
 * on the worker thread and sends getResumeListV11 with the token outside message and the paging
 * values plus openId inside it. It then converts the reply with ResumeListParser, or returns null
 * when offline or on an exception. deliverResult runs on the main thread and posts the map with
 * what equal to stats, or 1 when requestData gave null.
 */
package com.melvetro.personal.personalcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.personalcenter.parse.ResumeListParser;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class GetResumeListTask extends AsyncTask<String, Void, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public GetResumeListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> map) {
        deliverResult(map);
    }

    /**
     * Paging values pass through as strings: with params token, "0", "10", openId, the message
     * carries startNum "0" and pageSize "10" as JSON strings rather than numbers.
     */
    protected HashMap<String, Object> requestData(String... params) {
        HashMap<String, Object> map = null;
        try {
            if (!Tools.isNetworkConnected(context)) return null;

            JsonRequest jsonRequest = JsonRequest.create("getResumeListV11");
            jsonRequest.put("token", params[0]);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("startNum", params[1]);
            jsonObject.put("pageSize", params[2]);
            jsonObject.put("openId", params[3]);

            jsonRequest.put("message", jsonObject);
            // 只输出message部分，不把token写进日志
            LogUtils.v("YXD29", "获取简历列表请求Json = " + jsonObject.toString());

            String json = NetworkClient.sendRequest(context, jsonRequest.toString());
            LogUtils.v("YXD29", "获取简历列表返回Json = " + json);

            ResumeListParser parser = new ResumeListParser(json);
            map = parser.toMap();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD29", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD29", "服务器返回状态码 = " + ((map != null) ? map.get("stats") : "响应为:null"));
        }
        return map;
    }

    protected void deliverResult(HashMap<String, Object> map) {
        int stats = 1;

        // A null map, from being offline or from an exception, is replaced by a map holding only
        // the fallback message, so a handler gets no list data when what is 1.
        if (map == null) {
            map = new HashMap<String, Object>();
            map.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            stats = (Integer) map.get("stats");
        }

        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = map;
        handler.sendMessage(msg);
    }
}
