/*
 * Swaps the icon of each of the three register fields between its input and normal drawable as
 * that field gains or loses focus.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.melvetro.personal.R;

class RegisterFocusListener implements OnFocusChangeListener {
	final RegisterV28AC activity;

	RegisterFocusListener(RegisterV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.ac_rt_phone_et:
			activity.phoneIcon.setImageResource(hasFocus ? R.drawable.ic_phone_input : R.drawable.ic_phone_normal);
			break;
		case R.id.ac_rt_verifycode_et:
			// The verify-code field reuses the same drawables as the password field.
			activity.verifyCodeIcon.setImageResource(hasFocus ? R.drawable.ic_pwd_input : R.drawable.ic_pwd_normal);
			break;
		case R.id.ac_rt_pwd_et:
			activity.pwdIcon.setImageResource(hasFocus ? R.drawable.ic_pwd_input : R.drawable.ic_pwd_normal);
			break;
		default:
			break;
		}

	}
}
