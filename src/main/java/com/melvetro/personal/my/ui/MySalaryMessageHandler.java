/*
 * Merges a salary list reply into MySalaryAC on the main thread. The mode flags choose how the
 * page is merged: reloading for a full reload, refreshing for a pull-down, and loadingMore for a
 * pull-up. A reload or refresh restarts paging and plays a layout animation, while a pull-up
 * appends the page and advances paging. Afterwards the list controls for the active mode are
 * reset, and refreshing, loadingMore and salaryTask are cleared; reloading is cleared only in its
 * own branch.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MySalary;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class MySalaryMessageHandler extends DialogDismissHandler {
	final MySalaryAC activity;

	MySalaryMessageHandler(MySalaryAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			ArrayList<MySalary> list = (ArrayList<MySalary>) map.get("mySalaryList");
			// The total arrives as a string; a missing or non-numeric value throws here before any
			// view changes.
			this.activity.total = Integer.parseInt((String) map.get("count"));
			if (list != null && list.size() > 0) {
				this.activity.loadTipTv.setVisibility(View.GONE);
				// Unlike a refresh, a reload does not clear salaries first, so the page is
				// appended to whatever the list already holds.
				if (this.activity.reloading) {
					this.activity.currentPage = 1;
					this.activity.offset = 0;
					// For example, a first page of 10 leaves loadedCount at 9, and a next page of
					// 10 raises it to 19.
					this.activity.loadedCount = list.size() - 1;

					if (!this.activity.listView.isShown()) {
						this.activity.listView.setVisibility(View.VISIBLE);
					}
				} else if (this.activity.refreshing) {
					this.activity.currentPage = 1;
					this.activity.offset = 0;
					this.activity.loadedCount = list.size() - 1;

					this.activity.salaries.clear();
				} else if (this.activity.loadingMore) {
					this.activity.currentPage += 1;
					// The offset always grows by 10, regardless of how many rows arrived.
					this.activity.offset += 10;
					this.activity.loadedCount += list.size();
				}

				this.activity.salaries.addAll(list);
				// Only a reload or refresh animates; rows added by load-more appear without the
				// layout animation.
				if (this.activity.reloading || this.activity.refreshing) {
					LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this.activity,
							R.anim.list_anim_layout);
					this.activity.listView.setLayoutAnimation(controller);
				}

				this.activity.adapter.notifyDataSetChanged();
			} else {
				// With an empty page, the empty tip replaces the list only when the total is zero
				// or less.
				if (this.activity.total <= 0) {
					this.activity.loadTipTv.setText(R.string.no_match_condition_part_time_salarys);
					this.activity.loadTipTv.setVisibility(View.VISIBLE);
					this.activity.listView.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			// A failed request keeps any rows already shown; the tip and the hidden list appear
			// only when nothing is loaded.
			if (this.activity.salaries.isEmpty()) {
				this.activity.total = 0;
				this.activity.loadTipTv.setText(R.string.no_match_condition_part_time_salarys);
				this.activity.loadTipTv.setVisibility(View.VISIBLE);
				this.activity.listView.setVisibility(View.GONE);
			}

			String message = (String) map.get("message");
			Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			break;
		}

		// A reload is the only mode whose flag is cleared inside its own branch; it also sets
		// hasMore back to true and enables both pull gestures.
		if (this.activity.reloading) {
			this.activity.loadingLayout.setVisibility(View.GONE);
			this.activity.reloading = false;
			this.activity.hasMore = true;
			this.activity.setFootHint(true, this.activity.listView);

			this.activity.listView.setPullLoadEnable(true);
			this.activity.listView.setPullRefreshEnable(true);
		} else if (this.activity.refreshing) {
			this.activity.hasMore = true;
			this.activity.setFootHint(true, this.activity.listView);
			this.activity.listView.stopRefresh();
			this.activity.listView.setPullLoadEnable(true);
			this.activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (this.activity.loadingMore) {
			this.activity.listView.stopLoadMore();
			this.activity.listView.setPullRefreshEnable(true);
		}
		this.activity.refreshing = false;
		this.activity.loadingMore = false;
		this.activity.salaryTask = null;
	}
}
