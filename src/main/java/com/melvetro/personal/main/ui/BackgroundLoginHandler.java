/*
 * Handles the result of the silent login the main activity runs in the background. Code 0 stores
 * the returned UserInfo through saveUserInfo and asks the my-fragment, if it exists, to reload its
 * user info. Code 1 only logs. Messages are dropped once the app is exiting.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.LogUtils;

import java.util.HashMap;

/**
 * 后台自动登录处理
 */
class BackgroundLoginHandler extends DialogDismissHandler {
    // 宿主Activity
    final MainV2AC activity;

    /**
     * @param MainV2AC
     * @构造函数:BackgroundLoginHandler
     */
    BackgroundLoginHandler(MainV2AC MainV2AC) {
        super();
        this.activity = MainV2AC;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.app.isExiting) return;
        // msg.obj is read as a HashMap keyed by result name; code 0 takes its "userInfo" entry.
        final HashMap<String, Object> objects = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0://首页后台登录成功
                LogUtils.v("YXD", "首页后台登录成功");
                UserInfo userInfo = (UserInfo) objects.get("userInfo");
                activity.saveUserInfo(userInfo);
                //后台登录成功，重新加载用户信息
                if (activity.myFragment != null) {
                    activity.myFragment.reloadUserInfoIfAbsent();
                }

                break;
            case 1://首页后台登录失败
                LogUtils.v("YXD", "首页后台登录失败");
                break;
            default:
                break;
        }

    }
}
