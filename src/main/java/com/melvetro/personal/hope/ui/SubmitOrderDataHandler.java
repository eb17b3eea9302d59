/*
 * Stores the option lists returned by the server for the order form. On code 0 it saves the
 * down-payment percentages and installment items into static fields of SubmitHopeOrderAC. On code
 * 1 it toasts the server's message.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.model.InstallmentItem;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class SubmitOrderDataHandler extends DialogDismissHandler {

	final SubmitHopeOrderAC activity;
	
	SubmitOrderDataHandler(SubmitHopeOrderAC context){
		this.activity = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		@SuppressWarnings("unchecked")
		HashMap<String, Object> rsp = (HashMap<String, Object>)msg.obj;
		
		switch(msg.what){
		// The casts are unchecked, and the lists go into static fields, so every SubmitHopeOrderAC
		// instance sees the latest lists.
		case 0:
			// 首付比例列表
			SubmitHopeOrderAC.mDownPaymentPercentageItem = (ArrayList<Double>)rsp
				.get("downPaymentPercentageList");
			
			// 分期项列表
			SubmitHopeOrderAC.mInstallmentItem = (ArrayList<InstallmentItem>)rsp
				.get("installmentItemList");
			break;
		case 1:
			String resultDec = (String)rsp.get("message");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
