/*
 * Signs the user up for a training on a worker thread and reports the result to a Handler.
 * sendRequest sends "applyTrainingV11" with the token outside and userOpenid plus trainingId
 * inside message, returning the reply map or null when offline or on any exception. deliverResult,
 * called from onPostExecute on the main thread, sends a Message whose what is the reply's stats,
 * or 1 after a local failure, and whose obj is the whole map with its text under message.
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

public class ApplyTrainingTask extends AsyncTask {

    private final String tag = "YXD29";
    private Context     context;
    private Handler     handler;

    public ApplyTrainingTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 参数
     * token, userOpenid, trainingId
     * 返回
     * stats:服务器状态码
     * message:说明
     **/

    protected HashMap<String,Object> sendRequest(String... params) {
        // Remains null unless the request is built, sent and parsed without an exception.
        HashMap<String,Object> responseMap = null;
        try {
            JSONObject requestJson;
            if 	(Tools.isNetworkConnected(context)) {
                requestJson = JsonRequest.create("applyTrainingV11");
                requestJson.put("token", params[0]);

                JSONObject message = new JSONObject();
                // Argument order is token, userOpenid, trainingId; CommentTrainingTask takes the
                // same two ids in the reverse order.
                message.put("userOpenid", params[1]);
                message.put("trainingId", params[2]);
                requestJson.put("message", message);

                // Only the inner message is logged, keeping the token out of the log.
                LogUtils.v(tag, "报名该培训请求Json = " + message.toString());

                String responseJson = NetworkClient.sendRequest(context, requestJson.toString());

                LogUtils.v(tag, "报名该培训返回Json = "+ responseJson);

                BaseResponse response = new BaseResponse(responseJson);

                responseMap = response.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(tag, e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e(tag, "服务器返回状态码 = "
                    + (responseMap != null ? responseMap.get("stats") : "响应为:null"));

        }
        return responseMap;
    }

    protected void deliverResult(HashMap<String,Object> result) {
        Message message = null;
        int what;
        if(result == null) {
            result = new HashMap<String,Object>();
            what = 1;
            // Uses the message key the server reply already has, so the handler reads the same key
            // whether or not a reply arrived.
            result.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer)result.get("stats");
        }

        message = handler.obtainMessage();
        message.what = what;
        message.obj = result;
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
