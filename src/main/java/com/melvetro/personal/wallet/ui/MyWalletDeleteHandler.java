/*
 * Runs card actions for MyWalletMainAC according to the message code, with the card index in arg1.
 * Code 0 shows a two-button confirm dialog, and its confirm button deletes that card through
 * DeleteConfirmListener. Code 1 sets that card as the default right away, with no dialog.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.TwoButtonDialog;

class MyWalletDeleteHandler extends Handler {
	final MyWalletMainAC activity;

	MyWalletDeleteHandler(MyWalletMainAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int position = msg.arg1;
			final TwoButtonDialog dialog = new TwoButtonDialog(activity,
					activity.getString(R.string.tip), activity.getString(R.string.are_you_sure_delete), 1);
			dialog.setConfirmTextId(R.string.sure);
			dialog.setCancelTextId(R.string.think_again);
			dialog.setConfirmListener(new DeleteConfirmListener(this, dialog, position));
			dialog.show();
			break;
		case 1:
			int dPosition = msg.arg1;
			activity.setDefaultCard(dPosition);
			break;
		default:
			break;
		}
	}
}
