/*
 * Screen listing the current user's check-in part-time jobs in a pull-to-refresh list, loading ten
 * rows per request. onCreate finds the views, binds listeners and starts the first load. Each load
 * runs a SignRecordTask whose result goes to a SignRecordHandler, which updates the
 * package-visible paging fields and flags declared here. Pull gestures stay disabled until the
 * first response arrives.
 */
package com.melvetro.personal.qrcode.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.qrcode.signrecord.SignRecordTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户打卡纪录
 * 
 */
public class SignRecordJobAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	RelativeLayout loadLayout;
	CustomLoadingLayout loadingLayout;
	TextView tipView;
	XListView listView;

	PartTimeJobAdapter adapter;
	List<PartTimeJob> jobList;
	/**
	 * totalCount is the server total, currentPage the pages loaded, offset the start index of the
	 * last page and endIndex the position of the last loaded row.
	 */
	int totalCount, currentPage, offset, endIndex;

	SignRecordTask task;
	private final int pageSize = 10;
	/**
	 * SignRecordHandler checks firstLoad, then refreshing, then loadingMore, and clears the last
	 * two after each response.
	 */
	boolean firstLoad = true, refreshing = false, loadingMore = false,
			canLoadMore = true;

	private void initViews() {

		titleBar = TitleBar.create(findViewById(R.id.ac_sr_head), R.string.sign_record, true, R.drawable.ic_head_back, false, 0, false, 0);

		loadLayout = (RelativeLayout) findViewById(R.id.ac_sr_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_sr_loading_cll);

		tipView = (TextView) findViewById(R.id.ac_sr_load_tip_tv);

		listView = (XListView) findViewById(R.id.ac_sr_ltv);
		configureListView(listView);
	}

	// 加载兼职列表
	private void loadPage(int startIndex, int endIndex) {
		// Indices are inclusive list positions sent as strings, e.g. 0 and 9 for the first ten
		// rows; each request gets a new handler.
		task = new SignRecordTask(this, new SignRecordHandler(this));
		String[] params = { Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer),
				String.valueOf(startIndex), String.valueOf(endIndex) };
		task.execute(params);
	}

	private void configureListView(XListView listView) {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	void setFootHint(boolean hasMore, XListView listView) {
		listView.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new BackClickListener(this));

		listView.setXListViewListener(new XListRefreshListener(this));
		listView.setOnItemClickListener(new JobItemClickListener(this));
	}

	private void initJobList() {
		jobList = new ArrayList<PartTimeJob>();
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new PartTimeJobAdapter(this, jobList);
		listView.setAdapter(adapter);

		firstLoad = true;
		loadPage(0, pageSize - 1);
	}

	/**
	 * A refresh always reloads positions 0 to 9 and blocks load-more until the handler turns it
	 * back on.
	 */
	final void onRefresh() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		loadPage(0, pageSize - 1);
	}

	final void onLoadMore() {
		canLoadMore = hasMoreData();
		if (canLoadMore) {
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			// With 23 in total and rows 0 to 9 loaded, the range is 10 to 19; on the next call 3
			// rows remain, so it is 20 to 22.
			int startIndex = offset + pageSize;
			int surplusCount = totalCount - (endIndex + 1);
			// The local endIndex shadows the field, which changes only when the handler adds the
			// received row count.
			int endIndex = surplusCount >= pageSize ? (this.endIndex + pageSize)
					: (this.endIndex + surplusCount);
			loadPage(startIndex, endIndex);
		} else {
			// 延迟结束加载更多
			new Handler().postDelayed(new DelayedStopLoadRunnable(this), 500);
		}
	}

	/**
	 * Rounds the total up to whole pages, so 23 rows give 3 pages and loading stops once
	 * currentPage reaches 3.
	 */
	private boolean hasMoreData() {
		int totalPage = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			totalPage++;
		}
		return (currentPage < totalPage) ? true : false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_sign_record);

		// initViews must run first because the later calls use titleBar and listView; initJobList
		// starts the first request.
		initViews();
		bindListeners();
		initJobList();
	}

}
