/*
 * Retries loading resumes from scratch. It swaps the tip for the loading view and sets isFirstLoad
 * with the other flags cleared, so ResumeLoadResultHandler treats the reply as a first load.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class RefreshResumeListListener implements View.OnClickListener {
	final ResumeManagerAC activity;

	RefreshResumeListListener(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTipView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.isFirstLoad = true;
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.requestResumes(0, 10);
	}
}
