/*
 * Lists the jobs the user has applied for, fetched by inclusive row range from ApplyRecordsTask.
 * Each request sends the token stored under "last_login_suc_token", the openId, a fixed "-1", and
 * the start and end indices. onCreate builds the views, binds listeners, then initData creates the
 * empty list and adapter and requests rows 0 to 9. Replies go to a JobListHandler built on this
 * activity. loadMore steps forward one page at a time until currentPage reaches the rounded-up
 * page count. When request 40 returns result 179, the job held in commentedJob is marked as
 * commented.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.MyJob;
import com.melvetro.personal.my.request.ApplyRecordsTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyJobV28AC extends AfterLoginBaseAC {
	/** handler message: the recruiter link of a job row was tapped (Tools) */
	public static final int TO_VIEW_RECRUITER = 0x301;
	private TitleBar titleBar;
	RelativeLayout emptyLayout;
	CustomLoadingLayout loadingLayout;
	TextView tipText;

	XListView listView;
	ApplyRecordsTask loadTask;
	boolean refreshing = false, loadingMore = false, hasMore = true;
	private final int pageSize = 10;
	boolean reloading = true;
	int totalCount, currentPage, rangeStart, rangeEnd;
	MyJobAdapter adapter;
	/**
	 * The row to mark when request 40 returns; it is cleared once used, so a later result cannot
	 * mark it again.
	 */
	MyJob commentedJob;

	List<MyJob> jobs;

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_cxl_head), R.string.my_job, true, R.drawable.ic_head_back, false,
				0, false, 0);
		emptyLayout = (RelativeLayout) findViewById(R.id.ac_cxl_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_cxl_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_cxl_load_tip_tv);
		listView = (XListView) findViewById(R.id.ac_cxl_xlv);
		configureListView(listView);
	}

	private void loadJobs(int startIndex, int endIndex) {
		loadTask = new ApplyRecordsTask(this, new JobListHandler(this));
		String[] params = new String[] {
				mPrefer.getString("last_login_suc_token", ""),// token
				Tools.getCurrentUserOpenId(mPrefer),// openId
				"-1",
				startIndex + "",// start
				endIndex + ""// end
		};
		loadTask.execute(params);
	}

	private void configureListView(XListView lv) {
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
	}

	void setFooterHint(boolean hasMore, XListView lv) {
		lv.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new MyJobCloseListener(this));
		listView.setXListViewListener(new MyJobListLoadListener(this));
		listView.setOnItemClickListener(new JobItemClickListener(this));
	}

	final void refresh() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		// Re-requests rows 0 to 9 with pull-load switched off.
		loadJobs(0, pageSize - 1);
	}

	final void loadMore() {
		hasMore = hasMoreData();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			int nextStart = rangeStart + pageSize;
			int leftDatas = totalCount - (rangeEnd + 1);
			// Example: with totalCount 15 and range 0–9, 5 rows are left, so the next request is
			// 10–14. With 25 rows it would be 10–19.
			int nextEnd = leftDatas >= pageSize ? rangeEnd + pageSize : rangeEnd + leftDatas;
			loadJobs(nextStart, nextEnd);
		} else {
			// When no page is left, no request is sent; RefreshTask is posted after 500 ms
			// instead.
			new Handler().postDelayed(new RefreshTask(this), 500);
		}
	}

	/**
	 * totalCount 25 gives 2 full pages plus 1 for the remainder, 3 in all. A total of 0 gives 0
	 * pages, so no more loading.
	 */
	private boolean hasMoreData() {
		int totalPageCount = totalCount / pageSize;
		if (totalCount % pageSize > 0)
			totalPageCount += 1;
		return currentPage < totalPageCount;
	}

	private void initData() {
		jobs = new ArrayList<MyJob>();
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new MyJobAdapter(jobs, this);
		listView.setAdapter(adapter);
		reloading = true;
		loadJobs(0, pageSize - 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 40) {
			// 179 is the result MyJobDetailsV28AC sets after a new comment. The job's count is set
			// to 1 and the adapter redraws the list.
			if (resultCode == 179) {
				if (commentedJob != null) {
					commentedJob.setCommentCount(1);
					adapter.notifyDataSetChanged();
					commentedJob = null;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_common_x_list);
		initViews();
		bindListeners();
		initData();
	}

}
