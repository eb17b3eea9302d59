/*
 * Lists activities page by page and opens a chosen one in a web view. initData attaches the
 * adapter and requests the first page through ActivityListTask, whose results go to
 * FindResultHandler. Refresh, load-more, item taps and retry taps come in through the helper
 * listener classes bound in bindListeners. The partner and hope entries require a signed-in user:
 * visitors get a register prompt, and others get a partner lookup or HopeMainAC.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hope.ui.HopeMainAC;
import com.melvetro.personal.main.task.ActivityListTask;
import com.melvetro.personal.main.task.PartnerListTask;
import com.melvetro.personal.model.Active;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class FindAC extends AfterLoginBaseAC {

	private TitleBar titleBar;

	RelativeLayout loadRl;
	CustomLoadingLayout loadingLayout;
	TextView loadTipTv;
	XListView activeListView;

	ActiveAdapter activeAdapter;
	List<Active> activeList;// 活动列表

	int totalCount;// 总数
	int currentPage;// 当前页
	int loadedCount;
	int pageOffset;

	ActivityListTask activeLoadTask;// 加载活动

	private final int pageSize = 10;

	/**
	 * Starts true here, and setupAdapter sets it again before the first request.
	 */
	boolean isFirstLoad = true;// 是否是首次加载，默认值为true
	boolean isRefreshing = false;// 是否是刷新状态，默认值为false
	boolean isLoadingMore = false;// 是否是加载更多，默认值为false
	boolean hasMore = true;// 是否有更多，默认值为true

	/**
	 * 界面初始化
	 */
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_find_head),
				R.string.bee_helper, true, R.drawable.ic_head_back, false, 0,
				false, 0);

		loadRl = (RelativeLayout) findViewById(R.id.ac_find_load_rl);

		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_find_loading_cll);

		loadTipTv = (TextView) findViewById(R.id.ac_find_load_tip_tv);
		loadTipTv.setClickable(false);

		activeListView = (XListView) findViewById(R.id.ac_find_ltv);
		setupListView(activeListView);
	}

	/**
	 * 加载活动列表
	 */
	void loadActives(int offset, int limit) {
		// Each call builds a new task with the app database and a new FindResultHandler, replacing
		// the stored task reference.
		activeLoadTask = new ActivityListTask(this, new FindResultHandler(this),
				mApp.getDb());
		// Parameters in order: current user token, "0", offset and limit as strings, and "2".
		String[] params = { Tools.getCurrentUserToken(mPrefer), "0",
				offset + "", limit + "", "2" };
		activeLoadTask.execute(params);
	}

	private void setupListView(XListView listView) {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	void setFooterHint(boolean isLoadMorePrepared, XListView xListView) {
		xListView.setFootReadyText(isLoadMorePrepared ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {

		titleBar.setLeftIconListener(new FindBackListener(this));// 返回
		activeListView.setXListViewListener(new FindListListener(this));// 加载列表
		activeListView.setOnItemClickListener(new FindItemClickListener(this));// 列表点击事件
		loadTipTv.setOnClickListener(new FindRetryClickListener(this));
	}

	private void initData() {
		activeList = new ArrayList<Active>();
		setupAdapter();
	}

	private void setupAdapter() {
		activeAdapter = new ActiveAdapter(this, activeList);
		activeListView.setAdapter(activeAdapter);
		isFirstLoad = true;
		loadActives(0, pageSize - 1);
	}

	/**
	 * 刷新
	 */
	final void onRefresh() {
		// Load-more is switched off, and offset 0 with limit pageSize - 1, that is 9, is requested
		// again.
		isRefreshing = true;
		isLoadingMore = false;
		activeListView.setPullLoadEnable(false);
		loadActives(0, pageSize - 1);
	}

	/**
	 * 加载更多
	 */
	final void onLoadMore() {
		// Example: totalCount 12, pageOffset 9 and loadedCount 0 give leftRecs 2, which is below
		// pageSize, so the request is offset 10 with limit 11.
		hasMore = hasMorePages();
		if (hasMore) {
			this.isRefreshing = false;
			this.isLoadingMore = true;
			activeListView.setPullRefreshEnable(false);
			int backLimit;
			int backOffset = loadedCount + pageSize;
			int leftRecs = totalCount - (pageOffset + 1);
			if (leftRecs < pageSize) {
				backLimit = pageOffset + leftRecs;
			} else {
				backLimit = pageOffset + pageSize;
			}
			loadActives(backOffset, backLimit);
		} else {
			// No request is sent when hasMorePages is false; FindStopRefreshTask runs 500 ms later
			// instead.
			new Handler().postDelayed(new FindStopRefreshTask(this), 500);
		}
	}

	private boolean hasMorePages() {
		// Ceiling division: 12 activities make 2 pages, so load-more is allowed while currentPage
		// is 0 or 1.
		int pageCount = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			pageCount += 1;
		}
		return currentPage < pageCount;
	}

	/**
	 * 找伙伴
	 */
	final void onPartnerClick() {
		if (Tools.isVisitor(mPrefer)) {
			Tools.inviteToRegist(this, getString(R.string.need_to_login),
					getString(R.string.you_do_not_login_yet));
		} else {
			loadPartnerInfo();
		}
	}

	/**
	 * 加载伙伴信息
	 */
	private void loadPartnerInfo() {
		// The loading dialog is shown before PartnerListTask starts with the token and open id;
		// PartnerListHandler receives the result.
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_get_partner_info), false);
		new PartnerListTask(this, new PartnerListHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(this),
				Tools.getCurrentUserOpenId(this) });
	}

	/**
	 * 希望列表
	 */
	final void onHopeClick() {
		if (Tools.isVisitor(mPrefer)) {
			Tools.inviteToRegist(this, getString(R.string.need_to_login),
					getString(R.string.you_do_not_login_yet));
		} else {
			Intent goHopeMainAC = new Intent(this, HopeMainAC.class);
			startActivity(goHopeMainAC);
		}

	}

	/**
	 * 打开活动
	 * 
	 * @param active
	 *            活动
	 */
	protected void openActivity(Active active) {
		// httpUrl must split into at least three parts: page url, share url and share picture url.
		// Trailing empty parts are kept, so "a;;" gives three elements; fewer parts mean not online.
		String[] arr = active.getHttpUrl().split(";", -1);
		String url = arr.length >= 3 ? arr[0] : "";
		String shareUrl = arr.length >= 3 ? arr[1] : "";
		String sharePicUrl = arr.length >= 3 ? arr[2] : "";
		// Checks run in order: a missing page link gives the not-online toast, then an end time at
		// or before the current time in milliseconds gives the ended toast.
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, R.string.toast_activity_is_not_online_yet_please_wait, Toast.LENGTH_SHORT).show();
		} else if (active.getToDate() <= System.currentTimeMillis()) {
			Toast.makeText(this, R.string.toast_activity_is_end_please_join_ohter, Toast.LENGTH_SHORT).show();
		} else {
			// Appends openid, os=1 and managerid to the page link as a new query string after a
			// "?".
			url += ("?openid=" + Tools.getCurrentUserOpenId(this) + "&os=" + "1" + "&managerid=" + active
					.getIdFromNet());
			// Type 12 and the two area labels travel to SimpleWebViewAC along with the share link,
			// picture link, title and content.
			Intent intent = new Intent(this, SimpleWebViewAC.class);
			intent.putExtra("type", 12);
			intent.putExtra("url", url);
			intent.putExtra("shareUrl", shareUrl);
			intent.putExtra("title", active.getTitle());
			intent.putExtra("content", active.getContent());
			intent.putExtra("sharePicUrl", sharePicUrl);
			intent.putExtra("activeId", active.getIdFromNet());
			intent.putExtra("secondArea", "其他活动及文案分享");
			intent.putExtra("firstArea", "发现");
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_find);

		// initData starts the first load through the list view, so views and listeners are set up
		// first.
		initViews();
		bindListeners();
		initData();
	}
}
