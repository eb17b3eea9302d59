/*
 * Click handler that closes the TwoButtonDialog it was built with and does nothing else when
 * clicked.
 */
package com.melvetro.personal;

import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class DismissClickListener implements View.OnClickListener {
	final PermissionCallDialogTask task;
	private final TwoButtonDialog dialog;

	DismissClickListener(PermissionCallDialogTask permissionCallDialogTask, TwoButtonDialog dialog) {
		this.task = permissionCallDialogTask;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
