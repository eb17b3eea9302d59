/*
 * Fills RetrievePwdAC's input box with an SMS code, but only while the activity is at step 2 and
 * its input view exists.
 */
package com.melvetro.personal.login.ui;

import com.melvetro.personal.login.receiver.SmsCodeListener;

class RetrievePwdSmsListener implements SmsCodeListener {

	final RetrievePwdAC activity;

	RetrievePwdSmsListener(RetrievePwdAC activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String code) {
		if (null != activity.inputEdit && 2 == activity.step) {
			activity.inputEdit.setText(code);
		}
	}
}
