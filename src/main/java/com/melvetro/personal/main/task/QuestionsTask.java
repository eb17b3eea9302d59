/*
 * Fetches a list of questions (getQuestionsV9) in the background and reports the parsed result to
 * a Handler. doInBackground runs requestQuestions, which checks connectivity, posts the token plus
 * a num, qtype and openid message, and parses the reply with JobQuestionListResult. onPostExecute
 * hands that map, or null, to deliverResult. deliverResult sends the map as message.obj with the
 * server status as message.what, and code 1 when no map was produced.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.JobQuestionListResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取问题接口(getQuestionsV9)
 */
public class QuestionsTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    /**
     * A single tag is used for every log line of this task, including the error and status lines
     * written in the catch and finally blocks.
     */
    private final String logTag = "YXD26";

    private Context context;

    private Handler handler;

    /**
     * The context serves the connectivity check, the request and the fallback string; the handler
     * receives the one result Message.
     */
    public QuestionsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 请求网络数据
     * 
     * @param params
     *            token,num,qtype,openid
     */
    protected HashMap<String, Object> requestQuestions(String... params) {
        // Stays null unless parsing completes, so the finally log prints the null marker on every
        // failure path.
        HashMap<String, Object> result = null;
        try {
            // 判断网络
            if (!Tools.isNetworkConnected(context))
                return null;
            // 封装消息
            JsonRequest json = JsonRequest.create("getQuestionsV9");
            // Positions are token, num, qtype, openid. The message key is the lowercase "openid",
            // unlike the "openId" used by the other tasks here.
            json.put("token", params[0]);
            JSONObject messageJson = new JSONObject();
            messageJson.put("num", params[1]);
            messageJson.put("qtype", params[2]);
            messageJson.put("openid", params[3]);
            json.put("message", messageJson);
            LogUtils.v(logTag, "获取问题请求Json = " + messageJson.toString());
            // 发送请求
            String results = NetworkClient.sendRequest(context, json.toString());
            LogUtils.v(logTag, "获取问题返回Json = " + results);
            // 解析消息
            result = new JobQuestionListResult(results).toMap();
            // The finally block still runs before this return, logging the parsed stats.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // A missing exception message is replaced by a fixed text so the log line is never
            // null.
            LogUtils.e(logTag, e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e(logTag, "服务器返回状态码 = "
                    + (result != null ? result.get("stats") : "响应为:null") + "");
        }
        return null;
    }

    /**
     * 请求回调数据处理
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int resultCode;
        // No connection and any caught exception both reach here. The handler gets code 1 and the
        // not-connected text under "message".
        if (result == null) {// 没网络
            resultCode = 1;
            result = new HashMap<String, Object>();
            result.put("message", context.getString(R.string.toast_net_is_not_active));
        } else { // 请求得到数据
            // The parsed map is forwarded unchanged, so "stats" remains in obj as well as in what.
            resultCode = (Integer) result.get("stats");
        }
        // 把结果返回给Handler
        Message message = handler.obtainMessage();
        // Handler code must compare what against the server status values and against 1 for the
        // failure path.
        message.what = resultCode;
        message.obj = result;
        handler.sendMessage(message);
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return requestQuestions(params);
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
