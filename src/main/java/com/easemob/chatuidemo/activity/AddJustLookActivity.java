/*
 * Shows a paged list of suggested users. Each page is requested through GetJustLookPeopleTask with
 * a start and an end index, and GetJustLookHandler writes the reply straight into this activity's
 * package-visible fields: total count, page, index range, list and mode flags. The flags
 * mIsFirstOrChangeOptionGetDatasFromNet, mIsRefreshing and mIsLoadingMore tell the handler whether
 * a reply belongs to the first load, a pull-to-refresh or the next page. The handler resets those
 * flags when it finishes. Pull gestures stay off until the first reply arrives, and while one
 * gesture's request runs the other gesture is disabled.
 */
package com.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.customview.xlistview.XListViewListener;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.task.GetJustLookPeopleTask;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class AddJustLookActivity extends AfterLoginBaseAC {

	private TitleBar mHead;

	RelativeLayout mLoadRl;
	CustomLoadingLayout mLoadCll;
	TextView mLoadTipTv;

	RelativeLayout mListContentRl;

	XListView mPeopleXListview;

	AddFriendsAdapter mAdapter;

	/**
	 * Mode of the request in flight. refreshList and loadData each set one of these, and the
	 * handler clears both after every reply.
	 */
	boolean mIsRefreshing = false;
	boolean mIsLoadingMore = false;
	boolean mHaveMoreDataToLoad = true;

	GetJustLookPeopleTask mTask;

	/**
	 * Total row count reported by the server. It sizes the next page and gives the page count in
	 * hasMoreDatas.
	 */
	int mTotalCount;

	List<UserInfo> mCurrentList;
	/**
	 * Number of pages loaded so far. A first load or a refresh sets it to 1, and each further page
	 * adds one.
	 */
	int mCurrentPage;

	private FinalDb mDbTool;

	private final int PAGE_SIZE = 10;
	/**
	 * Inclusive index range of the last requested page. mEndNum is the index of the last row held.
	 */
	int mStartNum;
	int mEndNum;

	/**
	 * True until the first reply is handled, so the handler shows the list content and enables the
	 * pull gestures once.
	 */
	boolean mIsFirstOrChangeOptionGetDatasFromNet = true;
	/**
	 * Users whose add button has been tapped. The adapter shows the sent label instead of the
	 * button for these users.
	 */
	ArrayList<UserInfo> mSelectedList = new ArrayList<UserInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_may_kown_people);

		initViews();
		setListeners();
		setDatas();
	}

	private void initViews() {

		mHead = TitleBar.create(findViewById(R.id.ac_mkp_head), R.string.just_look, true, R.drawable.ic_head_back, false, 0, false, 0);

		mDbTool = mApp.getDb();

		// 加载提示容器
		mLoadRl = (RelativeLayout) findViewById(R.id.ac_mkp_load_rl);

		mLoadCll = (CustomLoadingLayout) findViewById(R.id.ac_mkp_loading_cll);
		mLoadTipTv = (TextView) findViewById(R.id.ac_mkp_load_tip_tv);

		mListContentRl = (RelativeLayout) findViewById(R.id.ac_mkp_content_rl);

		mPeopleXListview = (XListView) findViewById(R.id.ac_mkp_xlv);

		initPullToRefreshListView(mPeopleXListview);
	}

	private void getJustLookFirst() {

		// The adapter keeps this same list instance, so rows the handler appends to mCurrentList
		// appear after notifyDataSetChanged.
		mAdapter = new AddFriendsAdapter(this, this, mCurrentList);

		mPeopleXListview.setAdapter(mAdapter);

		mIsFirstOrChangeOptionGetDatasFromNet = true;
		// Indices are inclusive, so 0 to 9 asks for the first ten rows, one PAGE_SIZE.
		getJustLookPeople(0, 9);
	}

	private void getJustLookPeople(int start, int end) {

		mTask = new GetJustLookPeopleTask(this, new GetJustLookHandler(this));

		// The task receives four strings in this order: token, phone, start index and end index.
		String[] datas = new String[] { Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserPhone(mDbTool, mPrefer), start + "", end + "" };

		mTask.execute(datas);
	}

	/**
	 * 初始化Pull To Refresh ListView
	 * 
	 * @param pullRefreshLv
	 */
	private void initPullToRefreshListView(final XListView pullRefreshLv) {

		// Both gestures stay disabled until the handler enables them after the first reply.
		pullRefreshLv.setPullRefreshEnable(false);
		pullRefreshLv.setPullLoadEnable(false);
	}

	/**
	 * @param result 是否有更多数据可加载
	 * @param pullRefreshLv
	 */
	final void initTextIfHaveDatasToLoadMore(boolean result, XListView pullRefreshLv) {

		pullRefreshLv.setFootReadyText(result ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	/**
	 * 刷新操作
	 */
	final void refreshList() {

		mIsRefreshing = true;
		mIsLoadingMore = false;

		// Load-more is blocked while the refresh runs, and the handler enables it again.
		mPeopleXListview.setPullLoadEnable(false);

		getJustLookPeople(0, 9);
	}

	private void setListeners() {

		mHead.setLeftIconListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		mPeopleXListview.setXListViewListener(new XListViewListener() {

			@Override
			public void onLoadMore() {

				/*
				 * 加载数据
				 */
				if (mHaveMoreDataToLoad) {

					loadData();
				} else {

					// With nothing left to load, the footer is closed after a short delay and then
					// shows the no-more-data text.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							mPeopleXListview.stopLoadMore();

							initTextIfHaveDatasToLoadMore(false, mPeopleXListview);
						}
					}, 500);
				}
			}

			@Override
			public void onRefresh() {

				refreshList();
			}
		});

		mPeopleXListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
	}

	private void setDatas() {

		mCurrentList = new ArrayList<UserInfo>();
		getJustLookFirst();
	}

	final void loadData() {

		// 判断是否有更多数据
		mHaveMoreDataToLoad = hasMoreDatas();

		// Refresh is disabled while a page loads, and the handler turns it back on.
		if (mHaveMoreDataToLoad) {

			mIsRefreshing = false;
			mIsLoadingMore = true;

			mPeopleXListview.setPullRefreshEnable(false);

			// 开始获取数据
			int startNum = mStartNum + PAGE_SIZE;
			int endNum;

			// 获取剩余的条数
			int remainNum = mTotalCount - (mEndNum + 1);

			// Example with a total of 25 and mEndNum 9: remainNum is 15, so the request is 10 to
			// 19. On the next pull mStartNum is 10 and mEndNum is 19, remainNum is 5, so the
			// request is 20 to 24.
			if (remainNum >= PAGE_SIZE) {

				endNum = mEndNum + PAGE_SIZE;
			} else {

				endNum = remainNum + mEndNum;
			}

			getJustLookPeople(startNum, endNum);
		} else {

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					mPeopleXListview.stopLoadMore();

					initTextIfHaveDatasToLoadMore(false, mPeopleXListview);
				}
			}, 500);
		}
	}

	/**
	 * @return 是否有更多数据
	 */
	private boolean hasMoreDatas() {
		boolean result = false;

		// Page count rounds up: 25 rows give 2 full pages plus a remainder, so 3 pages, and once
		// mCurrentPage is 3 nothing more is loaded. A total of 0 gives 0 pages and false.
		int pageTotal = mTotalCount / PAGE_SIZE;
		if (mTotalCount % PAGE_SIZE > 0)
			pageTotal++;
		if (mCurrentPage < pageTotal)
			result = true;

		return result;
	}
}
