/*
 * A paged list of withdrawal records fetched with GetWithdrawRecordsTask, whose results go to
 * WithdrawProcessHandler. The first page is requested when the adapter is set up. onRefresh asks
 * for it again, and loadMore computes the next range from totalCount, currentPage, loadedOffset
 * and loadedCount. isRefreshing and isLoadingMore mark which kind of request is running, and each
 * one disables the other pull direction. Opened with a "from" extra of 17, a visitor gets the
 * registration prompt instead of a load, and back from a lone screen restarts at StartupAC.
 */
package com.melvetro.personal.wallet.ui;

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
import com.melvetro.personal.login.ui.StartupAC;
import com.melvetro.personal.model.WithdrawProcess;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.task.GetWithdrawRecordsTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 提现记录界面
 * 
 */
public class WithdrawProcessAC extends AfterLoginBaseAC {
	
	private TitleBar titleBar;
	RelativeLayout loadingRl;
	CustomLoadingLayout loadingLayout;
	TextView tipsTv;
	XListView listView;
	
	// 提现进度适配器
	WithdrawProcessAdapter adapter;
	// 提现进度列表
	List<WithdrawProcess> processList;
	// 总提现数量
	int totalCount;
	// 当前页码
	int currentPage;
	// 已加载的数据起始条目
	int loadedOffset;
	// 已加载的数据末尾条目
	int loadedCount;
	
	// 请求提现进度的异步任务
	GetWithdrawRecordsTask loadTask;
	
	// 来源类型
	private int fromType;
	
	// 每页数据量
	private final int pageSize = 10;
	// 标识是否是首次搜索
	boolean firstLoad = true;
	// 标识正在刷新
	boolean isRefreshing = false;
	// 标识正在加载更多
	boolean isLoadingMore = false;
	// 是否还有更多数据
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_withdraw_process);
		// Defaults to 0 when the extra is absent.
		fromType = getIntent().getIntExtra("from", 0);
		// Only this source checks visitor status; returning early leaves views, listeners and data
		// uninitialised.
		if (fromType == 17) {
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login),
						getString(R.string.please_view_withdraw_details_after_login),
						new WithdrawProcessFinishListener(this), false, false);
				return;
			}
		}
		initViews();
        bindListeners();
        initData();
	}

	// 初始化页面
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_wdpc_head),
				R.string.withdraw_process, true, R.drawable.ic_head_back, false, 0,
				false, 0);
		loadingRl = (RelativeLayout) findViewById(R.id.ac_wdpc_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_wdpc_load_cll);
		tipsTv = (TextView) findViewById(R.id.ac_wdpc_tips_tv);
		listView = (XListView) findViewById(R.id.ac_wdpc_xlv);
		// Both pull refresh and load more start disabled.
		disablePull(listView);
	}

	/**
	 * 从服务器加载一页提现进度
	 * @param offset - 偏移值
	 * @param count - 数量
	 */
	private void loadPage(int offset, int count) {
		loadTask = new GetWithdrawRecordsTask(this, new WithdrawProcessHandler(
				this));
		String username = Tools.getCurrentUserToken(mPrefer);
		// openid
		String openid = Tools.getCurrentUserOpenId(mPrefer);
		// All values are sent as strings: token, open id, then the two range numbers.
		String[] params = {username, openid, String.valueOf(offset), String.valueOf(count)};
		loadTask.execute(params);
	}

	// 禁用下拉控件
	private void disablePull(XListView listView) {
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}
	
	/**
	 * 设置上拉加载更多文字
	 * @param moreData - 标识是否还有更多数据
	 * @param xlv - 列表
	 */
    void setFooterText(boolean moreData, XListView xlv) {
    	// Shows the ready hint while more data exists, otherwise the no-more-data text.
    	xlv.setFootReadyText(moreData ? R.string.xlistview_footer_hint_ready
    			: R.string.have_no_datas_to_load_more);
    }
    
    private void bindListeners() {
    	titleBar.setLeftIconListener(new WithdrawProcessCloseListener(this));
    	listView.setXListViewListener(new WithdrawProcessListListener(this));
		listView.setOnItemClickListener(new WithdrawProcessItemClickListener(
				this));
    }

	private void initData() {
		processList = new ArrayList<WithdrawProcess>();
		setupAdapter();
	}
	
	/**
	 * 设置适配器
	 */
	private void setupAdapter() {
		adapter = new WithdrawProcessAdapter(this, processList);
		listView.setAdapter(adapter);
		// 首次加载数据
		firstLoad = true;
     	// The first request passes (0, 9) for a page size of 10.
     	loadPage(0, pageSize - 1);
	}
	
	/**
	 * 刷新
	 */
	final void onRefresh() {
		isRefreshing = true;
		isLoadingMore = false;
		// Load-more is turned off while refreshing, so only a refresh is started from here.
		listView.setPullLoadEnable(false);
		loadPage(0, pageSize - 1);
	 }
	
	/**
	 * 加载更多
	 */
	final void loadMore() {
		// Stored in hasMore as well as tested.
		hasMore = hasMoreData();
    	if (hasMore) {
    		isRefreshing = false;
    		isLoadingMore = true;
    		listView.setPullRefreshEnable(false);
    		// Example with totalCount 25, loadedOffset 0, loadedCount 9: fromIndex is 10 and
    		// toIndex 24, and 24-9=15 is at least 10, so count is 10, toIndex becomes 19 and the
    		// request is (10, 19). With loadedOffset 10 and loadedCount 19, the remainder 5 gives
    		// (20, 24).
    		int fromIndex = loadedOffset + pageSize;
    		int toIndex = totalCount - 1;
    		// 如果下页的数据不满一页，则只加载剩下全部数据，
    		// 否则加载一页数据
    		boolean fullPage = (toIndex - loadedCount) >= pageSize;
    		int count = fullPage ? pageSize
    				: (toIndex - loadedCount);
    		toIndex = loadedCount + count;
    		loadPage(fromIndex, toIndex);
    	 } else {
 			// With nothing left, WithdrawProcessRefreshDoneRunnable runs after 500 ms on a Handler
 			// bound to the calling thread's looper.
 			Handler handler = new Handler();
 			handler.postDelayed(new WithdrawProcessRefreshDoneRunnable(this), 500);
     	 }
     }
	
	/**
	 * 判断是否还有更多的数据
	 */
	 private boolean hasMoreData() {
	    	// The page count is totalCount divided by pageSize, rounded up. For example, 25 gives
	    	// 2+1=3 pages, so currentPage 2 still has more and 3 does not; totalCount 0 gives 0
	    	// pages and never more.
	    	int dataPageCount = totalCount / pageSize;
	    	int sizeAdd = totalCount % pageSize > 0 ? 1 : 0;
	    	int maxDataPage = dataPageCount + sizeAdd;
	    	boolean hasNextPageData = currentPage < maxDataPage;
	    	return hasNextPageData;
	 }

	/**
	 * 来源类型为17且当前为唯一界面时，
	 * 跳转到启动界面
	 */
	final void backToStartup() {
		// Needs source 17 and this being the only activity tracked in mApp.activities; the flags
		// start StartupAC in a cleared new task.
		if (fromType == 17
				&& mApp.activities != null
				&& mApp.activities.size() == 1
				&& mApp.activities.contains(this)) {
			Intent intent = new Intent(this, StartupAC.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK 
        			| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		backToStartup();
		// super still runs afterwards, so this screen finishes in both cases.
		super.onBackPressed();
	}
}
