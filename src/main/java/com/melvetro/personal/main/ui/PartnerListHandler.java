package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Message;

import com.melvetro.personal.hhr.ui.PartnerListAC;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class PartnerListHandler extends DialogDismissHandler {
	
	final FindAC activity;
	
	PartnerListHandler(FindAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		// partnerSt is unboxed from the map, so a missing key throws. msg.what is not checked, so
		// every message opens PartnerListAC.
		int partnerSt = (Integer) resultMap.get("partnerSt");
		Intent intent = new Intent(activity, PartnerListAC.class);
		intent.putExtra("partnerSt", partnerSt);
		activity.startActivity(intent);
	}
	
}
