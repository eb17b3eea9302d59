/*
 * Restarts FindAC's loading as a first load: it hides the tip, shows the loading view, resets the
 * three flags, then calls loadActives(0, 9).
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.view.View.OnClickListener;

class FindRetryClickListener implements OnClickListener {

	final FindAC activity;
	
	FindRetryClickListener(FindAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 重新加载
		activity.loadTipTv.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.isFirstLoad = true;
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.loadActives(0, 9);
	}
	
}
