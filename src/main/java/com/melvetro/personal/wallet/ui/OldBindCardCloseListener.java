package com.melvetro.personal.wallet.ui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * 绑定银行卡Activity 关闭按钮监听器
 * 
 */
class OldBindCardCloseListener implements OnClickListener {

	final OldBindCardAC2 activity;
	
	OldBindCardCloseListener(OldBindCardAC2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Closes without setting a result; no input is kept.
		activity.finish();
	}

}
