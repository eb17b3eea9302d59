package com.melvetro.personal.personalcenter.ui;

import android.os.Message;

import com.melvetro.personal.model.ResumeDetails;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

/**
 * Handles GetResumeDetailTask results. Only what 0 with details present stores them in the local
 * user record and sets userInfoChanged. Any other result changes neither.
 */
class ResumeDetailsResultHandler extends DialogDismissHandler {
	final ResumeAdapter adapter;

	ResumeDetailsResultHandler(ResumeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			ResumeDetails resumeDetails = (ResumeDetails) dataMap
					.get("resumeDetails");
			if (resumeDetails != null) {
				Tools.updateResumInfoOfUserInfoInDb(this.adapter.activity,
						this.adapter.finalDb, resumeDetails);
				adapter.app.userInfoChanged = true;
			}
			break;
		default:
			break;
		}
	}
}
