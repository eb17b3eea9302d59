/*
 * Asks the server to create a recommendation-letter or deposit order for the user and passes the
 * reply to a Handler. execute must receive a String[] of token and openId, which fetchData sends
 * as a getOuttradenoRecommendationV6 request through NetworkClient. The reply is parsed into a map
 * with OuttradeResponse. deliverResult, called from onPostExecute, posts that map as Message.obj
 * with the server status as Message.what, or posts what 1 with a network message when no map
 * exists.
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.response.OuttradeResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 创建推荐信/保证金订单
 */
public class OuttradeRecommendTask extends AsyncTask{
    private Context context;
    private Handler handler;
    
    public OuttradeRecommendTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast succeeds only if execute was given a String[] as the whole argument array.
        return fetchData((String[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String, Object>) result);
    }

    /**
     * 创建推荐信/保证金订单-NET
     */
    protected HashMap<String, Object> fetchData(String... params) {
        // Remains null if the device is offline or building, sending or parsing throws; the catch
        // swallows the exception so onPostExecute still runs.
        HashMap<String, Object> result = null;
        try {
            if(Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("getOuttradenoRecommendationV6");
                request.put("token", params[0]);
                JSONObject message = new JSONObject();
                // Only openId goes under "message"; the token sits at the top level of the
                // request.
                message.put("openId", params[1]);
                request.put("message", message);
                LogUtils.v("DEV13", "创建推荐信/保证金订单请求Json = "+message.toString());

                String json = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("DEV13", "创建推荐信/保证金订单返回Json = "+json);

                OuttradeResponse response = new OuttradeResponse(json);
                result = response.toMap();

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("DEV4", e.getMessage()==null?"请求异常":e.getMessage(), null);
        } finally {
            // The finally log runs whether or not the request succeeded, so each call leaves a
            // status line in the log.
            LogUtils.e("DEV4", "服务器返回状态码 = "+(result!=null?result.get("stats"):"响应为:null"));
        }

        return result;
    }

    /**
     * 创建推荐信/保证金订单-UI
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int what = 0;
        // A missing response becomes what 1 with the network-not-active text under "message", the
        // key the success map also uses for its text.
        if(result==null) {
            what = 1;
            result = new HashMap<String, Object>();
            result.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The status is unboxed from the parsed map; a map without "stats" would throw here on
            // the UI thread.
            what = (Integer) result.get("stats");
        }

        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = result;
        handler.sendMessage(message);
    }
}
