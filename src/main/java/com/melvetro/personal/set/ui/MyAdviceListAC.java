/*
 * Shows the signed-in user's feedback entries in an XListView, backed by an AdviceAdapter over a
 * list that this class creates. onCreate runs initViews, initListeners and initAdapter in that
 * order; initAdapter needs the list view found in initViews and starts the first load straight
 * away. Each load builds a new AdviceListTask from the stored token and open id and passes results
 * to a MyAdviceListHandler. reload sets isRefreshing and then loads again.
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
import com.melvetro.personal.set.adapter.AdviceAdapter;
import com.melvetro.personal.set.model.AdviceModel;
import com.melvetro.personal.set.task.AdviceListTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

/**
 *  反馈意见列表
 */
public class MyAdviceListAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	XListView listView;
	/**
	 * Created empty in initAdapter and passed to the adapter there.
	 */
	ArrayList<AdviceModel> adviceList;
	AdviceAdapter adapter;
	/**
	 * Replaced on every loadData call, so it refers to the most recent task.
	 */
	AdviceListTask loadTask;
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
		adviceList = new ArrayList<AdviceModel>();
		adapter = new AdviceAdapter(this, adviceList);
		listView.setAdapter(adapter);
		//初始化标志变量，首次加载数据
		isFirstLoad = true;

		// The first load starts here, after the adapter is attached and isFirstLoad is set.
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
	loadTask = new AdviceListTask(this, new MyAdviceListHandler(this));
	String[] params = new String[]{mPrefer.getString("last_login_suc_token", ""), Tools
			.getCurrentUserOpenId(mPrefer)};
	loadTask.execute(params);
}

	// 初始化视图
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_av_head),
				R.string.feedback_list, true, R.drawable.ic_head_back,
				false, 0, false, 0);
		listView = (XListView) findViewById(R.id.report_list_lv);
		loadLayout = (RelativeLayout) findViewById(R.id.fm_ptj_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.fm_ptj_loading_cll);
		loadTipText = (TextView) findViewById(R.id.fm_ptj_info_load_tip_tv);
		// Both pull gestures are switched off as soon as the list view is found, before any
		// listener is attached to it.
		disablePull(listView);
	}

	//监听器
	private void initListeners() {
		titleBar.setLeftIconListener(new MyAdviceListBackListener(this));
		listView.setXListViewListener(new MyAdviceListRefreshListener(this));
	}

	final void reload() {
		// The flag is set before loadData, so it is already true when the new task is created.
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
		setContentView(R.layout.ac_advice_list);
		initViews();
		initListeners();
		initAdapter();
	}
}
