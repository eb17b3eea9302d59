/*
 * A pay-password menu with two rows. One opens ModifyPayPwdAC with a "from" extra of 1; the other
 * opens VerifyPhoneVerifycodeAC to start retrieval. The activity is itself the click listener for
 * both rows, and the title bar's left icon gets a close listener.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 
 * 支付密码管理
 * 
 */
public class SafePwdManageAC extends AfterLoginBaseAC implements
		OnClickListener {

	private TitleBar titleBar;
	private RelativeLayout modifyRl;

	private RelativeLayout retrieveRl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_safe_pwd_manage);
		initViews();
		bindListeners();
	}

	// 初始化页面
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_spm_head),
				R.string.pwd_manage, true, R.drawable.ic_head_back, false, 0,
				false, 0, false, 0);
		modifyRl = (RelativeLayout) findViewById(R.id.ac_spm_modify_safe_pwd_rl);
		retrieveRl = (RelativeLayout) findViewById(R.id.ac_spm_retrieve_safe_pwd_rl);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new SafePwdManageCloseListener(this));
		modifyRl.setOnClickListener(this);
		retrieveRl.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Clicks on any other view match no case and do nothing.
		switch (view.getId()) {
		case R.id.ac_spm_modify_safe_pwd_rl:// 修改密码
			intent = new Intent(SafePwdManageAC.this, ModifyPayPwdAC.class);
			// Only this path sets the "from" extra, and always to 1.
			intent.putExtra("from", 1);
			startActivity(intent);
			break;
		case R.id.ac_spm_retrieve_safe_pwd_rl:// 找回密码
			startActivity(new Intent(SafePwdManageAC.this,
					VerifyPhoneVerifycodeAC.class));
			break;
		}
	}
}
