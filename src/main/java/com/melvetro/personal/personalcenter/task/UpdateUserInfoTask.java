/*
 * Saves the user's basic profile fields, such as name, avatar, school and profession, and reports
 * the result to a Handler. requestData runs on the worker thread and sends editResumeV11 with the
 * token at the top level and the fields under message. It reduces the reply to a map through
 * BaseResponse, and returns null when offline or on any exception. deliverResult runs on the main
 * thread and posts the map with what equal to stats, or a fallback map with what 1 for null.
 */
package com.melvetro.personal.personalcenter.task;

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

public class UpdateUserInfoTask extends AsyncTask<String, Void, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public UpdateUserInfoTask(Context context, Handler handler) {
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
     * Expects twelve params: token, openId, resumeId, avatar, name, sex, height, birthday, grade,
     * school, schoolid and profession; every value, including height and birthday, is sent as a
     * JSON string.
     */
    protected HashMap<String, Object> requestData(String... params) {
        HashMap<String, Object> map = null;
        try {
            // This early return skips sending, and the finally block still logs the null
            // placeholder.
            if (!Tools.isNetworkConnected(context)) return null;

            JsonRequest jsonRequest = JsonRequest.create("editResumeV11");
            jsonRequest.put("token", params[0]);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openId", params[1]);
            jsonObject.put("resumeId", params[2]);
            jsonObject.put("avatar", params[3]);
            jsonObject.put("name", params[4]);
            jsonObject.put("sex", params[5]);
            jsonObject.put("height", params[6]);
            jsonObject.put("birthday", params[7]);
            jsonObject.put("grade", params[8]);
            jsonObject.put("school", params[9]);
            jsonObject.put("schoolid", params[10]);
            jsonObject.put("profession", params[11]);

            jsonRequest.put("message", jsonObject);
            // 只输出message部分，不把token写进日志
            LogUtils.v("YXD29", "修改用户基本信息请求Json = " + jsonObject.toString());

            String json = NetworkClient.sendRequest(context, jsonRequest.toString());
            LogUtils.v("YXD29", "修改用户基本信息返回Json = " + json);

            BaseResponse response = new BaseResponse(json);
            map = response.toMap();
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

        if (map == null) {
            map = new HashMap<String, Object>();
            map.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            stats = (Integer) map.get("stats");
        }

        // obtainMessage takes a pooled Message already targeted at this handler, and sendMessage
        // queues it on that handler's thread, where msg.what carries stats and msg.obj the map.
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = map;
        handler.sendMessage(msg);
    }
}
