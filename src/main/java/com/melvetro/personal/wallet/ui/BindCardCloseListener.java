/*
 * Finishes the BindCardAC instance passed to its constructor whenever the view this listener is
 * attached to is clicked.
 */
package com.melvetro.personal.wallet.ui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * 绑定银行卡Activity 关闭按钮监听器
 * 
 */
class BindCardCloseListener implements OnClickListener {

	final BindCardAC activity;
	
	BindCardCloseListener(BindCardAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
