/*
 * Shows the user's hope orders in a paged XListView. onCreate creates an empty list and adapter
 * and requests the first page at once, passing a handler that wraps this activity. refresh and
 * loadMore request further ranges using the paging fields. Returning from a screen started with
 * request code 0x35 with result 0xa9 clears the list and loads from the start again.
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
import com.melvetro.personal.hope.task.MyOrderListTask;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyHopeOrderAC extends AfterLoginBaseAC {
	private TitleBar headView;
	RelativeLayout loadingRl;
	CustomLoadingLayout loadingView;
	TextView tipText;
	XListView listView;

	List<HopeOrder> orders;
	HopeOrderAdapter orderAdapter;
	MyOrderListTask orderTask;

	private final int pageSize = 10;
	/**
	 * Paging counters read by loadMore and hasMorePages; loadedCount is used as the last loaded
	 * index when computing the next range.
	 */
	int startIndex, loadedCount, totalCount, currentPage;
	boolean refreshing = false, loadingMore = false, hasMore = true;
	boolean loading = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_hope_order_list);
		initViews();
		initAdapter();
		bindListeners();
	}

	private void initViews() {
		headView = TitleBar.create(findViewById(R.id.ac_hol_head),
				R.string.hope_order_list, true, R.drawable.ic_head_back, false,
				0, false, 0);
		loadingRl = (RelativeLayout) findViewById(R.id.ac_hol_load_rl);
		loadingView = (CustomLoadingLayout) findViewById(R.id.ac_hol_load_cll);
		tipText = (TextView) findViewById(R.id.ac_hol_tips_tv);
		listView = (XListView) findViewById(R.id.ac_hol_xlv);
		// Pull-to-refresh and load-more both start disabled.
		disablePull(listView);
	}

	private void initAdapter() {
		orders = new ArrayList<HopeOrder>();
		orderAdapter = new HopeOrderAdapter(this, orders);
		listView.setAdapter(orderAdapter);

		loadFirstPage();
	}

	private void loadFirstPage() {
		loading = true;
		requestOrders(0, pageSize - 1);
	}

	private void requestOrders(int from, int to) {
		orderTask = new MyOrderListTask(this, new MyHopeOrderDataHandler(this));
		String[] data = { Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), String.valueOf(from),
				String.valueOf(to) };
		orderTask.execute(data);
		
	}

	private void disablePull(XListView listView) {
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}

	void setFooterHint(boolean hasMore, XListView listView) {
		listView.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		headView.setLeftIconListener(new MyHopeOrderCloseListener(this));

		listView.setXListViewListener(new MyHopeOrderLoadListener(this));
		listView.setOnItemClickListener(new MyHopeOrderItemClickListener(this));
	}

	final void refresh() {
		refreshing = true;
		loadingMore = false;
		// Load-more is disabled while the first page is fetched again.
		listView.setPullLoadEnable(false);
		requestOrders(0, pageSize - 1);
	}

	final void loadMore() {
		hasMore = hasMorePages();
		if (hasMore) {
			loadingMore = true;
			refreshing = false;
			listView.setPullRefreshEnable(false);
			// Example with pageSize 10, totalCount 14, startIndex 0 and loadedCount 9: from is 10,
			// totalRemain is 4, so to is 13, the last index.
			int from = startIndex + pageSize;
			int to;
			int totalRemain = totalCount - (loadedCount + 1);
			if (totalRemain >= pageSize) {
				to = loadedCount + pageSize;
			} else {
				to = totalRemain + loadedCount;
			}

			requestOrders(from, to);
		} else {
			// When no pages remain, a delayed task runs after 500 ms instead of a request.
			new Handler().postDelayed(new MyHopeOrderRefreshTask(this), 500);
		}
	}

	private boolean hasMorePages() {
		// Page count rounded up: 14 orders make 2 pages.
		int pages = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			pages++;
		}

		return currentPage < pages;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0x35 && resultCode == 0xa9) {
			// Clears the list and shows the loading view before page one is requested again.
			orders.clear();
			orderAdapter.notifyDataSetChanged();
			loadingView.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
			loadingRl.setVisibility(View.VISIBLE);
			
			loadFirstPage();
		}
	}

}
