/*
 * Searches for contacts by phone number within a start and end range with a searchFriend request,
 * and posts the outcome to a Handler. request starts from an empty map rather than null. It
 * returns that empty map when offline or when an exception is thrown before parsing, and otherwise
 * the map from UserInfoListParser.parseUserInfoList. sendResult treats both null and empty as
 * failure (what 1). Otherwise it posts the stats code, plus "peopleList" and "count" when stats is
 * 0.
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
import com.melvetro.personal.wechat.response.UserInfoListParser;

import java.util.HashMap;

import org.json.JSONObject;

public class SearchFriendTask extends AsyncTask<String, Void, HashMap<String, Object>> {

    /**
     * Used for the connectivity check, the network call and the fallback text.
     */
    private Context context;
    /**
     * Gets one Message from sendResult after each normal completion.
     */
    private Handler handler;

    public SearchFriendTask(Context context, Handler handler) {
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

    protected HashMap<String, Object> request(String... params) {
        // Starts as an empty map, not null, so the offline and exception paths return an empty
        // map. sendResult tests isEmpty to catch those cases.
        HashMap<String, Object> data = new HashMap<String, Object>();
        try {
            if (Tools.isNetworkConnected(context)) {
                // The same phone value goes into the request and into parseUserInfoList, so the
                // parser receives the number that was searched for.
                String parentTel  = params[1];

                JsonRequest jsonRequest = JsonRequest.create("searchFriend");
                jsonRequest.put("token", params[0]);

                JSONObject message = new JSONObject();
                message.put("phone", parentTel);
                // Expects five params: token, phone, start number, end number and account. A
                // missing one throws here, is caught, and leaves data empty.
                message.put("startNum", params[2]);
                message.put("endNum", params[3]);
                message.put("account", params[4]);
                jsonRequest.put("message", message);

                LogUtils.i("wk", "通过条件查找获取联系人请求Json = " + message.toString());
                String requestData = NetworkClient.sendRequest(this.context, jsonRequest.toString());
                LogUtils.i("wk", "通过条件查找获取联系人返回Json = " + requestData);

                UserInfoListParser response = new UserInfoListParser(requestData);
                data = response.parseUserInfoList(parentTel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String error = e.getMessage() == null ? "请求异常" : e.getMessage();
            LogUtils.e("wk", error, null);
        } finally {
            // On the empty-map path, get("stats") yields null, so the log prints null rather than
            // the null marker text.
            LogUtils.e("wk", "服务器返回状态码 = " + (data != null ? data.get("stats") : "响应为:null"));
        }

        return data;
    }

    protected void sendResult(HashMap<String, Object> data) {
        HashMap<String, Object> result = new HashMap<String, Object>();

        int what;
        // 无网络或请求异常时返回的是空 map
        if (data == null || data.isEmpty()) {
            what = 1;
            result.put("resultDec", this.context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer) data.get("stats");
            result.put("resultDec", data.get("message"));
            // Only status 0 carries the list and count. For example, status 0 with two matches
            // forwards peopleList and count, while any other status forwards just "resultDec".
            if (what == 0) {
                result.put("peopleList", data.get("peopleList"));
                result.put("count", data.get("count"));
            }
        }
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
