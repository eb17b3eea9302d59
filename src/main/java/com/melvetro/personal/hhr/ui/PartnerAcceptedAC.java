/*
 * Lists the part-time tasks the user has already accepted, fetched ten rows at a time through
 * PartnerAuctionListTask. onCreate looks up the views, builds the adapter around the items list
 * and requests rows 0 to 9 at once, then binds the title bar and list listeners. Pull gestures
 * start disabled. refreshList asks for the first page again, and loadMore either asks for the next
 * range or, when hasMore finds no page left, schedules PartnerAcceptedRefreshTask. Results go to
 * PartnerAcceptedResultHandler, and the counters total, page, offset and lastLoadedIndex feed the
 * range arithmetic.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hhr.adapter.PartnerAcceptAdapter;
import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.hhr.task.PartnerAuctionListTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * [已接任务]兼职列表
 * 
 */
public class PartnerAcceptedAC extends AfterLoginBaseAC {
	private TitleBar headBar;

	RelativeLayout loadingRl;
	CustomLoadingLayout loadingLayout;
	TextView tipsTv;
	XListView listView;

	PartnerAcceptAdapter adapter;
	List<PartnerTask> items;
	/**
	 * Read by loadMore and hasMore to work out the next row range. This class never assigns them,
	 * so here they keep their initial value of 0.
	 */
	int total, page, offset, lastLoadedIndex;
	PartnerAuctionListTask task;
	private final int pageSize = 10;
	boolean firstLoad = true;
	boolean refreshing = false, loadingMore = false, hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_partner_list);
		initViews();
		initAdapter();
		bindListeners();
	}

	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_pl_head), R.string.partner_task_accepted, true, R.drawable.ic_head_back, false, 0, false, 0);
		loadingRl = (RelativeLayout) findViewById(R.id.ac_pl_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_pl_load_cll);
		tipsTv = (TextView) findViewById(R.id.ac_pl_tips_tv);

		listView = (XListView) findViewById(R.id.ac_pl_xlv);
		disablePull(listView);
	}

	/** 加载任务数据 **/
	private void loadData(int start, int end) {
		task = new PartnerAuctionListTask(PartnerAcceptedAC.this, new PartnerAcceptedResultHandler(this));
		// start and end are sent as decimal strings after the user token and open id. The range is
		// inclusive, so 0 and 9 cover ten rows.
		String[] s = new String[] { Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), start + "", end + "" };
		task.execute(s);
	}

	private void disablePull(XListView lv) {
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
	}

	void setFooterText(boolean enable, XListView lv) {
		lv.setFootReadyText(enable ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	private void initAdapter() {
		items = new ArrayList<PartnerTask>();
		adapter = new PartnerAcceptAdapter(this, items);
		listView.setAdapter(adapter);

		reloadFirstPage();
	}

	private void reloadFirstPage() {
		firstLoad = true;
		loadData(0, pageSize - 1);
	}

	private void bindListeners() {
		headBar.setLeftIconListener(new PartnerAcceptedFinishListener(this));
		listView.setXListViewListener(new PartnerAcceptedXListListener(this));
		listView.setOnItemClickListener(new PartnerAcceptedItemClickListener(this));
	}

	final void refreshList() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		loadData(0, pageSize - 1);
	}

	final void loadMore() {
		hasMore = hasMore();
		if (hasMore) {
			loadingMore = true;
			refreshing = false;
			listView.setPullRefreshEnable(false);
			// Example: with total 25, offset 0 and lastLoadedIndex 9, start is 10, left is 15 and
			// end is 19. With offset 10 and lastLoadedIndex 19, start is 20, left is 5 and end is 24.
			int start = offset + pageSize;
			int all = total;
			int now = lastLoadedIndex + 1;
			int left = all - now;
			int end = left > pageSize ? lastLoadedIndex + pageSize : left + lastLoadedIndex;
			loadData(start, end);
		} else {
			// Nothing is requested in this case. PartnerAcceptedRefreshTask is posted to run 500
			// ms later on the looper of the calling thread.
			new Handler().postDelayed(new PartnerAcceptedRefreshTask(this), 500);
		}
	}

	/** 当前导入的数据列表是否可以加载更多 **/
	private boolean hasMore() {
		// Rounds up: total 25 gives 2 full pages plus a partial one, so 3 pages. Total 0 gives 0
		// pages, so nothing more can load.
		int pages = total / pageSize;
		int totalPages = total % pageSize > 0 ? pages + 1 : pages;
		return page < totalPages;
	}
}
