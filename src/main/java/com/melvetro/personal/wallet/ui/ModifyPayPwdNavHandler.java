/*
 * Decides where to go from ModifyPayPwdAC after a wallet query, and finishes that screen whatever
 * the code. On a what of 0 with haveWallet true, it starts the intent built by
 * Tools.goToMyWalletMainAC, if that intent is not null. On a what of 1, it shows resultDec as a
 * toast.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class ModifyPayPwdNavHandler extends DialogDismissHandler {
	final ModifyPayPwdAC activity;
	
	ModifyPayPwdNavHandler(ModifyPayPwdAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		@SuppressWarnings("unchecked")
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
			case 0:
				// Unboxing throws if haveWallet is missing, so a reply with a what of 0 must carry
				// that key.
				boolean hasWallet = (Boolean) result.get("haveWallet");
				if (hasWallet) {
					Intent intent = Tools.goToMyWalletMainAC(result, activity);
					if (intent != null) {
						activity.startActivity(intent);
					}
				}
				break;
			case 1:
				String resultDec2 = (String) result.get("resultDec");
				Toast.makeText(activity, resultDec2, Toast.LENGTH_SHORT).show();
				break;
		}
		activity.finish();
	}
}
