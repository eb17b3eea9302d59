/*
 * Applies a wallet-load reply to MyWalletMainAC. On a what of 0 with haveWallet true, it stores
 * the MyWallet, points the activity and its adapter at the wallet's card list, and refreshes. On a
 * what of 1, it shows resultDec as a toast.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class WalletLoadHandler extends DialogDismissHandler {
	final MyWalletMainAC activity;
	
	WalletLoadHandler(MyWalletMainAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			boolean haveWallet = (Boolean) result.get("haveWallet");
			if (haveWallet) {
				// wallet is a static field, so the loaded wallet is shared by every MyWalletMainAC
				// instance.
				MyWalletMainAC.wallet = (MyWallet) result.get("myWallet");
				activity.cards = MyWalletMainAC.wallet.getCardList();
				activity.cardAdapter.setCards(activity.cards);
				// Only a card list that is non-null and non-empty makes the list visible and hides
				// the no-card tip; otherwise visibility stays as it was.
				if (activity.cards != null && activity.cards.size()>0) {
					if (!activity.cardListView.isShown()) {
						activity.cardListView.setVisibility(View.VISIBLE);
						activity.noCardTipTv.setVisibility(View.INVISIBLE);
					}
				}
				activity.cardAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			String resultDec = (String) result.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
