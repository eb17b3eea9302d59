/*
 * Applies a card-delete reply to MyWalletMainAC. It shows the resultDec text from msg.obj as a
 * toast, and on a what of 0 it removes the card at the stored position from the activity's list
 * and refreshes the adapter.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class CardDeleteResultHandler extends DialogDismissHandler {
	final MyWalletMainAC activity;
	
	private int position;
	
	public CardDeleteResultHandler(MyWalletMainAC activity, int position) {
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
			activity.cards.remove(position);
			// If the removed row was the selected one, the selection is set to -1 so it does not
			// land on the card that moves into this index.
			if (position == activity.cardAdapter.getSelectedPosition()) {
				activity.cardAdapter.setSelectedPosition(-1);
			}
			activity.cardAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
