/*
 * Sends the user on after a wallet lookup from MyFindParttimeAC. With a wallet, it starts the
 * intent built by Tools.goToMyWalletMainAC from the response map. Without one, it opens
 * ModifyPayPwdAC with "from" = 0 to set a payment password. Failure toasts the server's
 * description, and nothing happens once the app is exiting.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.ui.ModifyPayPwdAC;

import java.util.HashMap;

/**
 * @说明:钱包检测
 * @类名:WalletCheckHandler
 * @包名:com.melvetro.personal.main.ui
 */
class WalletCheckHandler extends DialogDismissHandler {
	// 宿主Activity
	final MyFindParttimeAC activity;

	/**
	 * @param activity
	 * @构造函数:WalletCheckHandler
	 */
	WalletCheckHandler(MyFindParttimeAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(activity.mApp.isExiting) return;
		Intent intent;
		final HashMap<String, Object> objects = (HashMap<String, Object>) msg
				.obj;
		switch (msg.what) {
		case 0:// 获取钱包信息成功
			// The flag is unboxed, so a missing haveWallet entry throws a NullPointerException.
			boolean haveWallet = (Boolean) objects.get("haveWallet");
			// 判断是否有钱包
			if (haveWallet) {
				// 跳转到我的钱包
				intent = Tools.goToMyWalletMainAC(objects, activity);
			} else {
				// 跳转到设置支付密码界面
				intent = new Intent(activity, ModifyPayPwdAC.class);
				intent.putExtra("from", 0);
			}
			// Only the helper branch can yield a null intent, and in that case no screen is
			// started.
			if (intent != null) {
				activity.startActivity(intent);
			}
			break;
		case 1:// 获取钱包信息失败
			String resultDesc = (String) objects.get("resultDec");
			Toast t = Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT);
			t.show();
			break;
		default:
			break;
		}

	}
}
