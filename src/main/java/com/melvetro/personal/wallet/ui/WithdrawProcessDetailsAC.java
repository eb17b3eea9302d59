/*
 * Shows a withdrawal description passed in the "content" extra, under a title bar whose back icon
 * uses WithdrawDetailsBackListener.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 
 * 提现失败界面
 * 
 */
public class WithdrawProcessDetailsAC extends AfterLoginBaseAC {
	// 顶部titleBar
	private TitleBar titleBar;
	// 描述文字
	private TextView descTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_withdraw_process_details);
		initViews();
		bindListeners();
		showContent();
	}
	// 初始化页面
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_wpd_head),
				R.string.withdraw_balance, true, R.drawable.ic_head_back, false,
				0, false, 0, false, 0);
		descTv = (TextView) findViewById(R.id.ac_wpd_desc_tv);
	}
	
	private void bindListeners() {
		titleBar.setLeftIconListener(new WithdrawDetailsBackListener(this));
	}
	
	/**
	 * 设置提现描述文字
	 */
	private void showContent() {
		String content = getIntent().getStringExtra("content");
		// A missing or empty extra falls back to the fixed text "提现失败".
		content = TextUtils.isEmpty(content) ? "提现失败" : content;
		descTv.setText(content);
	}
	
}
