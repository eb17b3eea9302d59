/*
 * Applies a loaded page of trains to TrainListFragment and then settles the list UI. Three
 * fragment flags, checked in the order refreshing, loadingMore, hasLoaded, select the mode. On
 * success the mode sets pageCursor and offset, and the new items are appended to the shared trains
 * list. An empty result with a total of zero or less shows the "no train" tip instead. The second
 * pass resets the pull controls for the mode, and the code then clears all three flags and
 * loadTask.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class TrainListHandler extends DialogDismissHandler {

	final TrainListFragment page;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
		case 0:
			page.loadTipView.setClickable(false);
			ArrayList trains = (ArrayList) result.get("trainDataList");
			// parseInt throws if "count" is missing or not a decimal number.
			page.totalCount = Integer.parseInt((String) result.get("count"));
			if (trains != null && trains.size() > 0) {
				page.loadTipView.setVisibility(View.GONE);
				if (page.refreshing) {
					page.pageCursor = 1;
					page.offset = 0;

					if (page.trainListView.getVisibility() != View.VISIBLE) {
						page.trainListView.setVisibility(View.VISIBLE);
					}
				} else if (page.loadingMore) {
					page.pageCursor = 1;
					page.offset = 0;
					page.trains.clear();
				} else if (page.hasLoaded) {
					// Each batch in this mode advances one page and ten items: two batches from
					// cursor 1 and offset 0 reach cursor 3 and offset 20.
					page.pageCursor++;
					page.offset += 10;
				}

				page.trains.addAll(trains);
				page.adapter.notifyDataSetChanged();
			} else {
				// An empty batch while the total is still above zero leaves the list as it was.
				if (page.totalCount <= 0) {
					page.loadTipView.setText(R.string.no_train);
					page.loadTipView.setVisibility(View.VISIBLE);
					page.trainListView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}

		// In refreshing mode the load layout stays only if a tip is showing.
		if (page.refreshing) {
			page.loadingLayout.setVisibility(View.GONE);
			if (page.loadTipView.getVisibility() != View.VISIBLE) {
				page.loadLayout.setVisibility(View.GONE);
			}
			page.refreshing = false;
			page.canLoadMore = true;

			page.setFooterText(true, page.trainListView);
			page.trainListView.setPullLoadEnable(true);
			page.trainListView.setPullRefreshEnable(true);
			// On failure the list is hidden and the tip becomes a clickable retry, with the server
			// message toasted.
			if (msg.what == 1) {
				page.loadLayout.setVisibility(View.VISIBLE);
				page.trainListView.setVisibility(View.GONE);
				page.loadTipView.setText(R.string.sorry_please_try_again_later);
				page.loadTipView.setClickable(true);
				page.loadTipView.setVisibility(View.VISIBLE);
				String message = (String) result.get("message");
				Toast.makeText(page.activity, message, Toast.LENGTH_SHORT).show();
			}
		} else if (page.loadingMore) {
			page.canLoadMore = true;

			page.setFooterText(true, page.trainListView);
			page.trainListView.stopRefresh();
			page.trainListView.setPullLoadEnable(true);
			// The refresh time label uses the current time as "MM-dd HH:mm".
			String time = Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm");
			page.trainListView.setRefreshTime(time);
		} else if (page.hasLoaded) {
			page.trainListView.stopLoadMore();
			page.trainListView.setPullRefreshEnable(true);
		}
		// These resets run for every message, so the next load must set its flag again.
		page.loadingMore = false;
		page.hasLoaded = false;
		page.loadTask = null;
	}

	TrainListHandler(TrainListFragment page) {
		this.page = page;
	}
}
