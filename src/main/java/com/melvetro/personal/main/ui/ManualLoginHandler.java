/*
 * Handles the result of a chat login the user starts by hand from the main activity. On success it
 * sets the static chat-login flag, dismisses the loading dialog, creates the chat fragment if
 * needed and places it at tab index 4, then switches to tab 1. On failure it dismisses the dialog
 * and shows a retry toast. Unlike AutoLoginHandler, it registers no group change listener.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

/**
 * @说明:手动登录聊天Handler处理
 * @类名:ManualLoginHandler
 */
class ManualLoginHandler extends DialogDismissHandler {
    // 宿主Activity
    final MainV2AC activity;

    /**
     * @param MainV2AC
     * @构造函数:ManualLoginHandler
     */
    ManualLoginHandler(MainV2AC MainV2AC) {
        super();
        this.activity = MainV2AC;
    }

    @Override
    public void handleMessage(Message msg) {
        // Uses the same codes as the auto login; only success switches tabs.
        switch (msg.what) {
            case ChatLoginHelper.LOGIN_SUCCESS://登录嗡嗡成功
                MainV2AC.chatLogined = true;
                LogUtils.i("wk", "手动登录嗡嗡成功");
                LoadingDialogManager.getInstance().dismiss();
                //聊天Fragment未创建时创建，并放入标签页
                if (activity.bchatFragment == null) {
                    activity.bchatFragment = new BchatFragment();
                }
                // Slot 4 is filled only when empty, so an existing chat fragment is kept.
                if (activity.tabFragments[4] == null) {
                    activity.tabFragments[4] = activity.bchatFragment;
                }
                // pendingTab is stored first and then passed to switchTab, so tab 1 is both the
                // remembered tab and the one shown.
                activity.pendingTab = 1;
                activity.switchTab(activity.pendingTab);
                break;
            case ChatLoginHelper.LOGIN_FAILED://登录嗡嗡失败
                LoadingDialogManager.getInstance().dismiss();
                Toast.makeText(activity, "登录嗡嗡失败，请再次尝试", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
