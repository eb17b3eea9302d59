/*
 * Reacts to focus changes on the login screen's username and password fields. Each field's icon
 * switches between its input and normal drawable, and a matching flag on the owning LoginAC is
 * set. Gaining focus sets the flag true and losing focus sets it false, so pendingLogin tracks the
 * username field and pendingCheck tracks the password field.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;

class LoginFocusListener implements OnFocusChangeListener {
	final LoginAC activity;

	LoginFocusListener(LoginAC activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			LogUtils.v("YXD8", "hasFocus");
			// Views other than the two input fields fall through to default and change nothing.
			switch (v.getId()) {
			case R.id.ac_lg_input_username_et:
				activity.pendingLogin = true;
				activity.usernameIcon.setImageResource(R.drawable.ic_phone_input);
				break;
			case R.id.ac_lg_input_pwd_et:
				activity.pendingCheck = true;
				activity.pwdIcon.setImageResource(R.drawable.ic_pwd_input);
				break;
			default:
				break;
			}

		} else {
			LogUtils.v("YXD8", "loseFoucs");
			switch (v.getId()) {
			case R.id.ac_lg_input_username_et:
				activity.pendingLogin = false;
				activity.usernameIcon.setImageResource(R.drawable.ic_phone_normal);
				break;
			case R.id.ac_lg_input_pwd_et:
				activity.pendingCheck = false;
				activity.pwdIcon.setImageResource(R.drawable.ic_pwd_normal);
				break;
			default:
				break;
			}
		}
	}
}
