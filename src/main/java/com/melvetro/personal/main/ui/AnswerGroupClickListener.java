/*
 * Consumes every group tap by returning true, so the ExpandableListView skips its own expand or
 * collapse on tap.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.ExpandableListView;

class AnswerGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final AskQuestionAC activity;

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}

	AnswerGroupClickListener(AskQuestionAC activity) {
		this.activity = activity;
	}
}
