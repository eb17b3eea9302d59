/*
 * Handles the server reply to an order submission. It toasts the message for any outcome and
 * closes the screen on code 0.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/**
 * 提交订单结果回调
 */
class SubmitOrderResultHandler extends DialogDismissHandler {

	final SubmitHopeOrderAC activity;
	
	SubmitOrderResultHandler(SubmitHopeOrderAC activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		@SuppressWarnings("unchecked")
		HashMap<String, Object> rsp = (HashMap<String, Object>)msg.obj;
		String strMsg = (String)rsp.get("message");
		Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
		
		switch(msg.what){
		case 0:
			// Only success finishes the screen; other codes leave the form open after the toast.
			activity.finish();
			break;
		}
	}
}
