/*
 * Asks the server on a background thread to claim a partner auction task and reports the outcome
 * to a Handler. doInBackground forwards its String arguments to requestClaimTask, which sends an
 * addPartnerAuctionTaskV8 request and parses the reply with BaseResponse. onPostExecute passes the
 * resulting map to sendResult, which posts a Message with the status as what and a map holding
 * resultDec as obj. A null map becomes status 1 with the network-unavailable text.
 */
package com.melvetro.personal.hhr.task;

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

public class ClaimPartnerTask extends AsyncTask
{
    private Context context;
    private Handler handler;
    
    public ClaimPartnerTask(Context context, Handler handler)
    {
        super();
        this.context = context;
        this.handler = handler;
    }
    
    /**
     * Params must come in the order token, openId, auctionId, taskId, parttimeId, money. The
     * result is null when offline or when any step throws.
     */
    protected HashMap<String, Object> requestClaimTask(String... params)
    {
        HashMap<String, Object> resultMap = null;
        
        try
        {
            if (!Tools.isNetworkConnected(this.context))
            {
                return null;
            }
            JsonRequest jsonRequest = JsonRequest.create("addPartnerAuctionTaskV8");
            jsonRequest.put("token", params[0]);
            JSONObject parmas = new JSONObject();
            parmas.put("openId", params[1]);
            parmas.put("auctionId", params[2]);
            parmas.put("taskId", params[3]);
            parmas.put("parttimeId", params[4]);
            parmas.put("money", params[5]);
            jsonRequest.put("message", parmas);
            
            // the token is left out of the log
            LogUtils.v("wll", "获取V8 领取合伙任务 请求JSON = " + parmas.toString());
            String result = NetworkClient.sendRequest(context, jsonRequest.toString());
            LogUtils.v("wll", "获取V8 领取合伙任务 返回JSON = " + result);
            resultMap = (new BaseResponse(result)).toMap();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.e("wll", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        }
        finally
        {
            LogUtils.e("wll", "服务器返回状态码: " + (resultMap == null ? "响应为:null" : resultMap.get("status")));
        }
        return resultMap;
    }
    
    protected void sendResult(HashMap<String, Object> resultMap)
    {
        super.onPostExecute(resultMap);
        
        int status = 0;
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (resultMap == null)
        {
            // Status 1 stands for both no network and a failed request, since requestClaimTask
            // returns null in both cases.
            status = 1;
            params.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        }
        else
        {
            status = (Integer)resultMap.get("stats");
            // Unlike the list tasks, no payload besides the message is forwarded, whatever the
            // status.
            params.put("resultDec", resultMap.get("message"));
        }
        
        Message msg = handler.obtainMessage();
        msg.what = status;
        msg.obj = params;
        handler.sendMessage(msg);
    }
    
    @Override
    protected Object doInBackground(Object... params)
    {
        // Requires execute to receive a String array so this cast succeeds.
        return this.requestClaimTask((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        this.sendResult((HashMap<String, Object>)result);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
