/*
 * Sends first-payment details to the server on a background thread and reports the parsed reply to
 * a Handler. doInBackground passes its String arguments to request. When the network is connected,
 * request builds an "alipayFirstMoneyV5" JsonRequest from a token and a 20-field message, sends it
 * through NetworkClient and turns the reply into a map with BaseResponse. onPostExecute then hands
 * that map, or null, to sendResult, which posts one Message to the handler.
 */
package com.melvetro.personal.hope.task;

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

public class AlipayFirstPaymentTask extends AsyncTask {

    /**
     * Used for the connectivity check, for sending through NetworkClient and for the fallback
     * message text in sendResult.
     */
    private Context context;
    private Handler handler;

    public AlipayFirstPaymentTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Expects 21 arguments: params[0] is the token and params[1] to params[20] are the message
     * fields in the order put below. A shorter array throws ArrayIndexOutOfBoundsException, which
     * the catch logs, and then null is returned. Null is also returned when there is no
     * connection, so the caller sees both cases the same way.
     */
    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> request(String... params) {
        HashMap<String, Object> result = null;
        try {
            if (Tools.isNetworkConnected(context)) {

                JsonRequest request = JsonRequest.create("alipayFirstMoneyV5");
                request.put("token", params[0]);

                // Each key reads a fixed index, for example "totalfee" always takes params[4] and
                // "useTB" takes params[20], so callers must keep this exact order.
                JSONObject message = new JSONObject()
                        .put("openId", params[1])
                        .put("outtradeno", params[2])
                        .put("subject", params[3])
                        .put("totalfee", params[4])
                        .put("note", params[5])
                        .put("tradestats", params[6])
                        .put("paymenttype", params[7])
                        .put("selleremail", params[8])
                        .put("type", params[9])
                        .put("source", params[10])
                        .put("scmoney", params[11])
                        .put("url", params[12])
                        .put("notifyid", params[13])
                        .put("notifytime", params[14])
                        .put("buyeremail", params[15])
                        .put("buyerid", params[16])
                        .put("exterface", params[17])
                        .put("tradeno", params[18])
                        .put("couponid", params[19])
                        .put("useTB", params[20]);

                request.put("message", message);

                LogUtils.v("YXD10", "同步支付宝首期支付请求Json = " + message.toString());

                String response = NetworkClient.sendRequest(context, request.toString());

                LogUtils.v("YXD10", "同步支付宝首期支付返回Json = " + response);

                BaseResponse bs = new BaseResponse(response);
                result = bs.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Runs on every path. It logs the reply's "stats" when a map was built, or fixed text
            // when result is still null, for example after a failed connectivity check.
            LogUtils.e("YXD4", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
        }
        return result;
    }

    /**
     * Runs on the UI thread through onPostExecute. A null map is replaced by a new map holding
     * only the network-inactive string under "message", and is sent with what = 1. Otherwise what
     * is the reply's "stats", which must be an Integer for the cast and unboxing to succeed.
     */
    @SuppressWarnings("unchecked")
    protected void sendResult(HashMap<String, Object> obj) {

        int code = 1;
        if (obj == null) {
            obj = new HashMap<>();
            obj.put("message", context.getString(R.string.toast_net_is_not_active));
        } else {
            code = (Integer) obj.get("stats");
        }

        // obtainMessage returns a Message already targeted at this handler, so sendMessage queues
        // it on the handler's own thread.
        Message message = handler.obtainMessage();
        message.what = code;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * The cast needs the varargs array itself to be a String[], as with execute(new
     * String[]{...}). An Object[] holding strings would throw ClassCastException here, outside
     * request's catch.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return request((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        sendResult((HashMap<String, Object>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
