/*
 * Fetches a page of announcements from the server in the background, or ads when the type is "2",
 * and hands the outcome to a caller's Handler. doInBackground runs requestAnnouncements off the UI
 * thread. That method builds the getAnnouncements JSON request, sends it and parses the reply into
 * a map with NoticeListResult. onPostExecute then passes that map, or null, to deliverResult on
 * the UI thread. deliverResult wraps the outcome in a Message whose what is the status code and
 * whose obj is a freshly built map.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.NoticeListResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取公告接口(getAnnouncements)
 */
public class AnnouncementsTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    /**
     * Used for the connectivity check, the network call and the fallback error string, so it is
     * held for the whole life of the task.
     */
    private Context context;

    /**
     * Receives one Message for each execution that reaches onPostExecute, sent from deliverResult.
     */
    private Handler handler;

    /**
     * 获取公告接口(getAnnouncements)
     */
    public AnnouncementsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 请求网络数据
     * 
     * @param params
     *            0 登录token,1 startNum,2 endNum,3 type
     */
    protected HashMap<String, Object> requestAnnouncements(String... params) {
        // Declared outside the try so the finally block can log it; it stays null on the
        // no-network return, on any exception, or when parsing fails.
        HashMap<String, Object> result = null;
        try {
            if (!Tools.isNetworkConnected(context))
                return null;
            // 封装消息
            JsonRequest json = JsonRequest.create("getAnnouncements");
            // Params are read by position (token, startNum, endNum, type). Passing only three
            // values makes params[3] throw; the catch turns that into a null result.
            json.put("token", params[0]);
            JSONObject messageJson = new JSONObject();
            messageJson.put("startNum", params[1]);
            messageJson.put("endNum", params[2]);
            messageJson.put("type", params[3]);// 公告类型, 2: 广告
            json.put("message", messageJson);
            LogUtils.v("YXD9", "获取公告请求Json = " + messageJson.toString());
            // 发送请求
            String results;
            // Only type "2" uses the overload with two explicit 3000 values. Every other type,
            // including a null type, takes the two-argument call.
            if ("2".equals(params[3])) {
                LogUtils.v("YXD9", "获取广告");
                results = NetworkClient.sendRequest(context, json.toString(), 3000, 3000);// 获取广告时指定超时时间
            } else {
                LogUtils.v("YXD9", "获取公告");
                results = NetworkClient.sendRequest(context, json.toString());
            }
            LogUtils.v("YXD9", "获取公告返回Json = " + results);
            // 解析消息
            result = new NoticeListResult(results).toMap();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Runs on every exit, including the early no-network return, so each call logs either
            // the parsed stats or the null marker.
            LogUtils.e("YXD", "服务器返回状态码 = "
                    + (result != null ? result.get("stats") : "响应为:null") + "");
        }
        return null;
    }

    /**
     * 请求回调数据处理
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int resultCode;
        // A new map is built instead of forwarding the parsed one, so the handler sees only
        // resultDec and, on success, noticeList and count.
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        // Null covers both no connection and any exception caught in requestAnnouncements, so both
        // reach the handler as code 1 with the not-connected text.
        if (result == null) {// 没网络
            resultCode = 1;
            resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else { // 请求得到数据
            // Expects an Integer under "stats" in the parsed map; that value becomes message.what.
            resultCode = (Integer) result.get("stats");
            resultMap.put("resultDec", result.get("message"));
            // List data is copied only for status 0; any other code carries just the server
            // message.
            if (resultCode == 0) {
                resultMap.put("noticeList", result.get("noticeList"));
                resultMap.put("count", result.get("count"));
            }
        }
        // 把结果返回给Handler
        Message message = handler.obtainMessage();
        message.what = resultCode;
        message.obj = resultMap;
        handler.sendMessage(message);
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return requestAnnouncements(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
