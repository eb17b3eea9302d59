/*
 * Pays an instalment from the wallet by sending a token and a six-field message, which includes a
 * payment password, to the server. The reply is passed to a Handler. request builds a
 * "myWalletRepaymentV5" JsonRequest and logs a masked copy of it. It then sends the unmasked
 * request through NetworkClient and parses the reply with BaseResponse. onPostExecute gives the
 * map, or null, to sendResult, which posts one Message.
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

public class WalletRepaymentTask extends AsyncTask {

    private Context context;
    private Handler handler;

    public WalletRepaymentTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Needs seven arguments: token, then "openid", "walletid", "money", "outtradeno", "couponid"
     * and the password at params[6]. No connection or any exception yields null.
     */
    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> request(String... params) {
        HashMap<String, Object> result = null;
        try {
            if (Tools.isNetworkConnected(context)) {

                JsonRequest request = JsonRequest.create("myWalletRepaymentV5");
                request.put("token", params[0]);

                JSONObject message = new JSONObject()
                        .put("openid", params[1])
                        .put("walletid", params[2])
                        .put("money", params[3])
                        .put("outtradeno", params[4])
                        .put("couponid", params[5])
                        .put("password", params[6]);

                request.put("message", message);

                // the payment password is masked before the request is logged
                String loggedRequest = request.toString();
                // Masking is skipped for a null or empty password, because replacing the quoted
                // empty string would also star out every empty value. The replace covers every
                // occurrence of the quoted password text. For example, with password "123456" and
                // money "123456", both are logged as "******". Only the logged copy changes, and
                // the request that is sent is untouched.
                if (params[6] != null && params[6].length() > 0) {
                    loggedRequest = loggedRequest.replace(JSONObject.quote(params[6]), "\"******\"");
                }
                LogUtils.v("YXD13", "钱包分期还款请求Json = " + loggedRequest);

                String response = NetworkClient.sendRequest(context, request.toString());

                LogUtils.v("YXD13", "钱包分期请求返回Json = " + response);

                BaseResponse bs = new BaseResponse(response);
                result = bs.toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD4", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Runs in finally, printing "stats" from the reply map, or the fallback text when
            // result stayed null.
            LogUtils.e("YXD4", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
        }
        return result;
    }

    /**
     * A null map becomes what = 1 with the network-inactive message. A reply map sets what from
     * its Integer "stats" entry.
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

        Message message = handler.obtainMessage();
        message.what = code;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * The arguments must be passed as a real String[], or this cast throws outside request's
     * catch.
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
