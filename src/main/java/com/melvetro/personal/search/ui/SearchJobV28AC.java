/*
 * Lists jobs that match a keyword, ten at a time, in an XListView. Each load starts a
 * HomeJobListTask whose reply goes to a JobSearchHandler, which receives this activity. The
 * handler flags, the paging counters and the read-id list are package-visible, so the listener
 * classes read and change them. Back-navigation and job-detail results flow back through
 * setResult(126) and onActivityResult.
 */
package com.melvetro.personal.search.ui;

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
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.main.task.HomeJobListTask;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.main.ui.JobListAdapter;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/** 搜索工作 */
public class SearchJobV28AC extends AfterLoginBaseAC{

	private TitleBar titleBar;
	RelativeLayout loadLayout;
	CustomLoadingLayout loadingLayout;
	TextView loadTipText;
	
	XListView listView;
	JobListAdapter adapter;
	
	/** 获取到的数据**/
	List<JobV28> jobList;
	
	/** 当前选中项**/
	JobV28 selectedJob;
	/** 总数，当前页，开始序号，结束序号 **/
	int totalCount, currentPage, startIndex, endIndex;
	
	HomeJobListTask loadTask;
	/** 已读列表**/
	ArrayList<String> readJobIds;
	
	FinalDb db;
	
	/** 页大小  **/
	private final int pageSize = 10;
	
	/** 依据刷新还是上拉加载，来判断在JSON返回后怎样处理数据*/
	boolean firstLoad = true, refreshing = false, loadingMore = false, hasMore = true;
	private boolean pendingFlag = false; 

	private String keyword = ""; // 关键字
	/** 来源页面，为1时返回需要设置结果 **/
	int fromPage = -1;
	/** 已读工作是否改变 **/
	boolean jobChanged = false;
	
	@Override
	public void onBackPressed() {
		if(fromPage == 1){	// 回退时需要标识信息
			setResult(126);
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_search_job_v28);
		db = mApp.getDb();
		
		fromPage = getIntent().getIntExtra("from", 0);
		// getStringExtra returns null when "search" is absent, which replaces the empty default
		// keyword.
		keyword = getIntent().getStringExtra("search");
		initViews();
		
		bindListeners();
		
		initData();
	}
	
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_sjv28_head), R.string.search_job, true, R.drawable.ic_head_back, false, 0, false, 0);
		loadLayout = (RelativeLayout) findViewById(R.id.ac_sjv28_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_sjv28_loading_cll);
		loadTipText = (TextView) findViewById(R.id.ac_sjv28_info_load_tip_tv);
		
		listView = (XListView) findViewById(R.id.ac_sjv28_ltv);
		configListView(listView);
	}
	
	private void bindListeners() {
		titleBar.setLeftIconListener(new BackClickListener(this));
		listView.setXListViewListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new JobItemClickListener(this));
	}
	
	private void initData(){
		// jobList must exist before setupAdapter, because the adapter is built on this same list
		// instance.
		jobList = new ArrayList<JobV28>();
		
		readJobIds = Tools.getAlreadyReadJobs(db, mPrefer);
		
		setupAdapter();
	}
	
	private void setupAdapter(){
		adapter = new JobListAdapter(jobList, this, mPrefer, mApp, null, 1);
		listView.setAdapter(adapter);
		
		// The first page covers the inclusive indexes 0 to 9, which is exactly pageSize items.
		firstLoad = true;
		loadJobs(0, 9);
	}
	
	/** 下拉刷新*/
	final void refresh(){
		refreshing = true;
		loadingMore = false;
		
		// Pull-up is disabled while a refresh is in flight so the two loads cannot overlap.
		listView.setPullLoadEnable(false);
		loadJobs(0, 9);
	}
	
	/** 上拉加载更多*/
	final void loadMore(){
		// hasMore is re-evaluated here, so LoadMoreListener's next pull-up sees the updated value.
		hasMore = hasMorePages();
		
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			
			listView.setPullRefreshEnable(false);
			
			// 加载下一页
			int start = startIndex + 10, end;
			int remainCount = totalCount - 1 - endIndex;
			if (remainCount >= 10) {
				end = endIndex + 10;
			} else {
				end = endIndex + remainCount;
			}
			
			loadJobs(start, end);
		}else{
			new Handler().postDelayed(new RefreshDelayRunnable(this), 500);
		}
	}
	
	/** 加载职位列表 */
	private void loadJobs(int startIndex, int endIndex){
		loadTask = new HomeJobListTask(this, new JobSearchHandler(this));
		// The task reads its parameters in this order: token, openId, start, end, an empty string,
		// then the keyword.
		String[] params = new String[]{Tools.getCurrentUserToken(this), Tools.getCurrentUserOpenId(this), startIndex + "", endIndex + "", "", keyword};
		loadTask.execute(params);
	}
	
	private boolean hasMorePages(){
		// This is ceiling division. For example, 25 jobs give 2 full pages plus a remainder, so 3
		// pages, and currentPage 3 returns false. With totalCount 0 there are 0 pages, so the
		// result is false.
		int pageCount = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			pageCount++;
		}
		if (currentPage >= pageCount) {
			return false;
		}else{
			return true;
		}
	}
	
	private void configListView(XListView xlistView){
		// Both pull gestures start off and are switched on or off later as loads finish.
		xlistView.setPullLoadEnable(false);
		xlistView.setPullRefreshEnable(false);
	}
	
	void setFooterText(boolean hasMore, XListView xlistView){
		int textId;
		if (hasMore) {
			textId = R.string.xlistview_footer_hint_ready;
		}else{
			textId = R.string.have_no_datas_to_load_more;
		}
		xlistView.setFootReadyText(textId);
	}
	
	/** 打开职位详情 */
	void openJobDetail(JobV28 job){
		Intent intent = new Intent(this, JobDetailsV28AC.class);
		intent.putExtra("jobId", job.getJobId());
		startActivityForResult(intent, 29);
	}
	
	/** 处理从详情页面回来的结果  **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.v("YXD28_2", "requestCode = " + requestCode + " / resultCode = " + resultCode);
		// Request 29 comes from openJobDetail. Result 178 marks the job last tapped, stored in
		// selectedJob, as applied.
		if(requestCode == 29){
			if(resultCode == 178 && selectedJob != null){
				selectedJob.setApply(true);
				adapter.notifyDataSetChanged();
				mApp.jobListChanged = true;
			}
		}else if(requestCode == 62){	// 将适配器中选中的工作标记为已申请
			if(resultCode == 178 && adapter != null){
				int position = adapter.getSelectedPosition();
				if(position > -1 && position < jobList.size()){
					JobV28 jobTmp = jobList.get(position);
					jobTmp.setApply(true);
					adapter.notifyDataSetChanged();
					mApp.jobListChanged = true;
				}
			}
		}
	}
}
