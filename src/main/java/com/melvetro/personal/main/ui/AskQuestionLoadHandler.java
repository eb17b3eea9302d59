/*
 * Applies the result of loading questions to AskQuestionAC. On what 0, the submit button gets
 * submit text and tag 0. If count is above zero, the questions are bound through a new
 * QuestionExpandableAdapter, groups are expanded, child taps are wired and the button is enabled.
 * On what 1, the button becomes a retry action with tag 1.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.JobQuestion;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取到题目之后，将所有题目显示在界面上
 *
 */
class AskQuestionLoadHandler extends DialogDismissHandler {

	final AskQuestionAC activity;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
		case 0:
			// parseInt throws if "count" is missing or not a decimal number.
			int count = Integer.parseInt((String) result.get("count"));
			activity.submitButton.setText(R.string.beetimes_submit);
			activity.submitButton.setTag(0);
			if (count > 0) {
				activity.questions = (ArrayList<JobQuestion>) result.get("jobQuestionList");
				activity.adapter = new QuestionExpandableAdapter(activity, activity.questions);
				activity.questionList.setAdapter(activity.adapter);
				// Expanding and binding the child listener follow setAdapter, so they act on the
				// new adapter's groups.
				activity.expandGroups();
				activity.bindChildListener();
				activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.color_09bb07));
				activity.submitButton.setClickable(true);
			} else {
				activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.unclickable));
				activity.submitButton.setClickable(false);
			}
			break;

		case 1:
			activity.submitButton.setText(R.string.reget);
			activity.submitButton.setTag(1);
			activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.color_09bb07));
			activity.submitButton.setClickable(true);
			break;
		default:
			break;
		}
	}

	AskQuestionLoadHandler(AskQuestionAC activity) {
		this.activity = activity;
	}
}
