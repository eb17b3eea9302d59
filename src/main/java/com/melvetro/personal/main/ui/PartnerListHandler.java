package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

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
		// partnerSt is unboxed from the map only when present; without it the message is shown.
		// msg.what is not checked, so every message carrying partnerSt opens PartnerListAC.
		if (resultMap.get("partnerSt") == null) {
			Toast.makeText(activity, (String) resultMap.get("message"), Toast.LENGTH_SHORT).show();
			return;
		}
		int partnerSt = (Integer) resultMap.get("partnerSt");
		Intent intent = new Intent(activity, PartnerListAC.class);
		intent.putExtra("partnerSt", partnerSt);
		activity.startActivity(intent);
	}
	
}
