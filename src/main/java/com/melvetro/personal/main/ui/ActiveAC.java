/*
 * Shows a paged list of activities and opens the chosen one in a web page. onCreate builds the
 * views and wires the listeners, then initData creates an empty list and adapter and requests
 * items 0 to 9 through ActivityListTask. The task reports to an ActiveListHandler built around
 * this activity. The paging fields totalCount, currentPage, loadedPageStart and loadedIndex are
 * only read in this file, by loadMore and hasMorePages, to build the next inclusive index range.
 * An item tap ends in openActive, which splits the item's stored link and starts SimpleWebViewAC
 * with user and activity parameters.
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
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hope.ui.HopeMainAC;
import com.melvetro.personal.main.task.ActivityListTask;
import com.melvetro.personal.model.Active;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动的列表
 */
public class ActiveAC extends AfterLoginBaseAC{
	
	private TitleBar titleBar;
	
	/**显示加载 加载失败 加载异常的区域*/
	RelativeLayout loadLayout;
	/**
	 * Loading indicator shown inside loadLayout.
	 */
	CustomLoadingLayout loadingLayout;
	/**加载失败时显示的提示*/
	TextView tipView;
	/**列表*/
	XListView listView;
	/**
	 * Wraps activeList, so items added to that list are what the adapter shows.
	 */
	ActiveAdapter adapter;
	List<Active> activeList;
	/**
	 * Total number of items on the server; used to work out the page count and the remaining
	 * items.
	 */
	int totalCount;
	int currentPage;/**当前的页数*/
	int loadedPageStart;/**最后加载的一页的起始索引*/
	/**
	 * Used together with totalCount to size the next page's range.
	 */
	int loadedIndex;/**已经加载的数据的最大索引*/
	ActivityListTask loadTask;//加载活动列表的任务
	/**分页条数*/
	private final int pageSize=10;
	/**第一次加载*/
	boolean firstLoad=true;
	/**刷新状态*/
	boolean refreshing=false;
	/**加载状态*/
	boolean loadingMore=false;
	/**
	 * Reassigned on every loadMore call from hasMorePages.
	 */
	boolean hasMore=true;
	
	private void initViews(){
		// Title bar with a back icon on the left and nothing else enabled.
		titleBar=TitleBar.create(findViewById(R.id.ac_act_head), R.string.activity, true, R.drawable.ic_head_back, false, 0, false, 0);
		
		loadLayout=(RelativeLayout)findViewById(R.id.ac_act_load_rl);
		loadingLayout=(CustomLoadingLayout)findViewById(R.id.ac_act_loading_cll);
		tipView=(TextView)findViewById(R.id.ac_act_load_tip_tv);
		// This runs before bindListeners, and the setOnClickListener call there makes the view
		// clickable again.
		tipView.setClickable(false);
		
		listView=(XListView)findViewById(R.id.ac_act_ltv);
		configureList(listView);
	}
	
	void requestActives(int indexFrom, int indexTo){
		// Each call replaces loadTask with a new task and a new handler.
		loadTask=new ActivityListTask(this, new ActiveListHandler(this), mApp.getDb());
		// Arguments are passed as strings: the user token, "0", the first and last index of the
		// range (both inclusive, so the first page is "0" to "9"), and "1".
		loadTask.execute(Tools.getCurrentUserToken(mPrefer),
				"0", indexFrom+"", indexTo+"", "1");
	}
	
	private void configureList(XListView list){
		// Both pull gestures start disabled; refreshList and loadMore each disable the opposite
		// gesture while a request runs.
		list.setPullLoadEnable(false);
		list.setPullRefreshEnable(false);
	}
	
	void setFooterText(boolean showMore, XListView list){
		if(showMore){
			// Footer hint for when more can be loaded; the else branch shows the no-more-data
			// text.
			list.setFootReadyText(R.string.xlistview_footer_hint_ready);
		}else{
			list.setFootReadyText(R.string.have_no_datas_to_load_more);
		}
	}
	
	private void bindListeners(){
		titleBar.setLeftIconListener(new ActiveCloseListener(this));//关闭
		listView.setXListViewListener(new ActiveListListener(this));//下拉刷新
		listView.setOnItemClickListener(new ActiveItemClickListener(this));//点击某一个活动
		// Tapping the failure tip retries the load.
		tipView.setOnClickListener(new ActiveRetryListener(this));
	}
	
	/**
	 * 前往求职页面
	 */
	final void openHopeMain(){
		startActivity(new Intent(this, HopeMainAC.class));
	}
	
	private void initData(){
		// Must run after initViews, because setupAdapter attaches the adapter to listView.
		activeList=new ArrayList<>();
		setupAdapter();
	}
	
	private void setupAdapter(){
		adapter=new ActiveAdapter(this, activeList);
		listView.setAdapter(adapter);
		// Marks the coming response as the first page.
		firstLoad=true;
		requestActives(0, pageSize-1);
	}
	
	/**
	 * 刷新
	 */
	final void refreshList(){
		refreshing=true;
		loadingMore=false;
		// Stops load-more during a refresh, which asks for the first page again.
		listView.setPullLoadEnable(false);
		requestActives(0, pageSize-1);
	}
	
	/**
	 * 加载更多
	 */
	final void loadMore(){
		hasMore=hasMorePages();
		if(hasMore){
			refreshing=false;
			loadingMore=true;
			listView.setPullRefreshEnable(false);
			// Example with pageSize 10, totalCount 25, loadedPageStart 0 and loadedIndex 9:
			// indexFrom is 10, remainCount is 15 (at least 10), so indexTo is 19. On the next
			// call, with 10 and 19, indexFrom is 20, remainCount is 5, and indexTo is 24.
			int indexFrom=loadedPageStart+pageSize;//开始的指针
			//剩余条目数
			int remainCount=totalCount-(loadedIndex+1);
			//最后停止的指针
			int indexTo=(remainCount>=pageSize? loadedIndex+pageSize : remainCount+loadedIndex);
			requestActives(indexFrom, indexTo);
		}else{
			//没有更多数据了,模拟一个请求
			new Handler().postDelayed(new ActiveRefreshRunnable(this), 500);
		}
	}
	
	
	
	/**
	 * 是否还有更多像这个页面可加载
	 */
	private boolean hasMorePages(){
		// Ceiling division: totalCount 25 gives 2 full pages plus a remainder of 5, so pageCount
		// is 3. totalCount 0 gives pageCount 0, so the result is false.
		int pages=totalCount/pageSize;
		int pageCount=totalCount%pageSize>0 ? (pages+1) : pages;
		return currentPage<pageCount;
	}

	protected void openActive(Active active){
		//链接格式: 参数1;参数2;参数3  参数1=链接,参数2=分享的链接,参数3=分享的图标
		String[] strArr = active.getHttpUrl().split(";");
		String url = strArr[0];
		String shareLink = strArr.length>1 ? strArr[1] : "";
		String shareIcon = strArr.length>2 ? strArr[2] : "";
		if(TextUtils.isEmpty(url)){
			Toast.makeText(this,R.string.toast_activity_is_not_online_yet_please_wait,Toast.LENGTH_SHORT).show();
		}else{
			// The end time is compared with the current epoch milliseconds; an activity whose end
			// time has passed is not opened.
			if(active.getToDate()<=System.currentTimeMillis()){
				Toast.makeText(this, R.string.toast_activity_is_end_please_join_ohter, Toast.LENGTH_SHORT).show();
			}else{
				String openid= Tools.getCurrentUserOpenId(this);
				String os="1";//android资源os为1
				// Appends the query as plain concatenation, e.g. "u" becomes
				// "u?openid=<openid>&os=1&managerid=<id>".
				String realUrl=url+"?"+"openid="+openid+"&os="+os+"&managerid="+active.getIdFromNet();
				
				
				// These extra keys are the ones the web page screen reads; type 12 is fixed here.
				Intent accessIntent=new Intent(this, SimpleWebViewAC.class);
				accessIntent.putExtra("type", 12);//类型12
				accessIntent.putExtra("url", realUrl);
				accessIntent.putExtra("shareUrl", shareLink);
				accessIntent.putExtra("title", active.getTitle());
				accessIntent.putExtra("content", active.getContent());
				accessIntent.putExtra("sharePicUrl", shareIcon);
				accessIntent.putExtra("activeId", active.getIdFromNet());
				accessIntent.putExtra("secondArea", "活动分享");
				accessIntent.putExtra("firstArea", "首页");
				startActivity(accessIntent);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: views must exist before listeners are bound, and initData comes last
		// because it starts the first request.
		setContentView(R.layout.ac_active);
		initViews();
		bindListeners();
		initData();
	}

}
