/*
 * Drives the home job page, which has a notice banner, a filter option list and a paged job list.
 * onCreateView binds the views, then onActivityCreated attaches listeners and starts the notice
 * request and the first-page job request together. Each response handler sets its own loaded flag
 * and calls refreshJobsView, which builds the list adapter only after both are done.
 * JobListHandler updates the paging state (pageIndex, offset, lastIndex, totalCount), and
 * loadNextPage reads it to size the next request.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.MyJPushReceiver;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.MyRe;
import com.melvetro.personal.customview.ScrollLayout;
import com.melvetro.personal.customview.xlistview.BeetimesXListView;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.main.model.Notice;
import com.melvetro.personal.main.model.OptionModel;
import com.melvetro.personal.main.task.AnnouncementsTask;
import com.melvetro.personal.main.task.HomeJobListTask;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.search.ui.SearchV2AC;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;

public class MainPageFragment extends Fragment implements OnClickListener
{

	MainV2AC activity;
	GlobalApp app;
	private ActiveNotifyReceiver activeReceiver;
	FinalDb db;
	private SharedPreferences prefs;
	private int screenWidth;

	private ImageView headRightIcon;

	private LinearLayout filterLayout;
	private TextView filterText;
	private ImageView filterIcon;

	private RelativeLayout optionListLayout;
	private ImageView optionListBg;
	private ListView optionListView;

	private OptionAdapter optionAdapter;
	private ArrayList<OptionModel> options;

	private RelativeLayout loadingLayout;
	private CustomLoadingLayout loadingView;
	TextView loadingText;
	BeetimesXListView jobListView;

	private MyRe noticeHeadLayout;
	ScrollLayout noticeScroll;
	private LinearLayout noticePointLayout;
	private LinearLayout secondHeadView;
	/**
	 * Set when initData adds the second header and cleared when onResume removes it, so removal
	 * happens at most once.
	 */
	private boolean headAdded = false;// 第二个头部是否已加入列表

	ArrayList<Notice> notices;
	ArrayList<JobV28> jobs;
	JobListAdapter jobAdapter;

	boolean noticeLoaded = false;// 公告加载结束后为true
	boolean jobsLoaded = false;// 首次职位列表加载结束后为true
	boolean hasMore = true;
	boolean loadingMore = false;// 在加载换一批数据时为true
	boolean refreshing = false;// 在刷新时为true

	private final int pageSize = 5;// 每页一般显示5个兼职
	/**
	 * pageIndex counts pages loaded, offset advances by 5 per extra page, lastIndex is the index
	 * of the last loaded job and totalCount is the server's count; JobListHandler sets all four.
	 */
	int pageIndex, offset, lastIndex, totalCount;

	private String searchKey;

	/**
	 * Non-null while a job request is pending; JobListHandler clears it, and onClick refuses
	 * filter changes meanwhile.
	 */
	HomeJobListTask jobListTask;

	/**
	 * Ids of jobs already opened, loaded in initData and extended by JobItemClickListener.
	 */
	ArrayList<String> readJobIds;
	boolean readJobsChanged = false;

	JobV28 selectedJob;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (MainV2AC) getActivity();
		prefs = activity.getPrefer();
		app = activity.getApp();
		db = app.getDb();

		// Views were bound in onCreateView, which runs first, so bindListeners and initData can
		// use them.
		bindListeners();
		initData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.v("YXD28_2", "requestCode = " + requestCode + " / resultCode = " + resultCode);
		// Request code 29 comes from openJobDetail, and result 178 marks selectedJob applied. Code
		// 62 instead uses the adapter's selected position, checked against the list bounds.
		if (requestCode == 29) {
			if (resultCode == 178) {
				if (selectedJob != null) {
					selectedJob.setApply(true);
					jobAdapter.notifyDataSetChanged();
				}
			}

		} else if (requestCode == 62) {
			if (resultCode == 178) {
				if (jobAdapter != null)// 要做这个判断有可能报空指针错误的
				{
					int position = jobAdapter.getSelectedPosition();
					if (position > -1 && position < jobs.size()) {
						jobs.get(position).setApply(true);
						jobAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.fm_mp_head_filter_ll:
			// Filter changes are refused while a job request is pending.
			if (jobListTask != null) {
				Toast.makeText(activity, R.string.toast_please_operation_after_data_load_finished, Toast.LENGTH_SHORT).show();
				return;
			}
			if (optionListLayout.isShown()) {
				hideOptionList();
			} else {
				showOptionList();
			}
			break;

		case R.id.fm_mp_head_right_iv:
			i = new Intent(activity, SearchV2AC.class);
			startActivity(i);
			break;

		// Retry after a load failure: both loaded flags are cleared so that refreshJobsView waits
		// for the fresh notice and job responses.
		case R.id.fm_mp_loading_tv:
			if (activity != null) {
				loadingText.setVisibility(View.GONE);
				jobListView.setVisibility(View.GONE);

				loadingLayout.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.VISIBLE);

				noticeLoaded = false;
				jobsLoaded = false;
				loadNotices(0, 3);
				loadFirstPage();
			}

			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LogUtils.v("YXD28", "MainPageFM onCreateView");
		View v = inflater.inflate(R.layout.fm_main_page_v28, null);
		bindViews(v);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.v("YXD28", "MainPageV28FM onDestroy");

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.v("YXD28", "MainPageV28FM onDestroyView");

	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtils.v("YXD28", "MainPageV28FM onDetach");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.v("YXD28", "MainPageV28FM onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.v("YXD28", "MainPageV28FM onResume");

		// The job-list flag is consumed once here, so each job applied for elsewhere triggers only
		// one reload.
		if (app.jobListChanged) {
			resetJobList();
			app.jobListChanged = false;
		}

		// The second header is removed once the head no longer needs showing and isUserInfoPerfect
		// returns 0. headAdded is cleared only if the removal succeeds.
		if (headAdded && !Tools.isNeedShowHead(activity) && Tools.isUserInfoPerfect(db, prefs, activity) == 0) {
			if (jobListView != null && secondHeadView != null) {
				try {
					jobListView.removeHeaderView(secondHeadView);
					headAdded = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.v("YXD28", "MainPageV28FM onStart");
		// A new receiver is registered on each start and unregistered in onStop, where the null
		// check and reset prevent a second unregister.
		activeReceiver = new ActiveNotifyReceiver(this);
		activity.registerReceiver(activeReceiver, new IntentFilter("bee_action_notify_have_new_recommend_active"));
		MyJPushReceiver.recommendActiveListening = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.v("YXD28", "MainPageV28FM onStop");
		// The static listening flag is true only between onStart and onStop.
		MyJPushReceiver.recommendActiveListening = false;
		if (activeReceiver != null) {
			activity.unregisterReceiver(activeReceiver);
			activeReceiver = null;
		}
	}

	/**
	 * Fills the second header for tip type 2, 3 or 4 and attaches a HeadClickListener with the
	 * same type, so a tap opens the matching screen. secondHeadView must already be inflated.
	 */
	private void showHeadTips(int type) {
		UserInfo userInfo = Tools.getCurrentUserInfo(db, activity);
		if (userInfo != null) {
			((TextView) secondHeadView.findViewById(R.id.lt_mpsh_name_tv)).setText(userInfo.getName() + "，你好！");
		}
		TextView tip = (TextView) secondHeadView.findViewById(R.id.lt_mpsh_tip_tv);
		TextView publish = (TextView) secondHeadView.findViewById(R.id.lt_mpsh_publish_tv);

		switch (type) {
		case 2:
			tip.setText(R.string.main_page_second_head_tip_lack_user_info);
			publish.setText(R.string.edit_info);
			break;
		case 3:
			tip.setText(R.string.main_page_second_head_tip_lack_resume_info);
			publish.setText(R.string.open_resume);
			break;
		case 4:
			tip.setText(R.string.main_page_second_head_tip_tip_to_refresh_resume);
			publish.setText(R.string.refresh_resume);
			break;
		}

		secondHeadView.setOnClickListener(new HeadClickListener(this, type));

	}

	/**
	 * Starts a new HomeJobListTask whose JobListHandler merges the result. The params are token,
	 * openId, o and l as strings, the current searchKey, then an empty string.
	 */
	private void loadJobs(int o, int l) {
		jobListTask = new HomeJobListTask(activity, new JobListHandler(this));

		String token = Tools.getCurrentUserToken(activity);
		String openId = Tools.getCurrentUserOpenId(activity);
		String[] params = { token, openId, o + "", l + "", searchKey, "" };

		jobListTask.execute(params);
	}

	/**
	 * Replaces the list with a text message; passing clickable true lets the text act as the retry
	 * button handled in onClick.
	 */
	private void showLoadingMessage(int resId, boolean clickable) {
		jobListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);

		loadingText.setText(resId);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setClickable(clickable);
	}

	private void bindViews(View v) {
		headRightIcon = (ImageView) v.findViewById(R.id.fm_mp_head_right_iv);

		filterLayout = (LinearLayout) v.findViewById(R.id.fm_mp_head_filter_ll);
		filterText = (TextView) v.findViewById(R.id.fm_mp_head_filter_tv);
		filterIcon = (ImageView) v.findViewById(R.id.fm_mp_head_filter_iv);

		optionListLayout = (RelativeLayout) v.findViewById(R.id.fm_mp_option_list_rl);
		optionListBg = (ImageView) v.findViewById(R.id.fm_mp_option_list_bg_iv);
		optionListView = (ListView) v.findViewById(R.id.fm_mp_option_ltv);

		loadingLayout = (RelativeLayout) v.findViewById(R.id.fm_mp_loading_rl);
		loadingView = (CustomLoadingLayout) v.findViewById(R.id.fm_mp_loading_cll);
		loadingText = (TextView) v.findViewById(R.id.fm_mp_loading_tv);
		loadingText.setClickable(false);
		jobListView = (BeetimesXListView) v.findViewById(R.id.fm_mp_ltv);
		jobListView.setHeaderDividersEnabled(false);
		setupListView(jobListView);

		noticeHeadLayout = (MyRe) v.findViewById(R.id.notice_head_layout);
		noticeScroll = (ScrollLayout) noticeHeadLayout.findViewById(R.id.nhl_notice_sl);
		noticePointLayout = (LinearLayout) noticeHeadLayout.findViewById(R.id.nhl_notice_point_ll);

	}

	/**
	 * Both pull actions start disabled, and refreshJobsView enables pull-load once jobs arrive.
	 * The scroll listener pauses image loading while scrolling and flinging.
	 */
	private void setupListView(BeetimesXListView lv) {
		jobListView.setPullLoadEnable(false);
		jobListView.setPullRefreshEnable(false);
		jobListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

	}

	void handleNoticeClick(Notice n) {
		try {
			String httpUrl = n.getHttpUrl();
			if (TextUtils.isEmpty(httpUrl))
				return;
			String[] tmp = httpUrl.split(";");
			if (tmp.length >= 3) {
				String url = tmp[0];
				String shareUrl = tmp[1];
				String sharePicUrl = tmp[2];
				String title = n.getTitle();
				String content = n.getContent();
				long endTime = n.getToDate();
				String activeId = n.getId();
				Tools.saveStatisticData(activity, db, "首页", "banner点击", "", "", "", n.getId());

				if (TextUtils.isEmpty(url) == false && url.startsWith("@parttimeid:")) {
					String jobId = url.split(":")[1];
					openJobDetail(jobId);
				} else {
					openWebActivity(title, content, url, shareUrl, sharePicUrl, endTime, activeId, "banner分享");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * searchKey is set before resetJobList because loadJobs sends it. Commas are stripped from the
	 * display text only for the statistic name.
	 */
	void onOptionSelected(OptionModel option, int position) {
		String dataName = option.getDisText();
		searchKey = option.getSearchKey();
		String statName = dataName.replaceAll(",", "");
		Tools.saveStatisticData(activity, db, "找工作", "Tab栏", statName, "", "", "");
		filterText.setText(dataName);
		optionAdapter.setSelectedPosition(position);
		optionAdapter.notifyDataSetChanged();
		hideOptionList();
		resetJobList();
	}

	void saveReadId(String id) {
		Tools.saveNewReadId(db, prefs, id);
	}

	/**
	 * Refused with a toast when url is empty or endTime is at or before now. Otherwise openid and
	 * os=1 are appended to the url as a query string, and the page opens in SimpleWebViewAC with
	 * the sharing extras.
	 */
	private void openWebActivity(String title, String content, String url, String shareUrl, String sharePicUrl, long endTime, String activeId,
			String secondArea) {
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(activity, R.string.toast_activity_is_not_online_yet_please_wait, Toast.LENGTH_SHORT).show();
			return;
		} else if (endTime <= System.currentTimeMillis()) {
			Toast.makeText(activity, R.string.toast_activity_is_end_please_join_ohter, Toast.LENGTH_SHORT).show();
			return;
		}

		String currentUserOpenId = Tools.getCurrentUserOpenId(activity);
		String current_os = 1 + "";
		url = url + "?" + "openid=" + currentUserOpenId + "&os=" + current_os;

		Intent i = new Intent(activity, SimpleWebViewAC.class);
		i.putExtra("type", 12);
		i.putExtra("url", url);
		i.putExtra("shareUrl", shareUrl);
		i.putExtra("title", title);
		i.putExtra("content", content);
		i.putExtra("sharePicUrl", sharePicUrl);
		i.putExtra("activeId", activeId);
		i.putExtra("secondArea", secondArea);
		i.putExtra("firstArea", "首页");

		startActivity(i);
	}

	/**
	 * Called with true when refreshJobsView shows jobs and with false when StopRefreshRunnable2
	 * finds no more pages.
	 */
	void setFooterHint(boolean hasMore, BeetimesXListView lv) {
		int hint = hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more;
		lv.setFootReadyText(hint);
	}

	/**
	 * Requests notices with the saved login token, falling back to "token". The params are token,
	 * o, l and "1", and NoticeHandler handles the reply.
	 */
	private void loadNotices(int o, int l) {
		AnnouncementsTask atl = new AnnouncementsTask(activity, new NoticeHandler(this));
		String token = prefs.getString("last_login_suc_token", "token");
		atl.execute(new String[] { token, o + "", l + "", 1 + "" });
	}

	/**
	 * Request code 29 links the result back to selectedJob in onActivityResult.
	 */
	void openJobDetail(String jobId) {
		Intent i = new Intent(activity, JobDetailsV28AC.class);
		i.putExtra("from", 14);
		i.putExtra("jobId", jobId);
		startActivityForResult(i, 29);
	}

	// *************************************** bind listeners
	private void bindListeners() {
		filterLayout.setOnClickListener(this);

		headRightIcon.setOnClickListener(this);

		loadingText.setOnClickListener(this);

		optionListBg.setOnTouchListener(new HideOptionListTouchListener(this));
		optionListView.setOnItemClickListener(new OptionItemClickListener(this));

		noticeHeadLayout.setOnTouchListener(new NoticeTouchListener(this));

		jobListView.setXListViewListener(new JobListRefreshListener(this));

		jobListView.setOnItemClickListener(new JobItemClickListener(this));

	}

	/**
	 * Clears the list in place, so an existing adapter sees it emptied, then reloads the first
	 * page with the current searchKey. If both loaded flags are already true, JobListHandler's
	 * refreshJobsView call rebuilds the list at once.
	 */
	private void resetJobList() {
		jobs.clear();
		loadingText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		jobListView.setVisibility(View.INVISIBLE);

		refreshing = true;
		loadJobs(0, 4);
	}

	/**
	 * For a logged-in user, an isUserInfoPerfect result above 1 becomes the header tip type;
	 * otherwise tip type 4 is shown only when isNeedShowHead is true. searchKey is set before the
	 * loads start because loadJobs sends it.
	 */
	private void initData() {
		if (Tools.isVisitor(prefs) == false)
		// 如果不是游客
		{
			int result = Tools.isUserInfoPerfect(db, prefs, activity);
			if (result > 1) {
				secondHeadView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_main_page_second_head, null);
				showHeadTips(result);
				jobListView.addHeaderView(secondHeadView);
				this.headAdded = true;
			} else {
				if (Tools.isNeedShowHead(activity)) {
					secondHeadView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_main_page_second_head, null);
					showHeadTips(4);
					jobListView.addHeaderView(secondHeadView);
					this.headAdded = true;
				}
			}

		}

		initOptions();

		screenWidth = ScreenUtils.getScreenWidth(activity);
		LogUtils.v("YXD28", "mScreenWidth = " + screenWidth);

		readJobIds = Tools.getAlreadyReadJobs(db, prefs);

		searchKey = "";

		/* ********* load **************** */
		loadNotices(0, 3);

		loadFirstPage();
	}

	/**
	 * Builds four filter options of type 11. The first has an empty search key, and the rest use
	 * their display text as the key; their order matches the adapter positions passed to
	 * onOptionSelected.
	 */
	private void initOptions() {
		options = new ArrayList<OptionModel>();

		OptionModel all = new OptionModel();
		all.setType(11);
		all.setDisText(getString(R.string.all_job));
		all.setSearchKey("");
		options.add(all);

		OptionModel alltime = new OptionModel();
		alltime.setType(11);
		String alltimeText = getString(R.string.all_time_job);
		alltime.setDisText(alltimeText);
		alltime.setSearchKey(alltimeText);
		options.add(alltime);

		OptionModel part = new OptionModel();
		part.setType(11);
		String partText = getString(R.string.part_time_job);
		part.setDisText(partText);
		part.setSearchKey(partText);
		options.add(part);

		OptionModel practise = new OptionModel();
		practise.setType(11);
		String practiseText = getString(R.string.practice_job);
		practise.setDisText(practiseText);
		practise.setSearchKey(practiseText);
		options.add(practise);

		optionAdapter = new OptionAdapter(activity, options);
		optionListView.setAdapter(optionAdapter);
	}

	/**
	 * Creates a new list rather than clearing the old one; refreshJobsView later wraps it in a new
	 * adapter.
	 */
	private void loadFirstPage() {
		jobs = new ArrayList<JobV28>();
		refreshing = true;
		loadJobs(0, 4);
	}

	/**
	 * Example with totalCount 12, where the first page returns 5 jobs: lastIndex is 4 and offset
	 * 0, so o is 5, remain is 7 and l is 9. After the second page lastIndex is 9 and offset 5, so
	 * o is 10, remain is 2 and l is 11. After the third page hasMorePages is false, and
	 * StopRefreshRunnable2 ends the load-more state 500 ms later. Pull refresh stays disabled
	 * while a page loads.
	 */
	void loadNextPage() {
		hasMore = hasMorePages();
		if (hasMore) {
			loadingMore = true;
			jobListView.setPullRefreshEnable(false);

			int o = offset + pageSize;
			int remain = totalCount - (lastIndex + 1);
			int l;
			if (remain >= pageSize)
				l = lastIndex + pageSize;
			else
				l = remain + lastIndex;

			loadJobs(o, l);
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new StopRefreshRunnable2(this), 500);
		}
	}

	/**
	 * Compares pages loaded with the page count rounded up. For example, 12 jobs give 12/5 = 2
	 * with remainder 2, so 3 pages; 0 jobs give 0 pages, so the check always fails.
	 */
	private boolean hasMorePages() {
		int p = totalCount / pageSize;
		int pi = totalCount % pageSize;

		int total = pi > 0 ? (p + 1) : p;

		return pageIndex < total;
	}

	/**
	 * Skips the banner when there are no notices; NoticeHandler always supplies at least one
	 * notice before calling this.
	 */
	void startNoticeScroll() {
		if (notices != null && notices.size() > 0) {
			ImageUtils.loadSrollLayoutImages(activity, noticeScroll, noticePointLayout, notices);
			noticeScroll.setAutoChange(5000);// 设置轮转间隔
		}
	}

	private void showOptionList() {
		optionListLayout.setVisibility(View.VISIBLE);
		Tools.startAnimationArrowDownToUp(filterIcon);
	}

	/**
	 * Returns early until both noticeLoaded and jobsLoaded are true, so whichever response arrives
	 * last builds the view. Without notices the banner header is removed. Each call builds a new
	 * adapter over the jobs list, and when jobs exist it resets the footer hint, pull-load and
	 * hasMore to allow paging. When both lists are empty, the clickable retry message is shown
	 * instead.
	 */
	public void refreshJobsView() {
		if (noticeLoaded == false || jobsLoaded == false)
			return;

		if ((notices != null && notices.size() != 0) || (jobs != null && jobs.size() != 0)) {
			if (notices == null || notices.size() == 0) {
				jobListView.removeHeaderView(noticeHeadLayout);
			}

			jobAdapter = new JobListAdapter(jobs, activity, prefs, app, this, 0);
			jobListView.setAdapter(jobAdapter);

			if (jobs.size() > 0) {
				setFooterHint(true, jobListView);
				jobListView.setPullLoadEnable(true);
				hasMore = true;
			}

			loadingLayout.setVisibility(View.GONE);
			jobListView.setVisibility(View.VISIBLE);
		} else {
			showLoadingMessage(R.string.main_data_load_failed_click_try_again, true);
		}
	}

	public void hideOptionList() {
		optionListLayout.setVisibility(View.GONE);
		Tools.startAnimationArrowUpToDown(filterIcon);
	}

	/**
	 * Null-safe, so it can be called before onCreateView binds the views.
	 */
	public boolean isOptionListShown() {
		return optionListLayout == null ? false : optionListLayout.isShown();
	}

}
