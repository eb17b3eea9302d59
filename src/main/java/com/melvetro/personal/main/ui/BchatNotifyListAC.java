/*
 * Shows a paged list of notifications, fetched by NotifyListTask with results going to
 * BchatNotifyHandler. initData attaches an empty list and adapter, saves the newest notification
 * id passed in the intent, and requests items 0 to 9. refreshList and loadMore build later
 * inclusive ranges from totalCount, currentPage, loadedCount and loadedIndex, which this file only
 * reads. An item tap can lead to a job or company detail screen. Going back opens the startup
 * screen when this is the only tracked activity.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.company.ui.CompanyDetailV28AC;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.login.ui.StartupAC;
import com.melvetro.personal.main.model.BchatNotify;
import com.melvetro.personal.main.task.NotifyListTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class BchatNotifyListAC extends AfterLoginBaseAC{
	
	private TitleBar titleBar;
	
	/**显示加载 加载失败 加载异常的区域*/
	RelativeLayout loadLayout;
	CustomLoadingLayout loadingLayout;
	/**加载失败时显示的提示*/
	TextView tipView;
	/**列表*/
	XListView listView;
	BchatNotifyAdapter adapter;
	/**
	 * Shared with the adapter, so items added to this list are what the adapter shows.
	 */
	List<BchatNotify> notifyList;

	int totalCount;
	int currentPage;/**当前的页数*/
	int loadedCount;/**已经加载的数量*/
	int loadedIndex;/**已经加载的数据的最大索引*/
	NotifyListTask loadTask;//加载的任务
	/**分页条数*/
	private final int pageSize=10;
	/**第一次加载*/
	boolean firstLoad=true;
	/**刷新状态*/
	boolean refreshing=false;
	/**加载状态*/
	boolean loadingMore=false;
	boolean hasMore=true;
	
	private void initViews(){
		titleBar=TitleBar.create(findViewById(R.id.ac_bchat_notify_head), R.string.notify_msg, true, R.drawable.ic_head_back, false, 0, false, 0);
		
		loadLayout=(RelativeLayout)findViewById(R.id.ac_bchat_notify_load_rl);
		loadingLayout=(CustomLoadingLayout)findViewById(R.id.ac_bcnl_load_cll);
		tipView=(TextView)findViewById(R.id.ac_bcnl_tips_tv);
		
		listView=(XListView)findViewById(R.id.ac_bchat_notify_xlv);
		configureList(listView);
	}
	
	/**
	 * Each request replaces loadTask. It sends the user token, the openid and an inclusive index
	 * range as strings.
	 */
	private void requestNotifies(int indexFrom, int indexTo){
		loadTask=new NotifyListTask(this, new BchatNotifyHandler(this));
		loadTask.execute(Tools.getCurrentUserToken(mPrefer),Tools.getCurrentUserOpenId(mPrefer),
				indexFrom+"", indexTo+"");
	}
	
	private void configureList(XListView list){
		// Both pull gestures start disabled.
		list.setPullRefreshEnable(false);
		list.setPullLoadEnable(false);
	}
	
	/** 打开对应的职位 */
	void openJobDetail(String id) {
		Intent intent = new Intent(this, JobDetailsV28AC.class);
		// The job screen receives the source marker 14 and the job id.
		intent.putExtra("from", 14);
		intent.putExtra("jobId", id);
		startActivity(intent);
	}
	/** 打开对应的公司详情页面 */
	void openCompanyDetail(String companyId,String name) {
		Intent accessIntent=new Intent(this, CompanyDetailV28AC.class);
		// Only the company id is passed to the company screen.
		accessIntent.putExtra("companyId", companyId);
		startActivity(accessIntent);
	}
	
	void setFooterText(boolean showMore, XListView list){
		if(showMore){
			list.setFootReadyText(R.string.xlistview_footer_hint_ready);
		}else{
			list.setFootReadyText(R.string.have_no_datas_to_load_more);
		}
	}
	
	
	
	
	
	private void initData(){
		notifyList=new ArrayList<>();
		adapter=new BchatNotifyAdapter(this, notifyList);
		listView.setAdapter(adapter);
		//保存最新通知id
		String chatId = getIntent().getStringExtra("newestNotifyId");
		// Saves the id only when the intent carries a non-empty one.
		if(!TextUtils.isEmpty(chatId)){
			Tools.saveCurrentUserLastNewNotifyId(this, chatId);
		}
		loadFirstPage();
	}
	
	private void loadFirstPage(){
		// Flags the coming response as the first page, which asks for indexes 0 to 9.
		firstLoad=true;
		requestNotifies(0, pageSize-1);
	}
	
	private void bindListeners(){
		// The back icon goes through ExitClickListener.
		titleBar.setLeftIconListener(new ExitClickListener(this));//返回
		listView.setXListViewListener(new BchatNotifyLoadListener(this));//加载 刷新
		listView.setOnItemClickListener(new BchatNotifyItemClickListener(this));//点击每一项
	}
	
	/**
	 * 刷新
	 */
	final void refreshList(){
		refreshing=true;
		loadingMore=false;
		// Load-more is disabled while the first page is requested again.
		listView.setPullLoadEnable(false);
		requestNotifies(0, pageSize-1);
	}
	
	/**
	 * 加载更多
	 */
	final void loadMore(){
		hasMore=hasMorePages();
		if(hasMore){
			loadingMore=true;
			refreshing=false;
			listView.setPullRefreshEnable(false);
			// Example with pageSize 10, totalCount 25, loadedCount 0 and loadedIndex 9: indexFrom
			// is 10, remainCount is 15, so indexTo is 19. With remainCount 5 the end would instead
			// be loadedIndex+5.
			int indexFrom=loadedCount+pageSize;//开始的指针
			//剩余条目数
			int remainCount=totalCount-(loadedIndex+1);
			//最后停止的指针
			int indexTo=(remainCount>=pageSize? loadedIndex+pageSize : remainCount+loadedIndex);
			requestNotifies(indexFrom, indexTo);
		}else{
			//没有更多数据了,模拟一个请求
			new Handler().postDelayed(new StopRefreshRunnable(this), 500);
		}
	}
	
	/**
	 * 是否还有更多像这个页面可加载
	 */
	private boolean hasMorePages(){
		// Rounds the page count up: 25 items make 3 pages, 20 make 2, and 0 make 0, which returns
		// false.
		int pages=totalCount/pageSize;
		int pageCount=totalCount%pageSize>0 ? (pages+1) : pages;
		return currentPage<pageCount;
	}
	
	/**
	 * 如果通知列表是唯一打开的页面，就打开启动页面
	 */
	final void exitIfLast() {
		// A null activities list skips this. Otherwise the list must hold exactly this one
		// activity.
		if (mApp.activities != null
				&& mApp.activities.size() == 1
				&& mApp.activities.contains(this)) {
			Intent ie = new Intent(this, StartupAC.class);
			startActivity(ie);
		}
	}
	
	
	
	
	@Override
    public void onBackPressed() {
    	// The startup screen is started before super finishes this activity.
    	exitIfLast();
    	super.onBackPressed();
    }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bchat_notify_list);
		// initData starts the first request before bindListeners attaches the list listeners.
		initViews();
		initData();
		bindListeners();
	}
	
}
