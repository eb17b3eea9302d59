/*
 * Click handler that retries loading the activity list. It hides the tip view, shows the loading
 * layout and requests the first page again as a fresh first load.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

/**
 * @说明: 再次获取活动列表信息
 * @类名:ActiveRetryListener
 */
class ActiveRetryListener implements View.OnClickListener {
	// 宿主Activity
	final ActiveAC activity;
	
	/**
	 * @param djust
	 * @构造函数:ActiveRetryListener
	 */
	ActiveRetryListener(ActiveAC djust) {
		super();
		this.activity = djust;
	}

	@Override
	public void onClick(View arg0) {
			// 重新获取数据
			activity.tipView.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			// These flags are reset so the response is handled as a first load, not as a refresh
			// or an appended page.
			activity.firstLoad = true;
			activity.refreshing = false;
			activity.loadingMore = false;
			activity.requestActives(0, 9);
	}

}
