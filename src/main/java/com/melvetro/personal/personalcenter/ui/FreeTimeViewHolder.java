/*
 * Caches the day, weekday and three slot text views of one free-time row, so FreeTimeAdapter
 * avoids repeated view lookups.
 */
package com.melvetro.personal.personalcenter.ui;

import android.widget.TextView;

class FreeTimeViewHolder {
	final FreeTimeAdapter adapter;

	FreeTimeViewHolder(FreeTimeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView dayText;
	TextView dayOfWeekText;
	TextView morningText;
	TextView afternoonText;
	TextView nightText;
}
