/*
 * Builds a TwoButtonDialog from the permission_call_is_forbid title and content strings, with a
 * have_known confirm button that only dismisses it. It shows the dialog, then clears
 * activity.checking.
 */
package com.melvetro.personal;

import com.melvetro.personal.customview.TwoButtonDialog;

class PermissionCallDialogTask implements Runnable {
	final ALBWithCallAC activity;

	PermissionCallDialogTask(ALBWithCallAC ac) {
		this.activity = ac;
	}

	@Override
	public void run() {
		TwoButtonDialog dialog = new TwoButtonDialog(activity, activity.getString(R.string.permission_call_is_forbid_title), activity.getString(R.string.permission_call_is_forbid_content), 0);
		dialog.setConfirmTextId(R.string.have_known);
		dialog.setConfirmListener(new DismissClickListener(this, dialog));
		// Outside taps do not close it, so the confirm button is the way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		activity.checking = false;
	}
}
