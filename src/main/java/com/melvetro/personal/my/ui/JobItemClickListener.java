package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.model.MyJob;
import com.melvetro.personal.tool.Tools;

/**
 * Opens the details of a row of MyJobV28AC (the list's header takes position 0); the job is kept so
 * that a comment written there (result 179) marks it.
 */
class JobItemClickListener implements AdapterView.OnItemClickListener {

	final MyJobV28AC activity;

	JobItemClickListener(MyJobV28AC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyJob job = activity.jobs.get(position - 1);
		activity.commentedJob = job;
		Intent intent = new Intent(activity, MyJobDetailsV28AC.class);
		intent.putExtra("from", 0);
		intent.putExtra("dataMap", Tools.convertToHashMap(job));
		activity.startActivityForResult(intent, 40);
	}
}
