/*
 * Fetches one page of comments for a training with the "getTrainingCommentV11" request and reports
 * the result to a Handler. doInBackground calls loadTrainingComments on a background thread, which
 * sends the JSON and parses the reply with TrainCommentListResult. onPostExecute hands that map to
 * deliverResult on the main thread. deliverResult posts it as the Message obj, with the status as
 * what.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.TrainCommentListResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class TrainingCommentsTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private Context context;
    private Handler handler;
    /**
     * The single log tag used by every log call in this class.
     */
    private final String tag = "YXD29";

    public TrainingCommentsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return loadTrainingComments(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);

    }

    /**
     * Expects params as 0 token, 1 trainingId, 2 startNum, 3 pageSize, all sent as strings. For
     * example, ("t", "5", "0", "10") asks for the first ten comments of training 5. Returns null
     * when offline, when the array is too short, or on any other exception.
     */
    protected HashMap<String, Object> loadTrainingComments(String... params) {
        HashMap<String, Object> retHash = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("getTrainingCommentV11");
                request.put("token", params[0]); // token
                JSONObject msg = new JSONObject();
                msg.put("trainingId", params[1]);
                msg.put("startNum", params[2]);
                msg.put("pageSize", params[3]);
                request.put("message", msg);
                LogUtils.v(tag, "获取培训评论请求Json = " + msg.toString());
                String ret = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v(tag, "获取培训评论返回Json = " + ret);
                retHash = new TrainCommentListResult(ret).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(tag, (e.getMessage() == null) ? "请求异常" : e.getMessage(), null);
            retHash = null;
        } finally {
            // Logs the status whether the try succeeded or not.
            LogUtils.e(tag, "服务器返回状态码 = " + (retHash == null ? "响应为:null" : retHash.get("stats")));
        }

        return retHash;
    }

    /**
     * Forwards the whole parsed map, so the receiver reads "message" and the list data straight
     * from msg.obj. On null, a fresh map holding only "message" takes its place and what becomes
     * 1.
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int stats;
        if (result == null) {
            result = new HashMap<String, Object>();
            stats = 1;
            result.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The parsed map must carry an Integer "stats", or this cast throws on the main
            // thread.
            stats = (Integer) result.get("stats");
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }


}
