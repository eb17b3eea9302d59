package com.melvetro.personal.main.ui;

import android.view.View;

/**
 * @说明: 返回点击监听
 * @类名:MyCollectBackListener
 * @包名:com.melvetro.personal.main.ui
 */
class MyCollectBackListener implements View.OnClickListener {
	// 宿主Activity
	final MyCollectAC activity;
	
	/**
	 * @param djust
	 * @构造函数:MyCollectBackListener
	 */
	MyCollectBackListener(MyCollectAC djust) {
		super();
		this.activity = djust;
	}

	/**
	 * Closing the activity is the only action; no result is set.
	 */
	@Override
	public void onClick(View v) {
			// 返回
		activity.finish();
		
	}

}
