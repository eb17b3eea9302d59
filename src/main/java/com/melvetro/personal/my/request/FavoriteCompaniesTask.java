/*
 * Loads a page of the user's favourite companies in the background and reports it to a Handler.
 * execute must receive a String[] of token, openId, startNum and endNum. fetchData sends a
 * getCompanyFavV3 request through NetworkClient and parses the reply with MyCompanyListResponse
 * into a map. deliverResult does not forward that map: it copies only the status text and, on
 * success, the list and count into a new map that becomes Message.obj.
 */
package com.melvetro.personal.my.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.my.response.MyCompanyListResponse;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class FavoriteCompaniesTask extends AsyncTask{
    private Context context;
    private Handler handler;
    
    public FavoriteCompaniesTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Works only when the argument array is a String[]; separate strings given to execute
        // would reach here as an Object[].
        return fetchData((String[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String, Object>) result);
    }

    /**
     * 获取我的收藏企业-NET
     */
    protected HashMap<String, Object> fetchData(String... params) {
        HashMap<String, Object> result = null;
        try {
            // Without a network, result stays null and no request is sent.
            if(Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("getCompanyFavV3");
                request.put("token", params[0]);
                JSONObject message = new JSONObject();
                message.put("openId", params[1]);
                // startNum and endNum bound the page and are sent as strings.
                message.put("startNum", params[2]);
                message.put("endNum", params[3]);
                request.put("message", message);
                LogUtils.v("Fav", "获取我的收藏企业请求Json = "+message.toString());

                String json = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("Fav", "获取我的收藏企业返回Json = "+json);

                MyCompanyListResponse response = new MyCompanyListResponse(json);
                result = response.toMap();

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Fav", e.getMessage()==null?"请求异常":e.getMessage(), null);
        } finally {
            LogUtils.e("Fav", "服务器返回状态码 = "+(result!=null?result.get("stats"):"响应为:null"));
        }

        return result;
    }

    /**
     * 获取我的收藏企业-UI
     */
    protected void deliverResult(HashMap<String, Object> result) {
        int what = 0;
        // A fresh map holds only the keys the handler reads, so fields outside the message, list
        // and count never reach the UI.
        HashMap<String, Object> data = new HashMap<String, Object>();
        if(result==null) {
            what = 1;
            // With no response, what is 1 and the map holds only the network-not-active text.
            data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer) result.get("stats");
            data.put("resultDec", result.get("message"));
            // myCompanyList and count are copied only when the status is 0; any other status
            // passes on just the text, so the handler must check what before reading the list.
            if(what==0) {
                data.put("myCompanyList", result.get("myCompanyList"));
                data.put("count", result.get("count"));
            }
        }

        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = data;
        handler.sendMessage(message);
    }
}
