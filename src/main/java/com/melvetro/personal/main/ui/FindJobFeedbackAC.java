/*
 * Shows a feedback screen whose tip text is the "mFeedTips" intent extra, with the back icon
 * handled by FeedbackBackListener.
 */
package com.melvetro.personal.main.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

public class FindJobFeedbackAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private TextView tipTv;

	private String feedTips;// 反馈提示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_findjob_feedback);
		// Read before initViews, which puts it straight into the tip view.
		feedTips = getIntent().getStringExtra("mFeedTips");
		initViews();
		bindListeners();
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_fjfb_head),
				R.string.findjob_feedback, true, R.drawable.ic_head_back,
				false, 0, false, 0);
		tipTv = (TextView) findViewById(R.id.ac_fjfb_tip);
		tipTv.setText(feedTips);
	}
	private void bindListeners() {
		titleBar.setLeftIconListener(new FeedbackBackListener(this));
	}
	
}
