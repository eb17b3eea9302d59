/*
 * Fetches red-dot notification counts (dynamicPromptV3) for an openId in the background and
 * delivers them to a Handler. doInBackground calls requestRedDotCount, which checks connectivity,
 * sends the token and openId, and parses the reply with ManagerNoticeResult. onPostExecute passes
 * the map, or null on any failure, to deliverResult. deliverResult moves the status out of the map
 * into message.what and sends the rest of the map as message.obj.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.ManagerNoticeResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取红点通知数量接口(dynamicPromptV3)
 */
public class RedDotCountTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private Context context;

    private Handler handler;

    /**
     * 获取红点通知数量接口(V3)
     */
    public RedDotCountTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 请求网络数据
     * 
     * @param params
     *            0 登录token,1 openId
     */
    protected HashMap<String, Object> requestRedDotCount(String... params) {
        // Remains null on every failure path, which the finally log and deliverResult both rely
        // on.
        HashMap<String, Object> result = null;
        try {
            // With no connection the method returns null without sending anything; the result is
            // reported as code 1.
            if (!Tools.isNetworkConnected(context))
                return null;
            // 封装消息
            JSONObject json = JsonRequest.create("dynamicPromptV3");
            // params[0] is the token and params[1] the openId. A missing openId throws an index
            // exception, which becomes a null result.
            json.put("token", params[0]);
            JSONObject messageJson = new JSONObject();
            messageJson.put("openId", params[1]);
            json.put("message", messageJson);
            LogUtils.v("YXD12", "获取红点通知数量请求Json = " + messageJson.toString());
            // 发送请求
            String results = NetworkClient.sendRequest(context, json.toString());
            LogUtils.v("YXD12", "获取红点通知数量返回Json = " + results);
            // 解析消息
            result = new ManagerNoticeResult(results).toMap();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Executes after every return or caught exception, logging stats or the null marker.
            LogUtils.e("YXD", "服务器返回状态码 = "
                    + (result != null ? result.get("stats") : "响应为:null") + "");
        }
        return null;
    }

    /**
     * 请求回调数据处理
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int resultCode;
        // On failure the text goes under "resultDec", while a parsed map keeps whatever keys
        // ManagerNoticeResult produced.
        if (result == null) {// 没网络
            resultCode = 1;
            result = new HashMap<String, Object>();
            result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else { // 请求得到数据
            // remove both reads the code and drops "stats", so obj holds only the remaining parsed
            // entries. For example, a map with stats 0 and a count arrives with just the count.
            resultCode = (Integer) result.remove("stats");
        }
        // 把结果返回给Handler
        Message message = handler.obtainMessage();
        // The code is available only through what, because it has been removed from obj.
        message.what = resultCode;
        message.obj = result;
        handler.sendMessage(message);
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return requestRedDotCount(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
