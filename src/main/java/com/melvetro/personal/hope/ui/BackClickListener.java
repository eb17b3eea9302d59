/*
 * Closes the owning repayment activity whenever the view it listens to is clicked, by calling
 * finish.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MyRepaymentAC activity;
	BackClickListener(MyRepaymentAC activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
