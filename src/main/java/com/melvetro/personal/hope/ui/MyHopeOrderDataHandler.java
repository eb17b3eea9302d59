/*
 * Handles a page of hope orders for MyHopeOrderAC in one of three modes set by the activity:
 * loading for the first load, refreshing for pull-down and loadingMore for the next page. The
 * paging counters are set before the orders are appended, and a refresh clears the list first.
 * After every reply, success or failure, it ends the active mode's list gesture, turns pulling
 * back on and clears the flags and orderTask.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 希望订单的handler
 * 
 *
 */
class MyHopeOrderDataHandler extends DialogDismissHandler {

	final MyHopeOrderAC activity;

	MyHopeOrderDataHandler(MyHopeOrderAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			ArrayList<HopeOrder> newOrders = (ArrayList<HopeOrder>) data
					.get("hopeOrderList");
			activity.totalCount = Integer.parseInt((String) data.get("count"));
			if (newOrders != null && newOrders.size() > 0) {
				activity.tipText.setVisibility(View.GONE);
				// loading is checked first, so it wins if more than one flag is set.
				if (activity.loading) {
					activity.currentPage = 1;
					activity.startIndex = 0;
					// A first page of 10 gives page 1, startIndex 0 and loadedCount 9.
					activity.loadedCount = newOrders.size() - 1;
					if (!activity.listView.isShown()) { // 若未显示，则要显示
						activity.listView.setVisibility(View.VISIBLE);
					}
				} else if (activity.refreshing) {
					activity.currentPage = 1;
					activity.startIndex = 0;
					activity.loadedCount = newOrders.size() - 1;
					// Clearing before the addAll below makes a refresh replace the list rather
					// than extend it.
					activity.orders.clear();
				} else if (activity.loadingMore) {
					activity.currentPage += 1;
					// Pages are taken as 10: after a first page of 10, the next 10 give page 2,
					// startIndex 10 and loadedCount 19.
					activity.startIndex += 10;
					activity.loadedCount += newOrders.size();
				}
				activity.orders.addAll(newOrders);
				activity.orderAdapter.notifyDataSetChanged();
			} else { // 返回的结果为空集合
				// An empty page with a positive count keeps the current orders on screen.
				if (activity.totalCount <= 0) {
					activity.tipText.setText(R.string.no_match_hope_order);
					activity.tipText.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			String resultDec = (String) data.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}

		// 根据加载的情况设置控件的显示和隐藏
		if (activity.loading) {
			activity.loadingView.setVisibility(View.GONE);
			if (!activity.tipText.isShown()) {
				activity.loadingRl.setVisibility(View.GONE);
			}
			// Only this branch clears loading; the other two flags are cleared below in every
			// case.
			activity.loading = false;

			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(true);
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			// Stamps the last refresh time as month-day hour:minute text.
			activity.listView.setRefreshTime(Tools.getTime(System
					.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.orderTask = null;
	}
}
