/*
 * Submits a batch of answers as a JSON array on a worker thread and reports the result to a
 * Handler. sendRequest sends "answerQuestionsV9" with the token and the parsed array and returns
 * the reply map, or null when offline or on any exception. deliverResult, run from onPostExecute
 * on the main thread, turns that into a Message whose what is the reply's stats, or 1 for a local
 * failure, with the whole reply map as obj.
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

import org.json.JSONArray;

public class AnswerQuestionsTask extends AsyncTask {

    private final String tag = "YXD26";
    private Context     context;
    private Handler     handler;

    public AnswerQuestionsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 参数
     * token
     * message: 答案列表的 JSON 数组文本
     * 返回
     * stats:服务器状态码
     * message:说明
     **/

    protected HashMap<String,Object> sendRequest(String... params) {
        // Left null when offline or when any step throws; deliverResult depends on that to pick
        // the fallback.
        HashMap<String,Object> responseMap = null;
        try {
            JsonRequest requestJson;
            if 	(Tools.isNetworkConnected(context)) {
                requestJson = JsonRequest.create("answerQuestionsV9");
                requestJson.put("token", params[0]);

                // params[1] must be the text of a JSON array; text that does not parse throws, the
                // catch logs it and the method returns null.
                requestJson.put("message", new JSONArray(params[1]));

                // Logs the raw answers argument rather than the full request, so the token is not
                // written out.
                LogUtils.v(tag, "回答问题请求Json = " + params[1]);

                String responseJson = NetworkClient.sendRequest(context, requestJson.toString());

                LogUtils.v(tag, "回答问题返回Json = "+ responseJson);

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
            // The fallback text goes under message, the key the server text already uses in the
            // other branch, so handlers read one key in both cases.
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
