/*
 * Lists the current user's work-experience entries from the local FinalDb and keeps the list in
 * step with an editor activity. loadJobExps finds the UserInfo for the last logged-in openId and
 * loads its JobExp rows, newest start date first, into jobExpList, which the JobExpAdapter
 * displays. openEditJobExp records the tapped position and starts CopyOfEditJobExpAC with request
 * code 42. onActivityResult then adds, redraws or removes an entry according to the result code,
 * and refreshEmptyState switches between the empty tip and the list.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.personalcenter.adapter.JobExpAdapter;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 工作经历页面
 */
public class JobExpAC extends AfterLoginBaseAC {
	private TitleBar titleBar;
	private ListView listView;
	private JobExpAdapter adapter;
	/** 数据为空时显示的提示 */
	private TextView emptyTip;
	private View dividerLine;

	private ArrayList<JobExp> jobExpList;
	
	/**
	 * Index of the row sent to the editor, negative for a new entry; onActivityResult resets it to
	 * -1 after each result.
	 */
	private int clickedPosition;

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_je_head),
				R.string.job_exp, true, R.drawable.ic_head_back, false, 0,
				false, 0, true, R.string.add);
		dividerLine = findViewById(R.id.ac_je_head_vertical_line);
		listView = (ListView) findViewById(R.id.ac_je_ltv);
		emptyTip = (TextView) findViewById(R.id.ac_je_tip_tv);
	}
	
	final void openEditJobExp(int position) {
		LogUtils.v("YXD28_2", "工作经历 position = "+position);
		// A negative position opens the editor for a new entry, and CopyOfEditJobExpAC.editingJobExp is not
		// set then. Only a real row sets it.
		if (position > -1) {
			CopyOfEditJobExpAC.editingJobExp = jobExpList.get(position);
		}
		clickedPosition = position;
		Intent i = new Intent(JobExpAC.this, CopyOfEditJobExpAC.class);
		// The editor gets the resume id from preferences, not from this list.
		i.putExtra("resumeId", Tools.getCurrentUserResumeId(mPrefer));
		startActivityForResult(i, 42);
	}

	private void loadJobExps() {
		jobExpList = new ArrayList<JobExp>();
		FinalDb db = mApp.getDb();
		List<UserInfo> userInfoList = db.findAllByWhere(UserInfo.class,
				"openId = '" + mPrefer.getString("last_login_user_open_id", "") + "'");
		if (userInfoList != null && userInfoList.size() > 0) {
			UserInfo userInfo = userInfoList.get(0);
			jobExpList.addAll(db
					.findAllByWhere(JobExp.class, "userOpenId = '"
							+ userInfo.getOpenId() + "'", "jobExpStartDate desc"));
		}
		refreshEmptyState();
		adapter = new JobExpAdapter(this, jobExpList);
		listView.setAdapter(adapter);
	}

	private void refreshEmptyState() {
		// With 0 entries the tip is shown and the divider and list are hidden (INVISIBLE keeps
		// their space); with 1 or more entries it is the other way round.
		emptyTip.setVisibility(jobExpList.size() > 0 ? View.GONE : View.VISIBLE);
		dividerLine.setVisibility(jobExpList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(jobExpList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	private void setListeners() {
		titleBar.setLeftIconListener(new JobExpBackClickListener(this));
		titleBar.setRightTextListener(new JobExpNoneClickListener(this));
		listView.setOnItemClickListener(new JobExpItemClickListener(this));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 42:
			if (resultCode == 153) {
				if (data != null) {
					JobExp addJobExp = (JobExp) data.getSerializableExtra("addJobExp");
					// A new entry is put at the top and is not re-sorted by start date.
					jobExpList.add(0, addJobExp);
					// Visibility only needs recomputing when the list grows from 0 to 1 entry.
					if (jobExpList.size() == 1) {
						refreshEmptyState();
					}
					adapter.notifyDataSetChanged();
				}
			} else if (clickedPosition >= 0) {
				if (resultCode == 154) {
					if (clickedPosition < jobExpList.size()) {
						// No data is read from this result; the adapter is only redrawn, and only
						// if the remembered index is still inside the list.
						adapter.notifyDataSetChanged();
					}
				} else if (resultCode == 155) {
					// Removes the row that was opened; the empty state is refreshed only when this
					// removes the last entry.
					jobExpList.remove(clickedPosition);
					adapter.notifyDataSetChanged();
					if (jobExpList.size() == 0) {
						refreshEmptyState();
					}
				}
			}
			// Reset so that a later result cannot act on a stale row index.
			clickedPosition = -1;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_job_exp);
		initViews();
		loadJobExps();
		setListeners();
	}
}
