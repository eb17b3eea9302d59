/*
 * Handles the server reply to a completed repayment on the bill detail screen. It first runs the
 * base handler, then toasts the reply's message whatever the outcome. On success it acts only
 * while the activity's isLoading flag is set. It then marks the app for refresh if a coupon had
 * been chosen, resets the selection and clears the flag.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class RePaymentBillDetailFinishHandler extends DialogDismissHandler {

	final RePaymentBillDetailAC activity;
	
	RePaymentBillDetailFinishHandler(RePaymentBillDetailAC activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		@SuppressWarnings("unchecked")
		HashMap<String, Object> rsp = (HashMap<String, Object>)msg.obj;
		String strMsg = (String)rsp.get("message");
		Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
		
		switch (msg.what) {
		case 0:
			// Clearing isLoading after the reset means a second success message does not reset the
			// selection again.
			if (activity.isLoading) {
				if (activity.selectedCoupon != null) {
					activity.mApp.needRefresh = true;
				}
				activity.resetSelection();
				activity.isLoading = false;
			}
			break;
		}
	}
}
