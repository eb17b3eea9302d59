/*
 * Receives a verification code through SmsCodeListener and writes it into the register screen's
 * verify-code field, doing nothing while that field is null.
 */
package com.melvetro.personal.login.ui;

import com.melvetro.personal.login.receiver.SmsCodeListener;

class RegisterTextCallback implements SmsCodeListener {
	final RegisterV28AC activity;

	RegisterTextCallback(RegisterV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String code) {
		if (activity.verifyCodeEdit != null) {
			activity.verifyCodeEdit.setText(code);
		}
	}
}
