/*
 * Caches the title, type, completeness and button text views plus the hide overlay of one resume
 * row for ResumeAdapter.
 */
package com.melvetro.personal.personalcenter.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class ResumeViewHolder {
	final ResumeAdapter adapter;

	ResumeViewHolder(ResumeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	TextView typeView;
	TextView perfectDegreeView;
	TextView functionView;

	LinearLayout hideBgLayout;
}
