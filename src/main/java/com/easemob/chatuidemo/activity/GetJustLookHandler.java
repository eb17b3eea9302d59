/*
 * Applies the result of a GetJustLookPeopleTask to AddJustLookActivity by writing its fields
 * directly. When what is 0, the message map holds the page under "peopleList" and the total under
 * "count" as a string. When what is 1, it holds an error text under "resultDec". After either case
 * the handler finishes the gesture that matches the activity's mode flags, clears the refresh and
 * load-more flags, and drops the task reference.
 */
package com.easemob.chatuidemo.activity;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class GetJustLookHandler extends DialogDismissHandler {

	
	final AddJustLookActivity activity;
	
	GetJustLookHandler(AddJustLookActivity activity) {

		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
			case 0:

				// 此处为获取数据成功后的操作
				@SuppressWarnings("unchecked")
				ArrayList<UserInfo> list = (ArrayList<UserInfo>) map.get("peopleList");

				// If count is not a numeric string, parseInt throws NumberFormatException before
				// any view is touched.
				activity.mTotalCount = Integer.parseInt((String) map.get("count"));

				// An empty page leaves the list and the paging state unchanged.
				if (list != null && list.size() > 0) {
					activity.mLoadTipTv.setVisibility(View.GONE);
					if (activity.mIsFirstOrChangeOptionGetDatasFromNet) {

						// First load: page 1 covers indices 0 to size - 1, so 10 rows give mEndNum
						// 9.
						activity.mCurrentPage = 1;
						activity.mStartNum = 0;
						activity.mEndNum = list.size() - 1;

						// 第一次获取数据时显示列表内容
						if (!activity.mListContentRl.isShown())
							activity.mListContentRl.setVisibility(View.VISIBLE);
					} else if (activity.mIsRefreshing) {
						activity.mCurrentPage = 1;
						activity.mStartNum = 0;
						activity.mEndNum = list.size() - 1;
						// Old rows are dropped only on refresh, just before the new page is
						// appended below.
						activity.mCurrentList.clear();
					} else if (activity.mIsLoadingMore) {
						// mStartNum steps by a fixed 10 to match PAGE_SIZE, while mEndNum grows by
						// the number of rows actually received.
						activity.mCurrentPage++;
						activity.mStartNum += 10;
						activity.mEndNum += list.size();
					}

					activity.mCurrentList.addAll(list);

					// The entry animation runs only when the list is rebuilt from the top, not
					// when a page is appended.
					if (activity.mIsFirstOrChangeOptionGetDatasFromNet || activity.mIsRefreshing) {
						LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
						activity.mPeopleXListview.setLayoutAnimation(controller);
					}

					activity.mAdapter.notifyDataSetChanged();
				} else {
					// The no-match tip replaces the list only when the server reports zero rows in
					// total.
					if (activity.mTotalCount <= 0) {
						activity.mLoadTipTv.setText(R.string.no_match_condition_friends);
						activity.mLoadTipTv.setVisibility(View.VISIBLE);
						activity.mListContentRl.setVisibility(View.GONE);
					}
				}

				break;

			case 1:

				// On failure the list view is hidden only when no rows are shown.
				activity.mTotalCount = 0;
				activity.mLoadTipTv.setText(R.string.no_match_condition_friends);
				activity.mLoadTipTv.setVisibility(View.VISIBLE);

				if (activity.mCurrentList.isEmpty()) {
					activity.mPeopleXListview.setVisibility(View.GONE);
				}

				// The error text is read under the key "resultDec", spelled exactly this way.
				String resultDesc = (String) map.get("resultDec");

				Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();

				break;
		}

		// The loading container is hidden only when no tip text is showing, so an empty or failed
		// result keeps its message on screen.
		if (activity.mIsFirstOrChangeOptionGetDatasFromNet) {
			activity.mLoadCll.setVisibility(View.GONE);
			if (!activity.mLoadTipTv.isShown())
				activity.mLoadRl.setVisibility(View.GONE);

			activity.mIsFirstOrChangeOptionGetDatasFromNet = false;

			activity.mHaveMoreDataToLoad = true;
			activity.initTextIfHaveDatasToLoadMore(true, activity.mPeopleXListview);

			activity.mPeopleXListview.setPullLoadEnable(true);
			activity.mPeopleXListview.setPullRefreshEnable(true);
		} else if (activity.mIsRefreshing) {
			// mHaveMoreDataToLoad is reset to true here, and loadData recomputes it from the page
			// count on the next pull.
			activity.mHaveMoreDataToLoad = true;
			activity.initTextIfHaveDatasToLoadMore(true, activity.mPeopleXListview);

			activity.mPeopleXListview.stopRefresh();

			activity.mPeopleXListview.setPullLoadEnable(true);
			activity.mPeopleXListview.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.mIsLoadingMore) {
			activity.mPeopleXListview.stopLoadMore();

			activity.mPeopleXListview.setPullRefreshEnable(true);
		}

		activity.mIsRefreshing = false;
		activity.mIsLoadingMore = false;

		// Drops the reference to the task that has just answered.
		activity.mTask = null;
	}
}
