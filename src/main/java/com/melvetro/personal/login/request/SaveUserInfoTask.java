/*
 * Submits the profile filled in during registration as a modifyUserInfoV2 request on a background
 * thread, then reports the result to a Handler. sendRequest maps fourteen positional strings onto
 * the message fields. showResult turns the parsed reply into a Message whose what is the server
 * status and whose obj holds resultDec and, on status 0, userExp. Offline or failed requests yield
 * a null map and status 1 with the no-network text.
 */
package com.melvetro.personal.login.request;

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

/**
 * 注册时提交用户信息的请求, what: 服务器返回的stats;1代表网络关闭或请求异常;
 */
public class SaveUserInfoTask extends AsyncTask<String, Void, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public SaveUserInfoTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> retMap) {
        showResult(retMap);
    }

    /**
     * 发送请求
     */
    protected HashMap<String, Object> sendRequest(String... params) {
    	HashMap<String, Object> retMap = null;
        try {
            if (!Tools.isNetworkConnected(context)) {
                return retMap;
            }

            JSONObject requestJson = JsonRequest.create("modifyUserInfoV2");
            JSONObject messageJson = new JSONObject();
            // Positions are fixed: 0 account, 1 name, 2 sex, 3 height, 4 birthday, 5 occupation, 6
            // school, 7 schoolId, 8 schoolYear, 9 grade, 10 profession, 11 comma-joined skills, 12
            // comma-joined interests, 13 email. Fewer than fourteen params throws, and the method
            // then returns null.
            messageJson.put("account", params[0]);
            messageJson.put("name", params[1]);
            messageJson.put("sex", params[2]);
            messageJson.put("myHeight", params[3]);
            messageJson.put("birthday", params[4]);

            messageJson.put("occupation", params[5]);
            messageJson.put("school", params[6]);
            messageJson.put("schoolId", params[7]);
            messageJson.put("schoolYear", params[8]);
            messageJson.put("grade", params[9]);
            messageJson.put("profession", params[10]);
            messageJson.put("mySkill",params[11]);
            messageJson.put("myinterest",params[12]);
            messageJson.put("email",params[13]);
            
            requestJson.put("message", messageJson);
            LogUtils.v("YXD8", "注册时填写用户信息请求Json = " + requestJson.toString());
            String returnInfo = NetworkClient.sendRequest(context, requestJson.toString());
            LogUtils.v("YXD8", "注册时填写用户信息返回Json = " + returnInfo);
            // toMapWithExp is given the context, unlike the plain toMap used for password reset,
            // and its map is read for userExp below.
            retMap = new BaseResponse(returnInfo).toMapWithExp(context);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Runs on every exit, including the early offline return, so each call logs either a
            // status or the null marker.
            LogUtils.e("YXD", "服务器返回状态码 = "
                    + (retMap != null ? retMap.get("stats") : "响应为:null"));
        }
        return retMap;
    }

    /**
     * 把请求结果发送给Handler
     */
    protected void showResult(HashMap<String, Object> retMap) {
        int stats = 1;
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        if (retMap == null) {
            resultMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            // Status 0 is the only case that copies userExp. Other statuses pass just the message.
            stats = (Integer) retMap.get("stats");
            resultMap.put("resultDec", retMap.get("message"));
            if (stats == 0) {
                resultMap.put("userExp", retMap.get("userExp"));
            }
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = resultMap;
        handler.sendMessage(msg);
    }

}
