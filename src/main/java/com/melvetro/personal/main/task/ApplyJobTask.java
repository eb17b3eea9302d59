/*
 * Sends a job application for one company and reports the result to a Handler. doInBackground
 * forwards the execute arguments, token then openId then companyId, to sendRequest, which returns
 * the parsed reply as a map or null when offline or on any exception. onPostExecute passes that to
 * deliverResult on the main thread, which sends a Message with the reply's stats, or 1, in what
 * and a new map as obj.
 */
package com.melvetro.personal.main.task;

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

public class ApplyJobTask extends AsyncTask {

    private Context     context;
    private Handler     handler;

    public ApplyJobTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**参数:token, openId, companyId
     返回：
     stats:服务器状态码
     message:说明
     **/
    protected HashMap<String,Object> sendRequest(String... params) {
        // Null here is the single failure signal; it survives when the device is offline or when
        // anything inside the try throws.
        HashMap<String,Object> responseMap = null;
        try {
            JSONObject requestJson;
            if 	(Tools.isNetworkConnected(context)) {
                requestJson = JsonRequest.create("addApplyJob");
                requestJson.put("token", params[0]);
                JSONObject message = new JSONObject();
                // params needs at least three strings; a shorter array throws inside the try and
                // the method returns null.
                message.put("openId", params[1]);
                message.put("companyId", params[2]);
                // The version travels as a fixed "V11" inside the message body, while the action
                // name "addApplyJob" carries no version.
                message.put("version", "V11");
                requestJson.put("message", message);

                LogUtils.v("YXD", "申请该职位请求Json = " + message.toString());

                String responseJson = NetworkClient.sendRequest(context, requestJson.toString());

                LogUtils.v("YXD", "申请该职位返回Json = "+ responseJson);

                BaseResponse response = new BaseResponse(responseJson);

                responseMap = response.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD", "服务器返回状态码 = "
                    + (responseMap != null ? responseMap.get("stats") : "响应为:null"));

        }
        return responseMap;
    }

    protected void deliverResult(HashMap<String,Object> responseMap) {
        Message message = null;
        // A new map is handed to the handler instead of the reply, so the handler sees resultDec
        // and none of the other reply fields.
        HashMap<String,Object> map = new HashMap<String,Object>();
        int what;
        if(responseMap == null) {
            what = 1;
            map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            what = (Integer)responseMap.get("stats");
            // Copies the server text; a reply without a message entry leaves resultDec null.
            map.put("resultDec", responseMap.get("message"));
        }

        message = handler.obtainMessage();
        message.what = what;
        message.obj = map;
        handler.sendMessage(message);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String,Object>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
