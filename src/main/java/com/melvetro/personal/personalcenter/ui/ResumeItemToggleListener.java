/*
 * Button listener bound to one resume row; it passes the id, open state and position captured at
 * bind time to ResumeAdapter.toggleResumeOpen.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

class ResumeItemToggleListener implements View.OnClickListener {
	private final String resumeId;

	private final boolean open;

	private final int position;
	final ResumeAdapter adapter;

	ResumeItemToggleListener(ResumeAdapter adapter, String resumeId,
			boolean isOpen, int position) {
		this.adapter = adapter;
		this.resumeId = resumeId;
		this.open = isOpen;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleResumeOpen(resumeId, open, position);
	}

}
