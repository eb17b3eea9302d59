/*
 * Handles the wallet-info reply that the fragment's openWallet requests. On success, it opens the
 * wallet screen built by Tools.goToMyWalletMainAC, or the pay-password screen when the user has no
 * wallet yet. On failure, it shows the map's resultDec as a toast.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.ui.ModifyPayPwdAC;

import java.util.HashMap;

class WalletHandler extends DialogDismissHandler {
	final MyV28Fragment  fragment;
	
	WalletHandler(MyV28Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// super.handleMessage runs before the isExiting check, so it runs even while the app is
		// exiting.
		super.handleMessage(msg);
		if (fragment.app.isExiting) {
			return;
		}
		int resCode = msg.what;
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		Intent intent = null;
		switch (resCode) {
		case 0:
			if ((Boolean) resultMap.get("haveWallet")) {// 已经有钱包
				intent = Tools.goToMyWalletMainAC(resultMap,fragment.activity);
			} else {
				// Users without a wallet are sent to set a pay password, with "from" set to 0.
				intent = new Intent(fragment.activity, ModifyPayPwdAC.class);
				intent.putExtra("from", 0);
			}
			// The intent from Tools.goToMyWalletMainAC may be null, in which case nothing is
			// started.
			if (intent != null) {
				fragment.startActivity(intent);
			}
			break;
		case 1:
			String resultDec = (String) resultMap.get("resultDec");
			Toast.makeText(fragment.activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
