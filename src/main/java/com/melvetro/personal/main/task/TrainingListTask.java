/*
 * Requests one page of the training list, optionally filtered by a search string, with
 * "getTrainingListV11", and reports the result to a Handler. doInBackground runs loadTrainingList
 * on a background thread, which sends the JSON and parses the reply with TrainListResult.
 * onPostExecute hands the map to deliverResult on the main thread. deliverResult posts it as the
 * Message obj, with the server status as what.
 */
package com.melvetro.personal.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.parser.TrainListResult;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class TrainingListTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private Context context;
    private Handler handler;

    public TrainingListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return loadTrainingList(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    /**
     * Expects params as 0 token, 1 startNum, 2 pageSize, 3 openId, 4 search, all sent as strings.
     * For example, startNum "20" with pageSize "10" requests the page after the first two. Returns
     * null when offline, when fewer than five strings are given, or on any caught exception.
     */
    protected HashMap<String, Object> loadTrainingList(String... params) {
        HashMap<String, Object> retHash = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JsonRequest request = JsonRequest.create("getTrainingListV11");
                request.put("token", params[0]); // token
                JSONObject msg = new JSONObject();
                msg.put("startNum", params[1]);
                msg.put("pageSize", params[2]);
                msg.put("openId", params[3]);
                msg.put("search", params[4]);
                request.put("message", msg);
                LogUtils.v("YXD29", "获取培训请求Json = " + msg.toString());
                String ret = NetworkClient.sendRequest(context, request.toString());
                LogUtils.v("YXD29", "获取培训返回Json = " + ret);
                retHash = new TrainListResult(ret).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD29", (e.getMessage() == null) ? "请求异常" : e.getMessage(), null);
            retHash = null;
        } finally {
            // Logs either the "stats" value or the null marker, whichever way the try ended.
            LogUtils.e("YXD29", "服务器返回状态码 = " + (retHash == null ? "响应为:null" : retHash.get("stats")));
        }

        return retHash;
    }

    protected void deliverResult(HashMap<String, Object> result) {
        int stats;
        // A null result becomes a new map with only the network-not-active "message" and status 1,
        // so the receiver always gets a non-null obj.
        if (result == null) {
            result = new HashMap<String, Object>();
            stats = 1;
            result.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The map from TrainListResult must hold an Integer "stats", otherwise this cast
            // throws on the main thread.
            stats = (Integer) result.get("stats");
        }
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }


}
