/*
 * Lists the user's submitted reports in an XListView, backed by a ReportAdapter over a list that
 * this class creates. onCreate runs initViews, initListeners and initAdapter in that order;
 * initAdapter uses the list view from initViews and starts the first load at once. loadData builds
 * a new ComplaintListTask with the stored token and open id and hands the results to a
 * MyReportListHandler. reload marks isRefreshing and then calls loadData again.
 */
package com.melvetro.personal.set.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.set.adapter.ReportAdapter;
import com.melvetro.personal.set.model.ReportModel;
import com.melvetro.personal.set.task.ComplaintListTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

/**
 * 举报列表界面
 */
public class MyReportListAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	XListView listView;
	/**
	 * Starts empty in initAdapter, where it is handed to the adapter.
	 */
	ArrayList<ReportModel> reportList;
	ReportAdapter adapter;
	/**
	 * Overwritten on each loadData call, so only the latest task is referenced.
	 */
	ComplaintListTask loadTask;

	//加载布局
	RelativeLayout loadLayout;
	CustomLoadingLayout loadingLayout;
	TextView loadTipText;
	int pageIndex;
	/**判断是否是首次加载数据*/
	boolean isFirstLoad = true;
	/**是否正在刷新，用以判断是重新刷新，还是第一次加载*/
	boolean isRefreshing = false;
	boolean isLoadingMore = false;


	/**
	 * 装载adapter
	 */
	private void initAdapter() {
		reportList = new ArrayList<ReportModel>();
		adapter = new ReportAdapter(this, reportList);
		listView.setAdapter(adapter);
		//初始化标志变量，首次加载数据
		isFirstLoad = true;

		// Loading begins only after the adapter is set on the list and the first-load flag is
		// true.
		loadData();
	}

	/**
	 * 禁止上拉和下拉加载功能
	 */
	private void disablePull(XListView listView) {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
	/**
	 * 加载数据
	 */
	private void loadData() {
		loadTask = new ComplaintListTask(this, new MyReportListHandler(this));
		// Token then open id; the token is empty when nothing is stored under
		// last_login_suc_token.
		String[] params = new String[]{mPrefer.getString("last_login_suc_token", ""), Tools
				.getCurrentUserOpenId(mPrefer)};
		loadTask.execute(params);
	}

	// 初始化视图
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_av_head),
				R.string.my_report, true, R.drawable.ic_head_back,
				false, 0, false, 0);
		listView = (XListView) findViewById(R.id.report_list_lv);
		loadLayout = (RelativeLayout) findViewById(R.id.fm_ptj_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.fm_ptj_loading_cll);
		loadTipText = (TextView) findViewById(R.id.fm_ptj_info_load_tip_tv);
		// Pull-to-load and pull-to-refresh are both turned off here, before initListeners attaches
		// the refresh listener.
		disablePull(listView);
	}

	//监听器
	private void initListeners() {
		titleBar.setLeftIconListener(new MyReportListBackListener(this));
		listView.setXListViewListener(new MyReportListRefreshListener(this));
	}

	final void reload() {
		// isRefreshing is set first, so it is already true when the new load starts.
		isRefreshing = true;
		loadData();
	}



	//**********************//
	// 系统回调和监听
	//*********************//
	
	/**
	 * 创建AC
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_report_list);
		initViews();
		initListeners();
		initAdapter();
	}
}
