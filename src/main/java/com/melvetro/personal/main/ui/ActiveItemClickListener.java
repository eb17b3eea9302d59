/*
 * Routes taps on the ActiveAC activity list. The tapped Active's getRv1 value chooses between
 * opening the hope main page and logging a statistic before opening that activity.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melvetro.personal.model.Active;
import com.melvetro.personal.tool.Tools;

import net.tsz.afinal.FinalDb;

class ActiveItemClickListener implements OnItemClickListener {
	final ActiveAC page;

	ActiveItemClickListener(ActiveAC page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Active active = (Active) parent.getItemAtPosition(position);
		int type = active.getRv1();

		// Only 0 and 1 are handled; any other value ignores the tap.
		switch (type) {
		case 0:
			page.openHopeMain();
			break;

		case 1: {
			FinalDb fd = page.mApp.getDb();
			Tools.saveStatisticData(page, fd, "首页", "活动点击", "", "", "", active.getIdFromNet());
		}
			page.openActive(active);
			break;
		}

	}
}
