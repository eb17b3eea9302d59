/*
 * Searches schools by name over a range of results and sends a reduced result map to a Handler.
 * requestData runs on the worker thread and sends searchSchoolV3 with no token. It parses the
 * reply with SchoolListParser and returns null when offline or on any exception. deliverResult
 * runs on the main thread. It copies selected keys into a new map rather than forwarding the
 * parser's map, and posts that map with what set to stats.
 */
package com.melvetro.personal.personalcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.personalcenter.parse.SchoolListParser;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class SearchSchoolTask extends AsyncTask<String, Void, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public SearchSchoolTask(Context context, Handler handler) {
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
     * params are schoolname, startNum and endNum, in that order; no token is part of this request,
     * so the whole request is logged.
     */
    protected HashMap<String, Object> requestData(String... params) {
        HashMap<String, Object> map = null;
        try {
            if (!Tools.isNetworkConnected(context)) return null;

            final JsonRequest jsonRequest = JsonRequest.create("searchSchoolV3");

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("schoolname", params[0]);
            jsonObject.put("startNum", params[1]);
            jsonObject.put("endNum", params[2]);

            jsonRequest.put("message", jsonObject);

            LogUtils.i("wk", " 获取学校列表接口请求Json = " + jsonRequest.toString());
            final String json = NetworkClient.sendRequest(context, jsonRequest.toString());
            LogUtils.i("wk", " 获取学校列表接口返回Json = " + json);

            final SchoolListParser parser = new SchoolListParser(json);
            map = parser.toMap();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("wk", "服务器返回状态码 = " + ((map != null) ? map.get("stats") : "响应为:null"));
        }
        return map;
    }

    protected void deliverResult(HashMap<String, Object> map) {
        int stats = 1;
        // Receivers read the text under resultDec here, instead of under the message key that the
        // sibling tasks use.
        final HashMap<String, Object> results = new HashMap<String, Object>();

        if (map == null) {
            results.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            stats = (Integer) map.get("stats");
            results.put("resultDec", map.get("message"));

            // List data is copied only on success: for stats 0 the results hold resultDec,
            // schoolList and count, while any other stats, or the null case with what 1, carries
            // resultDec alone.
            if (stats == 0) {
                results.put("schoolList", map.get("schoolList"));
                results.put("count", map.get("count"));
            }
        }

        final Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = results;
        handler.sendMessage(msg);
    }
}
