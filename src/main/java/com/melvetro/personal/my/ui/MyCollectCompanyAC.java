/*
 * Shows the user's collected companies in an XListView. Rows are fetched by range from
 * FavoriteCompaniesTask, sending the user's token, the openId and inclusive start and end indices.
 * onCreate looks up the views, binds listeners, then initData creates the empty list and adapter
 * and requests rows 0 to 9. Replies go to a MyCollectCompanyHandler built on this activity.
 * totalCount, currentPage, rangeStart and rangeEnd are package-visible, and this class only reads
 * them apart from the shift after a removal. Returning with request 35 and result 144 drops the
 * selected row locally.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.my.request.FavoriteCompaniesTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC: 收藏的企业列表页面.
 */
public class MyCollectCompanyAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private RelativeLayout contentLayout;
	XListView listView;
	private RelativeLayout emptyLayout;
	CustomLoadingLayout loadingLayout;
	TextView tipText;

	FavoriteCompaniesTask loadTask;
	List<PartTimeJob> collectedJobs;
	CompanyJobAdapter adapter;
	/**
	 * loadMore derives the next request range and the page check from these four values.
	 */
	int totalCount, currentPage, rangeStart, rangeEnd;
	boolean refreshing = false, loadingMore = false, hasMore = true;
	private final int pageSize = 10;
	boolean reloading = true;
	/**
	 * -1 means no row is waiting for a removal result; onActivityResult resets it to -1 after
	 * removing a row.
	 */
	int selectedIndex = -1;

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_mcc_head), R.string.collect_company, true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		contentLayout = (RelativeLayout) findViewById(R.id.ac_mcc_content_rl);
		listView = (XListView) findViewById(R.id.ac_mcc_xlv);
		configureListView(listView);
		emptyLayout = (RelativeLayout) findViewById(R.id.ac_mcc_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_mcc_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_mcc_load_tip_tv);
	}

	private void loadCompanies(int startIndex, int endIndex) {
		loadTask = new FavoriteCompaniesTask(this, new MyCollectCompanyHandler(this));
		String[] params = new String[] { Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), startIndex + "", endIndex + "" };
		loadTask.execute(params);
	}

	/**
	 * Both pull gestures start switched off.
	 */
	private void configureListView(XListView lv) {
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
	}

	/**
	 * Shows the ready hint while more pages exist, otherwise the no-more-data text.
	 */
	void setFooterHint(boolean hasMore, XListView lv) {
		lv.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new MyCollectCompanyCloseListener(this));
		listView.setXListViewListener(new MyCollectCompanyLoadListener(this));
		listView.setOnItemClickListener(new MyCollectCompanyItemClickListener(this));
	}

	/**
	 * Hides the list area and shows the empty tip with its no-collected-companies text.
	 */
	private void showEmpty() {
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		tipText.setText(R.string.load_my_collect_company_no_datas);
		tipText.setVisibility(View.VISIBLE);
	}

	/**
	 * Re-requests rows 0 to pageSize-1, that is 0 to 9, with pull-load switched off.
	 */
	final void refresh() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		loadCompanies(0, pageSize - 1);
	}

	final void loadMore() {
		hasMore = hasMoreData();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			int nextStart = rangeStart + pageSize;
			// Example: with totalCount 23 and range 0–9, 13 rows are left, so the next request is
			// 10–19. From range 10–19 only 3 remain, so the end is clamped to 22.
			int leftDatas = totalCount - (rangeEnd + 1);
			int nextEnd = leftDatas >= pageSize ? rangeEnd + pageSize : rangeEnd + leftDatas;
			loadCompanies(nextStart, nextEnd);
		} else {
			// When no page is left, no request is sent; MyCollectCompanyRefreshRunnable is posted
			// after 500 ms instead.
			new Handler().postDelayed(new MyCollectCompanyRefreshRunnable(this), 500);
		}
	}

	/**
	 * The page count rounds up: 23 rows give 2 full pages plus 1 for the remainder, so 3. A total
	 * of 0 gives 0 pages, so the method returns false.
	 */
	private boolean hasMoreData() {
		int totalPageCount = totalCount / pageSize;
		if (totalCount % pageSize > 0)
			totalPageCount += 1;
		return currentPage < totalPageCount;
	}

	private void initData() {
		collectedJobs = new ArrayList<PartTimeJob>();
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new CompanyJobAdapter(this, collectedJobs);
		listView.setAdapter(adapter);
		reloading = true;
		loadCompanies(0, pageSize - 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 35) {
			if (resultCode == 144) {
				// The bounds check ignores an unset or stale index, so only a row that is still
				// present is removed.
				if (selectedIndex >= 0 && selectedIndex < collectedJobs.size()) {
					collectedJobs.remove(selectedIndex);
					adapter.notifyDataSetChanged();
					// The server rows after the removed one move up by one.
					rangeStart--;
					rangeEnd--;
					// Reset so that a repeated result cannot remove a second row.
					selectedIndex = -1;
					// Removing the last row switches the screen to the empty tip.
					if (collectedJobs.size() == 0)
						showEmpty();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_collect_company);
		initViews();
		bindListeners();
		initData();
	}

}
