/*
 * Submits a full resume edit, including its list of experience entries, and reports the server's
 * reply to a Handler. requestData runs on the AsyncTask worker thread. It builds an
 * editResumeListV11 request with the token at the top level and the fields under message, sends
 * it, and turns the reply into a map through BaseResponse. deliverResult runs on the main thread
 * and posts that map as a Message whose what is the stats value. When requestData returned null,
 * it posts what 1 with a fallback message instead.
 */
package com.melvetro.personal.personalcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melvetro.personal.R;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditResumeTask extends AsyncTask<String, Void, HashMap<String, Object>> {
    private Context context;
    private Handler handler;

    public EditResumeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> map) {
        deliverResult(map);
    }

    /**
     * Expects 23 params: the token at 0, resume fields at 1 to 19, the experience array as JSON
     * text at 20, then rId and isshow at 21 and 22; a shorter array throws inside the try and
     * yields null.
     */
    protected HashMap<String, Object> requestData(String... params) {
        HashMap<String, Object> map = null;
        try {
            if (!Tools.isNetworkConnected(context)) return null;

            JsonRequest jsonRequest = JsonRequest.create("editResumeListV11");
            jsonRequest.put("token", params[0]);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openId", params[1]);
            jsonObject.put("phone", params[2]);
            jsonObject.put("title", params[3]);
            jsonObject.put("worktype", params[4]);
            jsonObject.put("city", params[5]);
            jsonObject.put("county", params[6]);
            jsonObject.put("locationx", params[7]);
            jsonObject.put("locationy", params[8]);
            jsonObject.put("sumarisetime", params[9]);
            jsonObject.put("jobyear", params[10]);
            jsonObject.put("gototime", params[11]);
            jsonObject.put("expectsalary", params[12]);
            jsonObject.put("expectprice", params[13]);
            jsonObject.put("portrait", params[14]);
            jsonObject.put("evalute", params[15]);
            jsonObject.put("myinterest", params[16]);
            jsonObject.put("worktime", params[17]);
            jsonObject.put("worktimeStarttime", params[18]);
            jsonObject.put("worktimeEndtime", params[19]);

            // An empty or null string becomes an empty array, while text such as [{"note":"a"}] is
            // parsed into a one-element array; malformed text raises a JSONException, so nothing
            // is sent and null is returned.
            String resumeExp = params[20];
            jsonObject.put("resumeExp", TextUtils.isEmpty(resumeExp) ? (new JSONArray()) : (new JSONArray(resumeExp)));

            jsonObject.put("rId", params[21]);
            jsonObject.put("isshow", params[22]);

            jsonRequest.put("message", jsonObject);
            // 只输出message部分，不把token写进日志
            LogUtils.v("YXD29", "修改简历请求Json = " + jsonObject.toString());

            String json = NetworkClient.sendRequest(context, jsonRequest.toString());
            LogUtils.v("YXD29", "修改简历返回Json = " + json);

            BaseResponse response = new BaseResponse(json);
            map = response.toMap();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD29", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD29", "服务器返回状态码 = " + ((map != null) ? map.get("stats") : "响应为:null"));
        }
        return map;
    }

    /**
     * stats starts at 1, so a null map, whether from no network or any caught exception, is
     * reported with what 1 and the string toast_net_is_not_active under message.
     */
    protected void deliverResult(HashMap<String, Object> map) {
        int stats = 1;

        if (map == null) {
            map = new HashMap<String, Object>();
            map.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            stats = (Integer) map.get("stats");
        }

        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = map;
        handler.sendMessage(msg);
    }
}
