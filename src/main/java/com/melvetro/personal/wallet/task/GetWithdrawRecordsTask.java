/*
 * Loads a page of withdrawal records in the background and reports the outcome to a Handler.
 * doInBackground hands the caller's strings to request, which sends a getMywalletGetMoneyV4 call
 * and parses the reply through WithdrawListResult into a map. onPostExecute passes that map, or
 * null on any failure, to deliverResult. deliverResult then posts a Message whose what is the
 * status and whose obj is a new result map.
 */
package com.melvetro.personal.wallet.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.withdraw.WithdrawListResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Raw AsyncTask, so parameters and results are plain Object and are cast in doInBackground and
 * onPostExecute.
 */
public class GetWithdrawRecordsTask extends AsyncTask {
    private Handler handler;
    private Context context;

    public GetWithdrawRecordsTask(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * Expects args as token, openid, startNum, endNum. Returns null when offline or when building,
     * sending or parsing throws.
     */
    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> request(String... args) {
        String json = "";
        HashMap<String, Object> response = null;

        try {
            if (!Tools.isNetworkConnected(context)) {
                return null;
            }

            JsonRequest request = JsonRequest.create("getMywalletGetMoneyV4"); // function
            request.put("token", args[0]); // token

            JSONObject message = new JSONObject();
            message.put("openid",args[1]); //open_id
            message.put("startNum",args[2]); //첫적색데이터를 얻을 위치
            message.put("endNum",args[3]); //마지막  색데이터를 얻을 위치
            request.put("message", message);

            LogUtils.v("wll", "获取V4版提现记录请求Json = " + message.toString());
            json = NetworkClient.sendRequest(context, request.toString());
            LogUtils.v("wll", "获取V4版提现记录返回Json = " + json);

            WithdrawListResult r = new WithdrawListResult(json);

            response = r.toMap();
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("wll", (e.getMessage() == null ? "请求异常" : e
                    .getMessage()), null);
            return null;
        } finally {
            LogUtils.e("wll", "服务器返回状态码 = "
                    + ((response != null) ? response.get("stats") : "响应为:null"));
        }
    }


    /**
     * Builds a new map rather than reusing r, so only resultDec reaches the handler, plus
     * processList and count on status 0.
     */
    protected void deliverResult(HashMap<String, Object> r) {
        super.onPostExecute(r);
        int what = 0;
        HashMap<String, Object> result = new HashMap<String, Object>();

        if (null == r) {
            what = 1;
            result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The stats entry must be an Integer, since unboxing a missing or other-typed entry
            // throws.
            what = (Integer) r.get("stats");
            result.put("resultDec", r.get("message"));
            if(what==0){
                result.put("processList", r.get("processList"));
                result.put("count", r.get("count"));
            }
        }

        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * The cast works only when execute received a String[] itself, e.g. execute(new
     * String[]{token, openid, "0", "10"}). Loose String arguments would be packed into an Object[]
     * and fail the cast.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return request((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((HashMap<String, Object>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
