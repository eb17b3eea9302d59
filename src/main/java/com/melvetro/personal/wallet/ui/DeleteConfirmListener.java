/*
 * Confirm-button listener for the delete dialog built by MyWalletDeleteHandler. It dismisses that
 * dialog and then asks the handler's MyWalletMainAC to delete the card at the stored position.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class DeleteConfirmListener implements View.OnClickListener {
	final MyWalletDeleteHandler handler;
	private final TwoButtonDialog dialog;
	private final int position;
	
	DeleteConfirmListener(MyWalletDeleteHandler handler, TwoButtonDialog dialog, int position) {
		this.handler = handler;
		this.dialog = dialog;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		handler.activity.deleteCard(position);
	}
}
