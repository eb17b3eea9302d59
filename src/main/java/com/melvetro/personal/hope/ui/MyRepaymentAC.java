/*
 * Shows the current user's repayment bills and repayment history in two tabs that share one
 * XListView. Each tab swaps in its own adapter over its own order list. Tab clicks and a matching
 * activity result clear both lists and request the first page. Refresh and load-more reissue
 * requests for whichever tab's text is selected. Each request builds a new task from the user
 * token, open id and a start and end index, and passes results to a handler object given this
 * activity. Paging derives its ranges from the shared counters totalCount, currentPage, nextStart
 * and lastLoadedIndex.
 */
package com.melvetro.personal.hope.ui;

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
import com.melvetro.personal.hope.task.CurrentBillTask;
import com.melvetro.personal.hope.task.RepaymentTask2;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyRepaymentAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar titleBar;
	private RelativeLayout billingTab;
	private RelativeLayout historyTab;
	private TextView billingTabText;
	private TextView historyTabText;
	private View billingTabLine;
	private View historyTabLine;

	CustomLoadingLayout loadingView;
	RelativeLayout loadingLayout;
	TextView tipsText;
	XListView listView;
	/**
	 * Rows for the billing tab; cleared whenever either tab reloads and wrapped by a fresh
	 * adapter.
	 */
	List<HopeOrder> billingOrders;
	HopeOrderRepaymentAdapter billingAdapter;
	/**
	 * 账单请求对象
	 */
	CurrentBillTask billingTask;
	List<HopeOrder> historyOrders;
	RepaymentHistoryAdapter historyAdapter;
	/**
	 * 历史请求对象
	 */
	RepaymentTask2 historyTask;
	/**
	 * 还款记录总记录数
	 */
	int totalCount;
	/**
	 * 当前页码
	 */
	int currentPage;
	/**
	 * 当前页开始位置,见{@link #currentPage}
	 */
	int nextStart;
	/**
	 * 已加载的最后一条的下标(已加载条数 - 1)
	 */
	int lastLoadedIndex;
	/**
	 * 每页加载条数
	 */
	private final int pageSize = 10;
	/**
	 * Set to true each time a tab reloads from its first page.
	 */
	boolean resetList = true;
	/**
	 * refreshBilling and loadMore set isRefreshing and isLoadingMore as an opposite pair.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	/**
	 * Recomputed from hasMorePages at the start of every loadMore call.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_repayment_history);
		initViews();
		bindListeners();
		initData();
	}

	private void initViews() {
		titleBar = TitleBar
				.create(findViewById(R.id.ac_rpmh_head), R.string.my_repayment, true, R.drawable.ic_head_back, false, 0, false, 0);
		billingTab = (RelativeLayout) findViewById(R.id.ac_rpmh_tab_billing_rl);
		historyTab = (RelativeLayout) findViewById(R.id.ac_rpmh_tab_history_rl);
		billingTabText = (TextView) findViewById(R.id.ac_rpmh_tab_billing_tv);
		historyTabText = (TextView) findViewById(R.id.ac_rpmh_tab_history_tv);
		billingTabLine = findViewById(R.id.ac_rpmh_tab_billing_view);
		historyTabLine = findViewById(R.id.ac_rpmh_tab_history_view);
		loadingLayout = (RelativeLayout) findViewById(R.id.ac_rpmh_load_rl);
		loadingView = (CustomLoadingLayout) findViewById(R.id.ac_rpmh_load_cll);
		tipsText = (TextView) findViewById(R.id.ac_rpmh_tips_tv);
		listView = (XListView) findViewById(R.id.ac_rpmh_xlv);
		// Starts hidden; INVISIBLE keeps its layout space, and both tab paths hide it again while
		// the loading views show.
		listView.setVisibility(View.INVISIBLE);
		// Both pull gestures start off; refreshBilling and loadMore each switch off the other
		// gesture before requesting.
		disablePull(listView);

	}

	/**
	 * 关闭xlistview的下拉刷新和上拉加载更多功能
	 * 
	 * @param xlv
	 */
	private void disablePull(XListView xlv) {
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(false);
	}

	/**
	 * Only 0 (billing) and 1 (history) change anything; the selected state of the tab text is what
	 * refreshBilling and loadMore read to pick which list to request.
	 */
	private void selectTab(int tabIndex) {
		if (0 == tabIndex) {
			billingTabText.setSelected(true);
			billingTabLine.setBackgroundColor(getResources().getColor(
					R.color.color_ff5515));
			historyTabText.setSelected(false);
			historyTabLine.setBackgroundColor(getResources().getColor(
					R.color.transparent));
		} else if (1 == tabIndex) {
			billingTabText.setSelected(false);
			billingTabLine.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			historyTabText.setSelected(true);
			historyTabLine.setBackgroundColor(getResources().getColor(
					R.color.color_ff5515));
		}

	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new BackClickListener(this));
		billingTab.setOnClickListener(this);
		historyTab.setOnClickListener(this);
		listView.setXListViewListener(new RefreshLoadListener(this));
	}

	/**
	 * With hasMore false the footer shows the no-more-data text instead of the ready hint.
	 */
	void setFooterHint(boolean hasMore, XListView xlv) {
		int hintRes = hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more;
		xlv.setFootReadyText(hintRes);
	}

	/**
	 * No tab is selected yet, so refresh and load-more fall back to billing requests until a tab
	 * is chosen.
	 */
	private void initData() {
		billingOrders = new ArrayList<HopeOrder>();
		historyOrders = new ArrayList<HopeOrder>();
		loadBillingList();
	}

	private void showBillingTab() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		selectTab(0);
		loadBillingList();

	}

	/**
	 * Despite the name, refreshes whichever tab is selected, requesting indices 0 to 9 with
	 * pageSize 10.
	 */
	final void refreshBilling() {
		isRefreshing = true;
		isLoadingMore = false;
		listView.setPullLoadEnable(false);
		if (historyTabText.isSelected()) {
			requestHistoryPage(0, pageSize - 1);
		} else {
			requestBillingPage(0, pageSize - 1);
		}
	}

	final void loadMore() {
		hasMore = hasMorePages();
		if (hasMore) {
			isLoadingMore = true;
			isRefreshing = false;
			listView.setPullRefreshEnable(false);
			// Worked example with pageSize 10 and totalCount 25: after 20 rows are loaded,
			// lastLoadedIndex is 19 and restCount is 25 - 20 = 5, so end is 5 + 19 = 24, the last
			// row index. While at least a full page remains, end is lastLoadedIndex + pageSize.
			int start = nextStart + pageSize;
			int restCount = totalCount - (lastLoadedIndex + 1);
			int end = restCount >= pageSize ? lastLoadedIndex + pageSize
					: restCount + lastLoadedIndex;
			if (historyTabText.isSelected()) {
				requestHistoryPage(start, end);
			} else {
				requestBillingPage(start, end);
			}
		} else {
			// With no pages left, no request is made; a StopRefreshTask is posted after 500 ms on
			// a Handler bound to the current thread's looper.
			new Handler().postDelayed(new StopRefreshTask(this), 500);
		}

	}

	/**
	 * 请求“start-end”范围内的账单信息
	 * 
	 * @param start
	 *            起始数
	 * @param end
	 *            终止数
	 */
	private void requestBillingPage(int start, int end) {
		// A new task and handler are built on every call, replacing the previous reference; params
		// go in the order token, open id, start, end, with the indices as decimal strings.
		billingTask = new CurrentBillTask(this, new RepaymentBillHandler(this));
		String[] params = new String[] {
				Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), start + "", end + "" };
		billingTask.execute(params);
	}

	private boolean hasMorePages() {
		// Ceiling division: totalCount 25 gives 2 + 1 = 3 pages, 20 gives exactly 2, and 0 gives
		// 0, so hasMorePages is false for an empty total.
		int totalPages = (totalCount / pageSize)
				+ ((totalCount % pageSize > 0) ? 1 : 0);
		return currentPage < totalPages;
	}

	private void loadBillingList() {
		// Both lists are cleared because the tabs share one list view, and the new adapter
		// replaces whatever adapter was set.
		billingOrders.clear();
		historyOrders.clear();
		resetList = true;
		billingAdapter = new HopeOrderRepaymentAdapter(this, billingOrders);
		listView.setAdapter(billingAdapter);
		requestBillingPage(0, pageSize - 1);
	}

	private void loadHistoryList() {
		historyOrders.clear();
		billingOrders.clear();
		resetList = true;
		historyAdapter = new RepaymentHistoryAdapter(this, historyOrders);
		listView.setAdapter(historyAdapter);
		// Same first-page range as billing: indices 0 to 9 with pageSize 10.
		requestHistoryPage(0, pageSize-1);
	}

	/**
	 * 请求“start-end”范围内的还款记录
	 * 
	 * @param start
	 *            起始数
	 * @param end
	 *            终止数
	 */
	private void requestHistoryPage(int start, int end) {
		historyTask = new RepaymentTask2(this, new RepaymentHistoryHandler(this));
		String[] params = new String[] {
				Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), start + "", end + "" };
		historyTask.execute(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 订单页返回后重新加载账单
		if (53 == requestCode && 169 == resultCode) {
			showBillingTab();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_rpmh_tab_billing_rl:
			showBillingTab();
			break;
		case R.id.ac_rpmh_tab_history_rl:
			// Mirrors showBillingTab for history: show the loading views, hide the list, mark tab
			// 1, then reload from index 0.
			loadingLayout.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
			selectTab(1);
			loadHistoryList();
			break;
		}
	}

}
