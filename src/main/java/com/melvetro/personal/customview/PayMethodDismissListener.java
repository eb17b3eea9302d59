/*
 * Dismiss listener that PayMethodDialog attaches to the password dialog it opens; it keeps the
 * PayMethodDialog that created it.
 */
package com.melvetro.personal.customview;

import android.content.DialogInterface;

class PayMethodDismissListener implements
		DialogInterface.OnDismissListener {
	final PayMethodDialog payDialog;

	PayMethodDismissListener(PayMethodDialog payDialog) {
		this.payDialog = payDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
