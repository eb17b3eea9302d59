/*
 * Click handler set on each part-time result row. It opens FindJobFeedbackAC from the adapter's
 * context and passes that row's audit note under the "mFeedTips" extra.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;

/**
 * @说明: 反馈信息跳转
 * @类名:FindJobFeedbackListener
 * @包名:com.melvetro.personal.main.ui
 */
class FindJobFeedbackListener implements View.OnClickListener {
	// 所属adapter
	final MyFindJobAdapter adapter;
	private final String feedbackTips;


	FindJobFeedbackListener(MyFindJobAdapter adapter, String feedbackTips) {
		this.adapter = adapter;
		this.feedbackTips = feedbackTips;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, FindJobFeedbackAC.class);
		intent.putExtra("mFeedTips", feedbackTips);
		adapter.context.startActivity(intent);

	}
}
