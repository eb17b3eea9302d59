/*
 * Click handler that retries the saved-job list. It hides the tip, shows the loading view and
 * calls requestCollectJobs again; MyCollectHandler hides the loading view when the response
 * arrives.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

/**
 * @说明: 重新加载收藏列表点击监听
 * @类名:MyCollectRetryListener
 * @包名:com.melvetro.personal.main.ui
 */
class MyCollectRetryListener implements View.OnClickListener {
	// 宿主Activity
	final MyCollectAC activity;
	
	/**
	 * @param djust
	 * @构造函数:MyCollectRetryListener
	 */
	MyCollectRetryListener(MyCollectAC djust) {
		super();
		this.activity = djust;
	}

	@Override
	public void onClick(View v) {
		activity.loadTipText.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.requestCollectJobs();
	}
	
}
