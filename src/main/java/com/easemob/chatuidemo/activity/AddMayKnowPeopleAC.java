/*
 * Shows a paged list of suggested people loaded from the network, with pull-to-refresh and
 * load-more. Each request runs in a RequestTask that posts its result to GetMayKnowPeopleHandler.
 * The handler reads three flags (first load, refresh, load more) to decide how to update the page
 * counters and the shared mCurrentList, then turns the list's pull gestures back on. The adapter
 * renders that same list object, so the handler changes it in place and calls
 * notifyDataSetChanged. Callers set the flags before sending a request, and the handler clears the
 * refresh and load-more flags once it has handled the response.
 */
package com.easemob.chatuidemo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CircleImageView;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.customview.xlistview.XListViewListener;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.friend.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalDb;

/**
 * 添加可能认识的人
 */

public class AddMayKnowPeopleAC extends AfterLoginBaseAC {

	// widgets
	private TitleBar mHead;
	RelativeLayout mLoadRl;
	CustomLoadingLayout mLoadCll;
	TextView mLoadTipTv;
	RelativeLayout mListContentRl;
	XListView mPeopleXListview;

	private FinalDb mDbTool;

	// datas
	RequestTask mTask;
	/**
	 * Shared with mAdapter as its backing list. It grows on load-more and is cleared on refresh
	 * before the new rows are added.
	 */
	List<UserInfo> mCurrentList;
	AddFriendsAdapter mAdapter;

	// data-loading
	boolean mIsRefreshing = false, mIsLoadingMore = false,
			mHaveMoreDataToLoad = true;
	/**
	 * Matches the first request window of start 0 to end 9, which is ten rows.
	 */
	private final int PAGE_SIZE = 10;
	/**
	 * mCurrentPage counts the pages loaded so far, starting at 1. mStartNum is the start index of
	 * the newest page, mEndNum is the index of the last loaded row, and mTotalCount is the
	 * server's "count" value.
	 */
	int mCurrentPage, mStartNum, mEndNum, mTotalCount;
	/**
	 * Stays true until the handler has processed the first response, and selects the first-load
	 * path there.
	 */
	boolean mIsFirstOrChangeOptionGetDatasFromNet = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_may_kown_people);
		initViews();
		setListeners();
		setDatas();
	}

	private void initViews() {
		mHead = TitleBar.create(findViewById(R.id.ac_mkp_head),
				R.string.may_know_people, true,
				R.drawable.ic_head_back, false, 0, false, 0);

		mDbTool = mApp.getDb();
		mLoadRl = (RelativeLayout) findViewById(R.id.ac_mkp_load_rl);
		mLoadCll = (CustomLoadingLayout) findViewById(R.id.ac_mkp_loading_cll);
		mLoadTipTv = (TextView) findViewById(R.id.ac_mkp_load_tip_tv);
		mListContentRl = (RelativeLayout) findViewById(R.id.ac_mkp_content_rl);
		mPeopleXListview = (XListView) findViewById(R.id.ac_mkp_xlv);
		initPullToRefreshListView(mPeopleXListview);
	}

	/**
	 * Both gestures stay off until the handler enables them after the first response, so no
	 * refresh or load-more can start during the initial load.
	 */
	private void initPullToRefreshListView(XListView lv) {
		mPeopleXListview.setPullRefreshEnable(false);
		mPeopleXListview.setPullLoadEnable(false);
	}

	final void initTextIfHaveDatasToLoadMore(boolean haveData,
			XListView refreshLv) {
		int loadReadyId = haveData ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more;
		refreshLv.setFootReadyText(loadReadyId);
	}

	private void setDatas() {
		mCurrentList = new ArrayList<UserInfo>();
		getMayKnowPeopleFirst();
	}

	private void setListeners() {
		mHead.setLeftIconListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPeopleXListview.setXListViewListener(new XListViewListener() {

			@Override
			public void onRefresh() {
				refreshList();
			}

			// 加载更多
			@Override
			public void onLoadMore() {
				// This reads the value from the last loadData call or the handler's reset to true.
				// loadData then recomputes it before requesting.
				if (mHaveMoreDataToLoad) {
					loadData();
				} else {
					// 无更多数据加载
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							initTextIfHaveDatasToLoadMore(false, mPeopleXListview);
							mPeopleXListview.stopLoadMore();
						}
					}, 500);
				}
			}
		});

		mPeopleXListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	private void getMayKnowPeopleFirst() {
		mAdapter = new AddFriendsAdapter(this, mCurrentList);
		mPeopleXListview.setAdapter(mAdapter);

		mIsFirstOrChangeOptionGetDatasFromNet = true;

		// 起始序号, 结束序号
		getMayKownPeople(0, 9);
	}

	/**
	 * The second argument is an end index, not a count. Both indexes are sent as strings together
	 * with the user's token and phone.
	 */
	private void getMayKownPeople(int start, int total) {
		mTask = new RequestTask(this, new GetMayKnowPeopleHandler());
		mTask.execute(Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserPhone(mDbTool, mPrefer), start + "", total
						+ "");
	}

	final void loadData() {
		// Sets the flags before the request so the handler takes the load-more path.
		mHaveMoreDataToLoad = hasMoreDatas();
		if (mHaveMoreDataToLoad) {
			mIsRefreshing = false;
			mIsLoadingMore = true;

			mPeopleXListview.setPullRefreshEnable(false);

			// Rows still unloaded after index mEndNum. For example, with mTotalCount 25 and
			// mEndNum 9, restCount is 15, so the request is (10, 19). Later, with mEndNum 19,
			// restCount is 5, so the request is (20, 24).
			int restCount = mTotalCount - (mEndNum + 1);
			getMayKownPeople(
					mStartNum + PAGE_SIZE,
					restCount >= PAGE_SIZE ? PAGE_SIZE + mEndNum : restCount
							+ mEndNum);
		} else {
			// 无更多数据加载
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					initTextIfHaveDatasToLoadMore(false, mPeopleXListview);
					mPeopleXListview.stopLoadMore();
				}
			}, 500);
		}
	}

	final void refreshList() {
		mIsRefreshing = true;
		mIsLoadingMore = false;

		// Load-more is disabled so it cannot start while this refresh is pending. The handler
		// re-enables it.
		mPeopleXListview.setPullLoadEnable(false);

		// 起始序号, 结束序号
		getMayKownPeople(0, 9);
	}

	private boolean hasMoreDatas() {
		// Rounds the page count up. For example, 25 rows give 2 full pages plus a remainder of 5,
		// so pageCount is 3, and mCurrentPage 3 returns false. A total of 0 gives 0 pages, so this
		// always returns false.
		int pageCount = mTotalCount / PAGE_SIZE;
		int remainCount = mTotalCount % PAGE_SIZE;
		if (remainCount > 0) {
			pageCount++;
		}

		if (mCurrentPage >= pageCount) {
			return false;
		} else {
			return true;
		}
	}

	class GetMayKnowPeopleHandler extends DialogDismissHandler {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj is expected to hold the response as a map with the keys "peopleList",
			// "count" and "resultDec".
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			switch (msg.what) {

			// 请求成功
			case 0:
				ArrayList<UserInfo> userInfoList = (ArrayList<UserInfo>) map
						.get("peopleList");
				mTotalCount = Integer.parseInt((String) map.get("count"));
				if (userInfoList != null && userInfoList.size() > 0) {

					mLoadTipTv.setVisibility(View.GONE);

					// On the first load the list starts empty, so it is not cleared here.
					if (mIsFirstOrChangeOptionGetDatasFromNet) {
						mCurrentPage = 1;
						mStartNum = 0;
						mEndNum = userInfoList.size() - 1;

						if (!mListContentRl.isShown()) {
							mListContentRl.setVisibility(View.VISIBLE);
						}
					} else if (mIsRefreshing) {
						mCurrentPage = 1;
						mStartNum = 0;
						mEndNum = userInfoList.size() - 1;

						// The list is cleared before addAll so the refreshed first page replaces
						// the old rows instead of being appended to them.
						mCurrentList.clear();
					} else if (mIsLoadingMore) {
						// For example, a second page of 10 rows moves mCurrentPage 1 to 2,
						// mStartNum 0 to 10, and mEndNum 9 to 19.
						mCurrentPage++;
						mStartNum += PAGE_SIZE;
						mEndNum += userInfoList.size();
					}

					mCurrentList.addAll(userInfoList);

					if (mIsFirstOrChangeOptionGetDatasFromNet || mIsRefreshing) {
						LayoutAnimationController controller = AnimationUtils
								.loadLayoutAnimation(AddMayKnowPeopleAC.this,
										R.anim.list_anim_layout);
						mPeopleXListview.setLayoutAnimation(controller);
					}

					mAdapter.notifyDataSetChanged();
				} else if (mTotalCount <= 0) {
					mLoadTipTv.setText(R.string.no_match_condition_friends);
					mLoadTipTv.setVisibility(View.VISIBLE);
					mListContentRl.setVisibility(View.GONE);
				}
				break;

			// 请求失败
			case 1:
				mTotalCount = 0;
				mLoadTipTv.setText(R.string.no_match_condition_friends);
				mLoadTipTv.setVisibility(View.VISIBLE);
				// On failure the list view is hidden only when no rows are shown, and mTotalCount 0
				// makes later paging report no more data.
				if (mCurrentList.isEmpty()) {
					mPeopleXListview.setVisibility(View.GONE);
				}
				String resultDec = (String) map.get("resultDec");
				Toast.makeText(AddMayKnowPeopleAC.this, resultDec, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}

			// After the first response the spinner hides. The whole loading area hides only if no
			// tip message is showing, and both gestures are enabled.
			if (mIsFirstOrChangeOptionGetDatasFromNet) {
				mLoadCll.setVisibility(View.GONE);
				if (!mLoadTipTv.isShown()) {
					mLoadRl.setVisibility(View.GONE);
				}

				mIsFirstOrChangeOptionGetDatasFromNet = false;
				mHaveMoreDataToLoad = true;

				initTextIfHaveDatasToLoadMore(true, mPeopleXListview);
				mPeopleXListview.setPullLoadEnable(true);
				mPeopleXListview.setPullRefreshEnable(true);
			} else if (mIsRefreshing) {
				mHaveMoreDataToLoad = true;

				initTextIfHaveDatasToLoadMore(true, mPeopleXListview);
				mPeopleXListview.stopRefresh();
				mPeopleXListview.setPullLoadEnable(true);
				mPeopleXListview.setRefreshTime(Tools.getTime(
						System.currentTimeMillis(), "MM-dd HH:mm"));
			} else if (mIsLoadingMore) {
				mPeopleXListview.stopLoadMore();
				mPeopleXListview.setPullRefreshEnable(true);
			}

			// Both flags are cleared after every response, whatever the result, so the next
			// request must set them again.
			mIsRefreshing = false;
			mIsLoadingMore = false;
			mTask = null;
		}
	}

	public class AddFriendsAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;
		private List<UserInfo> mDatas;
		/**
		 * Holds the phone of each row whose add icon was clicked. Recycled row views read it to
		 * show the right icon or label.
		 */
		private Set<Object> mAddedPhones = new HashSet<Object>();

		public AddFriendsAdapter(Context context, List datas) {
			this.mContext = context;
			this.mDatas = datas;
			this.mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas == null ? null : mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.ap_add_friends_list,
						null);
				holder = new ViewHolder();

				holder.mHeadPortraitIv = (CircleImageView) convertView
						.findViewById(R.id.ap_aflv_head_portrait_civ);
				holder.mNameTv = (TextView) convertView
						.findViewById(R.id.ap_aflv_name_tv);
				holder.mTypeTv = (TextView) convertView
						.findViewById(R.id.ap_aflv_type_tv);
				holder.mAddIv = (ImageView) convertView
						.findViewById(R.id.ap_aflv_add_iv);
				holder.mShowBtn = (TextView) convertView
						.findViewById(R.id.ap_aflv_show_btn);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			UserInfo userInfo = mDatas.get(position);
			ImageUtils.loadImage(mContext, userInfo.getAvatarUrl(),
					holder.mHeadPortraitIv, R.drawable.ic_app_icon);
			holder.mNameTv.setText(userInfo.getName());
			holder.mTypeTv.setText(userInfo.getPersonalSigns());
			// The phone travels in the view's tag to the click handler, which passes the view to
			// Tools.addChatFriend and records the tag in mAddedPhones.
			holder.mAddIv.setTag(userInfo.getPhone());
			boolean added = mAddedPhones.contains(userInfo.getPhone());
			holder.mAddIv.setVisibility(added ? View.GONE : View.VISIBLE);
			holder.mShowBtn.setVisibility(added ? View.VISIBLE : View.GONE);
			// The listener is replaced on every bind, so a recycled view acts on its current row.
			// It captures this bind's holder to switch the icon and label at once.
			holder.mAddIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tools.addChatFriend(v, AddMayKnowPeopleAC.this);
					mAddedPhones.add(v.getTag());

					holder.mAddIv.setVisibility(View.GONE);
					holder.mShowBtn.setVisibility(View.VISIBLE);
				}
			});

			return convertView;
		}

		class ViewHolder {
			CircleImageView mHeadPortraitIv;
			TextView mNameTv;
			TextView mTypeTv;
			TextView mShowBtn;
			ImageView mAddIv;
		}
	}

}
