/*
 * Handles the deposit-status reply requested by the fragment's openSincerityMoney. Result 0 opens
 * the deposit screen with three values from the result map, and result 1 shows the map's message
 * as a toast.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.my.ui.MySincerityMoneyAC;

import java.util.HashMap;

class SincerityMoneyHandler extends DialogDismissHandler {
	final MyV28Fragment fragment;
	SincerityMoneyHandler(MyV28Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// super.handleMessage runs before this check, so it runs even while the app is exiting.
		if (fragment.app.isExiting) {
			return;
		}
		int resultCode = msg.what;
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (resultCode) {
		case 0:
			Intent d = new Intent(fragment.activity,MySincerityMoneyAC.class);//我的保证金
			// jf is passed as an Integer, while money and bond are passed as Doubles.
			d.putExtra("jf", (Integer)map.get("jf"));
			d.putExtra("money", (Double)map.get("money"));
			d.putExtra("bond", (Double)map.get("bond"));
			fragment.startActivity(d);
			break;
		case 1:
			// After the toast, control continues into default, which only breaks.
			Toast.makeText(fragment.activity, (String)map.get("message"), Toast.LENGTH_SHORT).show();
		default:
			break;
		}
	}
}
