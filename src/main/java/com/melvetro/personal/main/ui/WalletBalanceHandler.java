/*
 * Handles the balance reply started by the fragment's loadBalance, storing the balance in the
 * fragment and showing it in the wallet row.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class WalletBalanceHandler extends DialogDismissHandler {
	final MyV28Fragment fragment;
	WalletBalanceHandler(MyV28Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Returns without touching the UI while app.isExiting is set.
		if (fragment.app.isExiting) {
			return;
		}
		int resultCode = msg.what;
		switch (resultCode) {
		case 0:
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			// The balance is read from the map's "qbye" entry.
			fragment.balance = (Double) map.get("qbye");//用户余额
			// The currency symbol is followed by Double.toString; for example, 100 shows as the
			// symbol plus "100.0".
			fragment.walletMoneyText.setText(fragment.getString(R.string.symbol_rmb)+fragment.balance);
			break;
		default:
			break;
		}
	}
}
