/*
 * Applies the result of a recommendation list request to MyRecommendAC on the main thread. A what
 * of 0 carries a page of jobs and the total count; a what of 1 carries a failure description. The
 * activity's three mode flags decide how the page is merged: pullEnabled for the first load,
 * refreshing for a pull-down, and loadingMore for a pull-up. After either outcome, the list
 * controls for the active mode are reset, and refreshing, loadingMore and loadTask are cleared.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class MyRecommendMessageHandler extends DialogDismissHandler {
	final MyRecommendAC activity;

	MyRecommendMessageHandler(MyRecommendAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			ArrayList<JobV28> list = (ArrayList<JobV28>) map.get("recommendJobList");
			// The count arrives as a string; a missing or non-numeric value throws here before any
			// view changes.
			this.activity.totalCount = Integer.parseInt((String) map.get("count"));
			if (list != null && list.size() > 0) {
				this.activity.loadTipTv.setVisibility(View.GONE);
				if (this.activity.pullEnabled) {
					this.activity.currentPage = 1;
					this.activity.offset = 0;
					// After a first page of 10 rows loadedCount is 9; a following page of 10 then
					// adds 10, giving 19.
					this.activity.loadedCount = list.size() - 1;

					if (!this.activity.contentLayout.isShown()) {
						this.activity.contentLayout.setVisibility(View.VISIBLE);
					}
				} else if (this.activity.refreshing) {
					this.activity.currentPage = 1;
					this.activity.offset = 0;
					this.activity.loadedCount = list.size() - 1;

					// A refresh replaces the rows: the old ones are cleared before the new page is
					// appended below.
					this.activity.jobs.clear();
				} else if (this.activity.loadingMore) {
					// Each further page advances the page number by one and the offset by a fixed
					// 10, whatever the page's actual size.
					this.activity.currentPage += 1;
					this.activity.offset += 10;
					this.activity.loadedCount += list.size();
				}

				this.activity.jobs.addAll(list);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				// An empty page shows the empty tip only when the total is zero or less; an empty
				// later page leaves the current rows on screen.
				if (this.activity.totalCount <= 0) {
					this.activity.loadTipTv.setText(R.string.no_match_condition_part_time_jobs);
					this.activity.loadTipTv.setVisibility(View.VISIBLE);
					this.activity.contentLayout.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			this.activity.totalCount = 0;
			this.activity.loadTipTv.setText(R.string.no_match_condition_part_time_jobs);
			this.activity.loadTipTv.setVisibility(View.VISIBLE);
			// Failure with no rows loaded hides the list view itself, while an empty result hides contentLayout.
			if (this.activity.jobs.isEmpty()) {
				this.activity.recommendList.setVisibility(View.GONE);
			}

			String resultDec = (String) map.get("resultDec");
			Toast.makeText(this.activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}

		// After the first load, the loading overlay is hidden, loadLayout stays only if the empty
		// tip is showing, and both pull gestures are enabled.
		if (this.activity.pullEnabled) {
			this.activity.loadingLayout.setVisibility(View.GONE);
			if (!this.activity.loadTipTv.isShown()) {
				this.activity.loadLayout.setVisibility(View.GONE);
			}

			this.activity.pullEnabled = false;

			// hasMore is set back to true after every first load or refresh, so the next pull-up
			// sends a request again.
			this.activity.hasMore = true;
			this.activity.setFootHint(true, this.activity.recommendList);

			this.activity.recommendList.setPullRefreshEnable(true);
			this.activity.recommendList.setPullLoadEnable(true);
		} else if (this.activity.refreshing) {
			this.activity.hasMore = true;
			this.activity.setFootHint(true, this.activity.recommendList);
			this.activity.recommendList.stopRefresh();
			this.activity.recommendList.setPullLoadEnable(true);
			this.activity.recommendList.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (this.activity.loadingMore) {
			this.activity.recommendList.stopLoadMore();
			this.activity.recommendList.setPullRefreshEnable(true);
		}
		this.activity.refreshing = false;
		this.activity.loadingMore = false;
		this.activity.loadTask = null;
	}
}
