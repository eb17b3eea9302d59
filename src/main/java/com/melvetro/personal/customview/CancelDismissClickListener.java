/*
 * Click listener that dismisses the TwoButtonDialog it holds; style 2 attaches it to the cancel
 * button.
 */
package com.melvetro.personal.customview;

import android.view.View;

class CancelDismissClickListener implements View.OnClickListener {
	final TwoButtonDialog dialog;

	CancelDismissClickListener(TwoButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
