/*
 * Loads the member list of one chat group from the server with a getImGroupMembersV8 request and
 * reports it to a Handler. The group id sent is the given id with "group--" in front of it. The
 * reply goes to GroupMemberParser together with the stored mode and context. After a normal
 * finish, the parser's map, or a fallback map, is posted with its stats as what. A cancelled task
 * instead posts an empty message with what 2 through notifyDone.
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
import com.melvetro.personal.wechat.response.GroupMemberParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *  获取蜜蜂服务器群组成员列表
 * */
public class FetchGroupMembersTask extends AsyncTask<String, Void, HashMap<String, Object>> {

    private Context context;
    private Handler handler;
    /**
     * Forwarded unchanged to GroupMemberParser; not read anywhere else in this class.
     */
    private int mode;

    public FetchGroupMembersTask(Context context, Handler handler, int mode) {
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
        // Called by AsyncTask in place of onPostExecute after cancel, so cancelled runs skip
        // sendResult entirely.
        notifyDone(result);
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return request(params);
    }


    /**
     * Expects params[0] as the token and params[1] as the bare group id. A missing value throws,
     * is caught, and the method returns null.
     */
    protected HashMap<String, Object> request(String... params) {
        HashMap<String, Object> data = null;
        try {
            if (Tools.isNetworkConnected(this.context)) {
                JsonRequest jsonRequest = JsonRequest.create("getImGroupMembersV8");
                jsonRequest.put("token", params[0]);

                JSONObject message = new JSONObject();
                // The prefix is added here, so callers must pass the id without it. For example,
                // params[1] "123" is sent as "group--123".
                message.put("groupid", "group--" + params[1]);
                jsonRequest.put("message", message);

                LogUtils.v("YXD14", "获取蜜蜂服务器群组成员列表列表请求Json = " + message.toString());
                String requestData = NetworkClient.sendRequest(this.context, jsonRequest.toString());
                LogUtils.v("YXD14", "获取蜜蜂服务器群组成员列表返回Json = " + requestData);

                GroupMemberParser response = new GroupMemberParser(requestData, this.mode, this.context);
                data = response.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String error = e.getMessage() == null ? "请求异常" : e.getMessage();
            LogUtils.e("wk", error, null);
        } finally {
            // Always logs the outcome, including the null marker when no map was produced.
            LogUtils.e("wk", "服务器返回状态码 = " + (data != null ? data.get("stats") : "响应为:null"));
        }

        return data;
    }

    protected void notifyDone(HashMap<String, Object> result) {
        // Ignores the result argument and sends only the what code 2, with no obj.
        this.handler.sendEmptyMessage(2);
    }

    protected void sendResult(HashMap<String, Object> result) {
        int what;
        // A null result comes from no network or a caught exception. It is replaced by a new map
        // whose "message" key holds the network-inactive text, and what is set to 1.
        if (result == null) {
            what = 1;
            result = new HashMap<String, Object>();
            result.put("message", this.context.getString(R.string.toast_net_is_not_active));
        } else {
            // The parser's map must carry an Integer "stats", which becomes message.what. The map
            // itself is forwarded as obj without copying.
            what = (Integer) result.get("stats");
        }

        Message message = this.handler.obtainMessage();
        message.what = what;
        message.obj = result;
        this.handler.sendMessage(message);
    }

}
