/*
 * Asks the server for the type information of one account with an accountTypeV3 request and
 * forwards the result to a Handler. request builds the call from a token and an account, then
 * parses the reply with ContactListParser into a map, or returns null when offline or on any
 * exception. sendResult copies only selected keys into a new map: "resultDec" always, and
 * "contactList" and "count" only when stats is 0. It then posts that map as obj with stats, or 1,
 * as what.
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
import com.melvetro.personal.wechat.response.ContactListParser;

import java.util.HashMap;

import org.json.JSONObject;

public class FetchContactTypeTask extends AsyncTask<String, Void, HashMap<String, Object>> {

    /**
     * Used for the connectivity check, the network call and the fallback string.
     */
    private Context context;
    /**
     * Gets exactly one Message from sendResult each time a run completes normally.
     */
    private Handler handler;

    public FetchContactTypeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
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
    protected HashMap<String, Object> doInBackground(String... params) {
        return request(params);
    }

    /**
     * Expects params[0] to be the token and params[1] the account to look up. A missing index
     * throws, is caught, and yields null.
     */
    protected HashMap<String, Object> request(String... params) {
        HashMap<String, Object> data = null;
        try {
            if (Tools.isNetworkConnected(this.context)) {
                JsonRequest jsonRequest = JsonRequest.create("accountTypeV3");
                jsonRequest.put("token", params[0]);

                JSONObject message = new JSONObject();
                message.put("account", params[1]);
                jsonRequest.put("message", message);

                LogUtils.i("wk", "获取联系人类型信息请求Json = " + message.toString());
                String requestData = NetworkClient.sendRequest(this.context, jsonRequest.toString());
                LogUtils.i("wk", "获取联系人类型信息返回Json = " + requestData);

                ContactListParser response = new ContactListParser(requestData);
                data = response.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String error = e.getMessage() == null ? "请求异常" : e.getMessage();
            LogUtils.e("wk", error, null);
        } finally {
            // Executed whether the request succeeded, threw or was skipped; data is null in the
            // last two cases.
            LogUtils.e("wk", "服务器返回状态码 = " + (data != null ? data.get("stats") : "响应为:null"));
        }

        return data;
    }

    protected void sendResult(HashMap<String, Object> data) {
        HashMap<String, Object> result = new HashMap<String, Object>();

        int what;
        // The null case reports what 1 with the network-inactive text. The receiver cannot tell
        // offline from a failed request.
        if (data == null) {
            what = 1;
            result.put("resultDec", this.context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer) data.get("stats");
            result.put("resultDec", data.get("message"));
            // The list and count are copied only on status 0. For any other status, the receiver
            // gets just the server message under "resultDec".
            if (what == 0) {
                result.put("contactList", data.get("contactList"));
                result.put("count", data.get("count"));
            }
        }
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
