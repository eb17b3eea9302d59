/*
 * Applies a page of accepted partner tasks to PartnerAcceptedAC. The activity's firstLoad,
 * refreshing and loadingMore flags are checked in that order to tell which request this reply
 * answers. A first load or a refresh restarts at page 1 and offset 0, and a refresh also drops the
 * old items. A load-more advances page by one and offset by ten before the new items are appended.
 * Message 1 toasts the server's description. Afterwards the pull controls and footer are set for
 * the finished mode, both request flags are cleared and task is set to null.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class PartnerAcceptedResultHandler extends DialogDismissHandler{
	
	final PartnerAcceptedAC activity;
	
	PartnerAcceptedResultHandler(PartnerAcceptedAC activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> resultDataMap = (HashMap<String, Object>) msg.obj;
		
		switch (msg.what) {
		case 0:
			ArrayList<PartnerTask> items = (ArrayList<PartnerTask>) resultDataMap.get("partnerList");
			// count arrives as a string, so a missing or non-numeric value makes parseInt throw.
			activity.total = Integer.parseInt((String)(resultDataMap.get("count")));
			
			if (items != null && items.size() > 0) {

				activity.tipsTv.setVisibility(View.GONE);

				if (activity.firstLoad) {
					activity.page = 1;
					activity.offset = 0;
					// A first page of 10 items gives lastLoadedIndex 9, and a further page of 10 gives
					// 19.
					activity.lastLoadedIndex = items.size() - 1;

					if (!activity.listView.isShown()) {
						activity.listView.setVisibility(View.VISIBLE);
					}

				} else if (activity.refreshing) {
					activity.page = 1;
					activity.offset = 0;
					activity.lastLoadedIndex = items.size() - 1;
					activity.items.clear();
				} else if (activity.loadingMore) {
					activity.page += 1;
					// offset grows by 10 per page, however many items this page actually held.
					activity.offset += 10;
					activity.lastLoadedIndex = activity.lastLoadedIndex + items.size();
				}
				activity.items.addAll(items);

				activity.adapter.notifyDataSetChanged();
			} else {
				// An empty page shows the no-data tip only when total is 0 or less; otherwise the
				// list is left as it was.
				if(activity.total<=0){
					activity.tipsTv.setText(R.string.no_partner_accept_data);
					activity.tipsTv.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			String resultDec = (String)resultDataMap.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
		
		if (activity.firstLoad) {
			activity.loadingLayout.setVisibility(View.GONE);
			if (!activity.tipsTv.isShown()) {
				activity.loadingRl.setVisibility(View.GONE);
			}
			activity.firstLoad = false;
			activity.hasMore = true;
			activity.setFooterText(true,activity.listView);
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(true);
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFooterText(true,activity.listView);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}

		activity.refreshing = false;
		activity.loadingMore = false;

		activity.task = null;
	}

}
