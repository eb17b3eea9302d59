/*
 * Posts a user's comment on a training on a worker thread and reports the result to a Handler.
 * doInBackground forwards token, trainingId, userOpenid and note to sendRequest, which sends
 * "commentTrainingV11" and returns the reply map, or null when offline or on any exception.
 * onPostExecute hands that to deliverResult on the main thread; the Message carries the reply's
 * stats, or 1 for a local failure, in what and the reply map, or a fallback map, as obj.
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

public class CommentTrainingTask extends AsyncTask {

    /**
     * Shares its log tag with ApplyTrainingTask, so both tasks' lines appear under one filter.
     */
    private final String tag = "YXD29";
    private Context     context;
    private Handler     handler;

    public CommentTrainingTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 参数
     * token, trainingId, userOpenid, note（评论内容）
     * 返回
     * stats:服务器状态码
     * message:说明
     **/

    protected HashMap<String,Object> sendRequest(String... params) {
        HashMap<String,Object> responseMap = null;
        try {
            JSONObject requestJson;
            if 	(Tools.isNetworkConnected(context)) {
                requestJson = JsonRequest.create("commentTrainingV11");
                requestJson.put("token", params[0]);

                JSONObject message = new JSONObject();
                // Here trainingId comes before userOpenid, the reverse of ApplyTrainingTask, so
                // callers must pass the arguments in this order.
                message.put("trainingId", params[1]);
                message.put("userOpenid", params[2]);
                // A missing fourth argument throws inside the try, the catch logs it and the
                // caller gets the not-connected result.
                message.put("note", params[3]);
                requestJson.put("message", message);

                LogUtils.v(tag, "写评论请求Json = " + message.toString());

                String responseJson = NetworkClient.sendRequest(context, requestJson.toString());

                LogUtils.v(tag, "写评论请求返回Json = "+ responseJson);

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
            // The fallback text sits under message, the same key the server text uses, so the
            // handler reads one key for both outcomes.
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
