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
import com.melvetro.personal.wechat.response.PeopleListParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取可能认识的人: params token, phone, startNum, endNum. Answers the handler with what 0
 * ("peopleList", "count") or what 1 ("resultDec").
 */
public class RequestTask extends AsyncTask<String, Void, HashMap<String, Object>> {

    private Context context;
    private Handler handler;

    public RequestTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest jsonRequest = JsonRequest.create("getMayKnowPeople");
                jsonRequest.put("token", params[0]);

                JSONObject message = new JSONObject();
                message.put("phone", params[1]);
                message.put("startNum", params[2]);
                message.put("endNum", params[3]);
                jsonRequest.put("message", message);

                LogUtils.i("wk", "可能认识的人请求Json = " + message.toString());
                String requestData = NetworkClient.sendRequest(this.context, jsonRequest.toString());
                LogUtils.i("wk", "可能认识的人返回Json = " + requestData);

                data = new PeopleListParser(requestData).parseUserInfoList(params[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> data) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        int what;
        // 无网络或请求异常时返回的是空 map
        if (data == null || data.isEmpty()) {
            what = 1;
            result.put("resultDec", this.context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer) data.get("stats");
            result.put("resultDec", data.get("message"));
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
