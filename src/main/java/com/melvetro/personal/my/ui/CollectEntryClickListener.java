/*
 * On click, passes the activity, the database from mApp.getDb() and fixed label strings to
 * Tools.saveStatisticData, then opens MyCollectAC; the statistics call runs before the new screen
 * starts.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.main.ui.MyCollectAC;
import com.melvetro.personal.tool.Tools;

class CollectEntryClickListener implements View.OnClickListener {

	final CollectMainAC activity;
	
	CollectEntryClickListener(CollectMainAC activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Tools.saveStatisticData(activity, activity.mApp.getDb(), "我的", "收藏", "收藏兼职", "", "", "");
		Intent intent = new Intent(activity, MyCollectAC.class);
		activity.startActivity(intent);
	}
	
}
