/*
 * On click, passes fixed label strings to Tools.saveStatisticData, then opens SimpleWebViewAC on
 * the T coin store page for the current user, passing type 14 and the page address as extras.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.tool.Tools;

class TCoinStoreClickListener implements View.OnClickListener {

	final MyTcoinDetailAC activity;
	
	TCoinStoreClickListener(MyTcoinDetailAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Tools.saveStatisticData(activity, activity.mApp.getDb(), "我的", "我的T币", "T币商城", "", "", "");
		Intent intent = new Intent(activity, SimpleWebViewAC.class);
		intent.putExtra("type", 14);
		// The store address is fixed, with the current user's openid from Tools appended as the
		// openid query parameter.
		String url = "https://tcoin-mall.example/mecury3/tmoney.html?openid="+Tools.getCurrentUserOpenId(activity);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}
	
}
