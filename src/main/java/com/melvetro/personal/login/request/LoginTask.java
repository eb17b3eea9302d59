/*
 * Runs a login request off the main thread and hands the outcome to a Handler. request checks
 * connectivity, builds the login JSON, sends it through NetworkClient and parses the reply into a
 * map with LoginResult, which also gets the FinalDb. onPostExecute then passes that map to
 * deliverResult on the main thread. deliverResult packs the status, a description and, on success,
 * the token and user info into a Message. The map key "stats" carries the status from request to
 * deliverResult.
 */
package com.melvetro.personal.login.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.login.result.LoginResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.Arrays;
import java.util.HashMap;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

/**
 * 登录Task
 */
public class LoginTask extends AsyncTask {

    /**
     * Used for the connectivity check, the network send and the fallback string resource.
     */
    private Context context;
    private Handler handler;
    /**
     * Only passed on to LoginResult when the reply is parsed.
     */
    private FinalDb db;

    public LoginTask(Context context, Handler handler, FinalDb db) {
        this.context = context;
        this.handler = handler;
        this.db = db;
    }

    /**
     * @param params account, password,
     */
    protected HashMap<String, Object> request(String... params) {
        // Stays null when there is no connection and on any exception, including fewer than two
        // params. The assignment is the last step in the try, so a thrown exception never leaves a
        // partial map.
        HashMap<String, Object> resultMap = null;
        try {
            if (!Tools.isNetworkConnected(context)) {
                return null;
            }
            JSONObject itemJson = JsonRequest.create("login");
            JSONObject messageJson = new JSONObject();
            messageJson.put("account", params[0]);
            messageJson.put("userType", "1");
            itemJson.put("message", messageJson);
            // log the request before the password is set, so it never reaches the log
            messageJson.put("password", "***");
            LogUtils.v("DEV", "登录请求Json = " + itemJson.toString());
            // messageJson is the same object already nested in itemJson, so this overwrite changes
            // the body sent on the next line.
            messageJson.put("password", params[1]);
            String resultJson = NetworkClient.sendRequest(context, itemJson.toString());
            LogUtils.v("DEV", "登录返回Json = " + resultJson);
            BaseResponse response = new LoginResult(resultJson, db);
            resultMap = response.toMap();
        } catch (Exception e) {
            e.printStackTrace();
            String tipInfo = e.getMessage() == null ? "请求异常" : e.getMessage();
            LogUtils.e("DEV", tipInfo, null);
        } finally {
            LogUtils.e("DEV",
                    "服务器返回状态码 = " + (resultMap == null ? "响应为:null" : resultMap.get("stats")));
        }

        return resultMap;
    }

    protected void deliverResult(HashMap<String, Object> resultMap) {
        HashMap<String, Object> messageMap = new HashMap<String, Object>();
        int status;
        // A null result, whether from no connection or a caught exception, is reported as status 1
        // with the network-not-active text.
        if (resultMap == null) {
            status = 1;
            messageMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            status = (Integer) resultMap.get("stats");
            messageMap.put("resultDec", resultMap.get("message"));
            // Token and user info are forwarded only on status 0; LoginResult puts them in the map
            // only in that case too.
            if (status == 0) {
                messageMap.put("token", resultMap.get("token"));
                messageMap.put("userInfo", resultMap.get("userInfo"));
            }
        }
        // what carries the status, so receivers branch on 0 for success. obj is always a fresh map
        // with at least "resultDec".
        Message message = handler.obtainMessage();
        message.what = status;
        message.obj = messageMap;
        handler.sendMessage(message);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Copies the Object varargs into a String[] for request. Each element must be a String, or
        // copyOf throws ArrayStoreException here, outside request's try.
        return request(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String, Object>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
