/*
 * Dialog key listener on the verification screen. It consumes back-key events whose repeat count
 * is 0, which covers both the down and the up event of a single press, and returns false for every
 * other key event.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 实名认证页面返回键的监听器。*/
class PersonalAuthBackKeyListener implements DialogInterface.OnKeyListener {

	final PersonalAuthAC activity;

	PersonalAuthBackKeyListener(PersonalAuthAC activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		//拦截首次按下的返回键。
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			return true;
		}
		return false;
	}
}
