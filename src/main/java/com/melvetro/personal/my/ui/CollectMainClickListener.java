/*
 * Handles a click on a view of CollectMainAC by recording a statistics entry with the activity's
 * database, then starting MyCollectCompanyAC.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.tool.Tools;

class CollectMainClickListener implements View.OnClickListener {
	
	final CollectMainAC activity;
	
	CollectMainClickListener(CollectMainAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Tools.saveStatisticData(activity, activity.mApp.getDb(), "我的", "收藏", "收藏企业", "", "", "");
		Intent intent = new Intent(activity, MyCollectCompanyAC.class);
		activity.startActivity(intent);
	}
}
