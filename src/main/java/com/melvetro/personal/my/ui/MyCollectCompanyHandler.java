/*
 * Applies a loaded page of collected companies to MyCollectCompanyAC. A message with what 0
 * carries the page list and a count string; what 1 carries a failure text. The activity's
 * reloading, refreshing and loadingMore flags decide how the page merges into collectedJobs and
 * how the paging counters move. Afterwards the list view's pull states are restored, and the flags
 * and loadTask are cleared so another load can start.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class MyCollectCompanyHandler extends DialogDismissHandler {
	
	final MyCollectCompanyAC activity;
	
	MyCollectCompanyHandler(MyCollectCompanyAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			@SuppressWarnings("unchecked")
			ArrayList<PartTimeJob> list = (ArrayList<PartTimeJob>) result
					.get("myCompanyList");
			// parseInt throws on a missing or non-numeric count, so every what 0 reply needs one.
			activity.totalCount = Integer.parseInt((String) result.get("count"));

			if (list != null && list.size() > 0) {
				activity.tipText.setVisibility(View.GONE);

				// Reload and refresh both restart at page 1 with a range of 0 to size-1, so 10
				// rows give 0 to 9; only refresh clears the old rows first.
				if(activity.reloading) {
					activity.currentPage = 1;
					activity.rangeStart = 0;
					activity.rangeEnd = list.size() - 1;
					if (activity.listView.isShown()) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				} else if(activity.refreshing) {
					activity.currentPage = 1;
					activity.rangeStart = 0;
					activity.rangeEnd = list.size() - 1;
					activity.collectedJobs.clear();
				} else if(activity.loadingMore) {
					activity.currentPage += 1;
					activity.rangeStart += 10;
					activity.rangeEnd += list.size();
				}

				activity.collectedJobs.addAll(list);

				if(activity.reloading || activity.refreshing) {
					LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
					activity.listView.setLayoutAnimation(controller);
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				// An empty page leaves the rows already shown alone; the tip replaces the list
				// only when the total is zero or less.
				if (activity.totalCount <= 0) {
					activity.tipText.setText(R.string.no_match_condition_company);
					activity.tipText.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			break;

		case 1:
			// On failure with no rows shown, totalCount drops to 0 and the list is hidden behind the tip.
			if (activity.collectedJobs.isEmpty()) {
				activity.totalCount = 0;
				activity.tipText.setText(R.string.no_match_condition_company);
				activity.tipText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			String message = (String) result.get("resultDec");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
		
		// Runs after both cases, so the pull controls are restored on failure as well as on
		// success.
		if (activity.reloading) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.reloading = false;
			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(true);
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setRefreshTime(Tools.getTime(System
					.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}

		activity.refreshing = false;
		activity.loadingMore = false;
		activity.loadTask = null;
	}
}
