/*
 * Sends an edit of one part-time experience entry to the server and passes the outcome to a
 * Handler. doInBackground calls requestData on the worker thread. requestData returns null when
 * the device is offline or on any exception, and otherwise returns the map built by
 * ResumeExpParser. onPostExecute then gives that map to deliverResult on the main thread.
 * deliverResult turns it into a Message whose what is the stats code, and that code is 1 whenever
 * there is no map.
 */
package com.melvetro.personal.personalcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.personalcenter.parse.ResumeExpParser;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class EditParttimeExpTask extends AsyncTask<String, Void, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    //传给返回结果解析器的类型参数
    private int type;

    public EditParttimeExpTask(Context context, Handler handler, int type) {
        this.context = context;
        this.handler = handler;
        this.type = type;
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
     * params must hold ten strings in the order token, resumexpId, parttimename, fromdate,
     * enddate, note, resumeId, type, worktype, entname; a shorter array makes an index throw,
     * which the catch turns into a null result.
     */
    protected HashMap<String, Object> requestData(String... params) {
        HashMap<String, Object> map = null;
        try {
            // Returning here still runs the finally block, so the offline case also logs the null
            // placeholder.
            if (!Tools.isNetworkConnected(context)) return null;

            JsonRequest jsonRequest = JsonRequest.create("editParttimeExpV3");
            jsonRequest.put("token", params[0]);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resumexpId", params[1]);
            jsonObject.put("parttimename", params[2]);
            jsonObject.put("fromdate", params[3]);
            jsonObject.put("enddate", params[4]);
            jsonObject.put("note", params[5]);
            jsonObject.put("resumeId", params[6]);
            jsonObject.put("type", params[7]);
            jsonObject.put("worktype", params[8]);
            jsonObject.put("entname", params[9]);

            jsonRequest.put("message", jsonObject);
            // 只输出message部分，不把token写进日志
            LogUtils.v("YXD28_2", "编辑我的兼职经历请求Json = " + jsonObject.toString());

            String json = NetworkClient.sendRequest(context, jsonRequest.toString());
            LogUtils.v("YXD28_2", "编辑我的兼职经历返回Json = " + json);

            // The type value given to the constructor is forwarded unchanged to the parser here.
            ResumeExpParser parser = new ResumeExpParser(json, type);
            map = parser.toMap();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD4", "服务器返回状态码 = " + ((map != null) ? map.get("stats") : "响应为:null"));
        }
        return map;
    }

    protected void deliverResult(HashMap<String, Object> map) {
        int stats = 1;

        if (map == null) {
            map = new HashMap<String, Object>();
            map.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            // Unboxing needs the parser map to hold a non-null Integer under stats; a missing key
            // would throw here on the main thread.
            stats = (Integer) map.get("stats");
        }

        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = map;
        handler.sendMessage(msg);
    }
}
