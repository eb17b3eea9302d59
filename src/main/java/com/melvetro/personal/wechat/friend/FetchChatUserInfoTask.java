/*
 * Fetches profile data for a list of accounts with a getAccountInfoV9 request and reports the
 * result to a Handler. request runs in the background and hands the raw reply to
 * ContactSaveParser, together with the context and the mode given at construction. After a normal
 * finish, sendResult posts the parser's map itself as msg.obj, with the map's stats as what. If
 * the task was cancelled, onCancelled runs instead and posts only an empty message with what 2.
 */
package com.melvetro.personal.wechat.friend;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.response.ContactSaveParser;

import java.util.HashMap;

import org.json.JSONArray;

public class FetchChatUserInfoTask extends AsyncTask<String, Void, HashMap<String, Object>> {

    /**
     * Log tag used for every log line in this class.
     */
    private final String tag = "YXD27";
    private Context context;
    private Handler handler;
    /**
     * Passed straight through to ContactSaveParser; this class does not read it otherwise.
     */
    private int mode;

    public FetchChatUserInfoTask(Context context, Handler handler, int mode) {
        super();
        this.context = context;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        sendResult(result);
    }

    @Override
    protected void onCancelled(HashMap<String, Object> result) {
        // AsyncTask calls this instead of onPostExecute once cancel has been requested, so a
        // cancelled run never reaches sendResult.
        notifyDone(result);
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return request(params);
    }

    /**
     *  help method : 获取BChat用户信息 JSON 串 请求
     * */
    protected HashMap<String, Object> request(String... params) {
        HashMap<String, Object> result = null;
        try {
            if (Tools.isNetworkConnected(this.context)) {
                JsonRequest jsonRequest = JsonRequest.create("getAccountInfoV9");
                jsonRequest.put("token", params[0]);
                // params[1] must be the text of a JSON array. Any other text makes the JSONArray
                // constructor throw, and the catch below then leaves result null.
                JSONArray message = new JSONArray(params[1]);
                jsonRequest.put("message", message);

                LogUtils.v(this.tag, "获取BChatUserInfos请求Json = " + message.toString());
                String requestData = NetworkClient.sendRequest(this.context, jsonRequest.toString());
                LogUtils.v(this.tag, "获取BChatUserInfos返回Json = " + requestData);

                ContactSaveParser response = new ContactSaveParser(requestData, this.context, this.mode);
                result = response.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String error = e.getMessage() == null ? "请求异常" : e.getMessage();
            LogUtils.e(this.tag, error, null);
        } finally {
            // Logs the stats value, or the null marker when the request was skipped or failed.
            LogUtils.e(this.tag, "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
        }

        return result;
    }

    /**
     *  help method : 任务取消时发送空消息通知 UI
     * */
    protected void notifyDone(HashMap<String, Object> result) {
        // The result argument is ignored. The Handler sees only what 2, with no obj attached.
        this.handler.sendEmptyMessage(2);
    }

    /**
     *  help method : 发送请求结果消息, 通知 UI
     * */
    protected void sendResult(HashMap<String, Object> result) {
        int what;
        // Unlike the friend-edit tasks, the fallback text goes under the key "message", not
        // "resultDec", because the parser's own map is forwarded as it is.
        if (result == null) {
            what = 1;
            result = new HashMap<String, Object>();
            result.put("message", this.context.getString(R.string.toast_net_is_not_active));
        } else {
            // Requires an Integer under "stats" in the parser output; it becomes message.what
            // directly.
            what = (Integer) result.get("stats");
        }

        Message message = this.handler.obtainMessage();
        message.what = what;
        message.obj = result;
        this.handler.sendMessage(message);
    }

}
