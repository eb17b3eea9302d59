/*
 * Routes a tap on a FindAC list item by the item's rv1 value. Before calling onHopeClick,
 * openActivity or onPartnerClick, it records a statistics event under the 发现 group.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melvetro.personal.model.Active;
import com.melvetro.personal.tool.Tools;

class FindItemClickListener implements OnItemClickListener {
	
	final FindAC activity;
	
	FindItemClickListener(FindAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken through the parent, so the position is resolved against the adapter
		// the list actually uses.
		Active active = (Active) parent.getItemAtPosition(position);
		switch (active.getRv1()) {
		case 0:
			// 心愿分期
			Tools.saveStatisticData(activity, activity.mApp.getDb(), "发现", "心愿分期", "",
					"", "", "");
			activity.onHopeClick();
			break;
		case 1:
			// 活动及文案
			Tools.saveStatisticData(activity, activity.mApp.getDb(), "发现",
					"活动及文案点击", "", "", "", "");
			activity.openActivity(active);
			break;
		case 2:
			// 合伙人
			Tools.saveStatisticData(activity, activity.mApp.getDb(), "发现", "合伙人", "",
					"", "", "");
			activity.onPartnerClick();
			break;
		// Other rv1 values are ignored and record no statistics.
		default:
			break;
		}
	}
	
}
