/*
 * Click listener that dismisses its TwoButtonDialog; style 1 attaches it to the cancel button.
 */
package com.melvetro.personal.customview;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final TwoButtonDialog dialog;

	DialogDismissClickListener(TwoButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
