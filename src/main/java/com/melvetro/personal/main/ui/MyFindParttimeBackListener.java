/*
 * Back-button click handler that finishes MyFindParttimeAC, returning to the previous screen on
 * the back stack.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

/**
 * @说明:返回上一页面
 * @类名:MyFindParttimeBackListener
 * @包名:com.melvetro.personal.main.ui
 */
class MyFindParttimeBackListener implements View.OnClickListener {
	// 宿主Activity
	final MyFindParttimeAC activity;

	/**
	 * @构造函数:MyFindParttimeBackListener
	 * @param djust
	 */
	MyFindParttimeBackListener(MyFindParttimeAC djust) {
		super();
		this.activity = djust;
	}

	@Override
	public void onClick(View v) {
		// 返回
		activity.finish();

	}

}
