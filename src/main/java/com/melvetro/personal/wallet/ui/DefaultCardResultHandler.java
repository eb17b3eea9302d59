/*
 * Applies a set-default-card reply to MyWalletMainAC. It shows resultDec from msg.obj as a toast,
 * and on a what of 0 it marks the card at the stored position as default, clears the flag on every
 * other card, and refreshes the adapter.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.model.MyCard;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class DefaultCardResultHandler extends DialogDismissHandler {
	final MyWalletMainAC activity;
	
	private int position;

	public DefaultCardResultHandler(MyWalletMainAC activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		String resultDec = (String) result.get("resultDec");
		Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0:
			// Every card is rewritten, so when position is in range exactly one flag is 1
			// afterwards. For position 2 of four cards, the flags become 0, 0, 1, 0.
			for (int i = 0; i < activity.cards.size(); i++) {
				MyCard card = activity.cards.get(i);
				if(position == i) {
					card.setIsDefault(1);
				} else {
					card.setIsDefault(0);
				}
			}
			activity.cardAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
