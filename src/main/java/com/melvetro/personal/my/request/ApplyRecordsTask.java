/*
 * Loads one page of the user's part-time job applications in the background and posts the parsed
 * list to a Handler. The caller runs execute with a String[] of token, openId, isagree, startNum
 * and endNum. fetchData sends a getApplyRecordsV8 request through NetworkClient and converts the
 * reply with MyJobListResponse into a map. onPostExecute passes that map to deliverResult on the
 * UI thread, where the server status becomes Message.what and the map becomes Message.obj.
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.MyJobListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class ApplyRecordsTask extends AsyncTask{
    private Context context;
    private Handler handler;
    
    public ApplyRecordsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Needs a String[] as the argument array itself; loose strings passed to execute would
        // arrive as Object[] and fail this cast.
        return fetchData((String[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String, Object>) result);
    }

    /**
     * 获取我的兼职V8-NET
     */
    protected HashMap<String, Object> fetchData(String... params) {
        // Null here means no network or a failure anywhere in building, sending or parsing.
        HashMap<String, Object> result = null;
        try {
            if(Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("getApplyRecordsV8");
                // The token goes at the request top level, while the other four values nest under
                // "message"; startNum and endNum are sent as strings, not numbers.
                request.put("token", params[0]);
                JSONObject message = new JSONObject();
                message.put("openId", params[1]);
                message.put("isagree", params[2]);
                message.put("startNum", params[3]);
                message.put("endNum", params[4]);
                request.put("message", message);
                LogUtils.v("DEV28", "获取我的兼职V8版请求Json = "+message.toString());

                String json = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("DEV28", "获取我的兼职V8版返回Json = "+json);

                MyJobListResponse response = new MyJobListResponse(json);
                result = response.toMap();

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("DEV28", e.getMessage()==null?"请求异常":e.getMessage(), null);
        } finally {
            // The finally clause logs on success and failure alike; when result is null it logs a
            // fixed note instead of a status.
            LogUtils.e("DEV28", "服务器返回状态码 = "+(result!=null?result.get("stats"):"响应为:null"));
        }

        return result;
    }

    /**
     * 获取我的兼职V8-UI
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int what = 0;
        // With no map, what is set to 1 and a map carrying the network-not-active text is built,
        // so the handler always receives a non-null obj.
        if(result==null) {
            what = 1;
            result = new HashMap<String, Object>();
            result.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The server status is passed through as what unchanged, so the handler's switch must
            // cover whatever codes MyJobListResponse reports.
            what = (Integer) result.get("stats");
        }

        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = result;
        handler.sendMessage(message);
    }
}
