/*
 * Merges a page of Active items from a FindAC load request into the activity's list. As on the
 * comment screen, the isFirstLoad, isRefreshing and isLoadingMore flags choose between starting,
 * replacing or extending the list. Only what 0 changes the data. The error view for what 1 is
 * built only on first load; a later error just ends the refresh or load-more animation. The flags
 * and activeLoadTask are cleared after every message.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.Active;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class FindResultHandler extends DialogDismissHandler {
	
	final FindAC activity;
	
	FindResultHandler(FindAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		ArrayList<Active> activeList;
		switch (msg.what) {
		case 0:
			activity.loadTipTv.setClickable(false);
			activeList = (ArrayList<Active>) resultMap.get("activeList");
			// count arrives as a String and is parsed, so a missing or non-numeric value throws.
			activity.totalCount = Integer.parseInt((String) resultMap
					.get("count"));
			if (activeList == null || activeList.size() <= 0) {
				// An empty page with a positive count changes nothing and leaves the current list
				// on screen.
				if (activity.totalCount <= 0) {
					// 没有文案或者活动
					activity.loadTipTv.setText(R.string.no_active);
					activity.loadTipTv.setVisibility(View.VISIBLE);
					activity.activeListView.setVisibility(View.GONE);
				}
			} else {
				activity.loadTipTv.setVisibility(View.GONE);
				if (activity.isFirstLoad) {
					activity.currentPage = 1;
					activity.loadedCount = 0;
					// pageOffset ends at the last loaded index; a page of 10 gives 9.
					activity.pageOffset = activeList.size() - 1;
					if (!activity.activeListView.isShown()) {
						activity.activeListView.setVisibility(View.VISIBLE);
					}
				} else if (activity.isRefreshing) {
					activity.currentPage = 1;
					activity.loadedCount = 0;
					activity.pageOffset = activeList.size() - 1;
					activity.activeList.clear();
				} else if (activity.isLoadingMore) {
					activity.currentPage++;
					// loadedCount steps by a fixed 10, while pageOffset steps by the actual page
					// size.
					activity.loadedCount += 10;
					activity.pageOffset += activeList.size();
				}
				// If none of the three flags is set, the page is still appended.
				activity.activeList.addAll(activeList);
				activity.activeAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		if (activity.isFirstLoad) {
			activity.loadingLayout.setVisibility(View.GONE);
			// loadRl is hidden only when no tip is showing, so an empty-list message stays
			// visible.
			if (!activity.loadTipTv.isShown()) {
				activity.loadRl.setVisibility(View.GONE);
			}
			activity.isFirstLoad = false;
			activity.hasMore = true;
			activity.setFooterHint(true, activity.activeListView);
			activity.activeListView.setPullLoadEnable(true);
			activity.activeListView.setPullRefreshEnable(true);
			// Errors are shown only on this path: the list is hidden, the tip becomes clickable,
			// and resultDec is toasted.
			if (msg.what == 1) {
				activity.loadRl.setVisibility(View.VISIBLE);
				activity.activeListView.setVisibility(View.GONE);
				activity.loadTipTv.setText(R.string.sorry_please_try_again_later);
				activity.loadTipTv.setClickable(true);
				activity.loadTipTv.setVisibility(View.VISIBLE);
				String errorStr = (String) resultMap.get("resultDec");
				Toast.makeText(activity, errorStr, Toast.LENGTH_SHORT).show();
			}
		} else if (activity.isRefreshing) {
			activity.hasMore = true;
			activity.setFooterHint(true, activity.activeListView);
			activity.activeListView.stopRefresh();
			activity.activeListView.setPullLoadEnable(true);
			activity.activeListView.setRefreshTime(Tools.getTime(
					System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.isLoadingMore) {
			activity.activeListView.stopLoadMore();
			activity.activeListView.setPullRefreshEnable(true);
		}
		// Reset after every message so that the next gesture starts cleanly.
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.activeLoadTask = null;
	}
	
}
