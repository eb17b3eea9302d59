/*
 * Reacts to the result of an automatic chat login started from the main activity. On success it
 * sets the static chat-login flag, dismisses the shared loading dialog, creates the chat fragment
 * if needed and puts it at tab index 4. It then registers a GroupChangeListener with the group
 * manager. On failure it dismisses the dialog and shows a retry toast. Unlike most handlers here,
 * it does not call super.handleMessage.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.LogUtils;
import com.easemob.chat.EMGroupManager;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

/**
 * 自动登录聊天Handler处理
 *
 */
class AutoLoginHandler extends DialogDismissHandler {
    // 宿主Activity
    final MainV2AC activity;

    /**
     * @param MainV2AC
     * @构造函数:AutoLoginHandler
     */
    AutoLoginHandler(MainV2AC MainV2AC) {
        super();
        this.activity = MainV2AC;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any code other than LOGIN_SUCCESS and LOGIN_FAILED is ignored.
        switch (msg.what) {
            case ChatLoginHelper.LOGIN_SUCCESS://登录成功
                MainV2AC.chatLogined = true;
                LogUtils.i("wk", "自动登录嗡嗡成功");
                LoadingDialogManager.getInstance().dismiss();
                //聊天Fragment未创建时创建，并放入标签页
                if (activity.bchatFragment == null) {
                    activity.bchatFragment = new BchatFragment();
                }
                // Slot 4 is filled only when it is empty, so a fragment already placed there is
                // kept.
                if (activity.tabFragments[4] == null) {
                    activity.tabFragments[4] = activity.bchatFragment;
                }
                //注册群组变化监听
                activity.groupChangeListener = new GroupChangeListener(activity);
                EMGroupManager.getInstance().addGroupChangeListener(activity.groupChangeListener);
                break;
            case ChatLoginHelper.LOGIN_FAILED://登录失败
                LoadingDialogManager.getInstance().dismiss();
                Toast.makeText(activity, "登录嗡嗡失败，请再次尝试", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
