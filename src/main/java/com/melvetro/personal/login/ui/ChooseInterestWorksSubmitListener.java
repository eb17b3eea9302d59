/*
 * On submit, checks that at least one interest work is chosen, then shows a loading dialog and
 * runs SaveUserInfoTask on the activity's collected user info, with the outcome delivered to
 * ChooseInterestWorksResultHandler.
 */
package com.melvetro.personal.login.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.login.request.SaveUserInfoTask;

class ChooseInterestWorksSubmitListener implements View.OnClickListener {

	final ChooseInterestWorksAC activity;

	ChooseInterestWorksSubmitListener(
			final ChooseInterestWorksAC chooseInterestWorksAC) {

		activity = chooseInterestWorksAC;
	}

	@Override
	public void onClick(final View v) {

		// A null or empty selection stops here with a toast, so no request is sent.
		if (activity.selectedWorks == null || activity.selectedWorks.size() == 0) {

			Toast.makeText(activity, R.string.toast_select_at_least_1_interest_work,
					Toast.LENGTH_SHORT).show();

			return;
		}

		LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.pdm_now_submit), false);

		SaveUserInfoTask saveUserInfoTask = new SaveUserInfoTask(
				activity, new ChooseInterestWorksResultHandler(activity));

		saveUserInfoTask.execute(activity.collectUserInfo());
	}

}
