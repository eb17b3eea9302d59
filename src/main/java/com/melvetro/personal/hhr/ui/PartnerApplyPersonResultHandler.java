/*
 * Applies a page of applicant entries to PartnerApplyPersonAC. The activity's firstLoad,
 * refreshing and loadingMore flags are checked in that order. A first load or a refresh resets
 * page to 1 and startIndex to 0, and a refresh also clears the old items. A load-more adds one to
 * page and ten to startIndex, then the new items are appended. Message 1 toasts the server's
 * description. The pull controls and footer are then set for the finished mode, both request flags
 * are cleared and task is set to null.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class PartnerApplyPersonResultHandler extends DialogDismissHandler{
	
	final PartnerApplyPersonAC activity;
	
	PartnerApplyPersonResultHandler(PartnerApplyPersonAC activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> resultDataMap = (HashMap<String, Object>) msg.obj;
		
		switch (msg.what) {
		case 0:
			ArrayList items = (ArrayList) resultDataMap.get("personList");
			// count arrives as a string, so a missing or non-numeric value makes parseInt throw.
			activity.total = Integer.parseInt((String)(resultDataMap.get("count")));
			
			if (items != null && items.size() > 0) {

				activity.tipsTv.setVisibility(View.GONE);

				if (activity.firstLoad) {
					activity.page = 1;
					activity.startIndex = 0;
					// Holds the index of the last loaded item rather than a count. A first page of
					// 10 items gives 9, and a further page of 10 makes it 19.
					activity.loadedCount = items.size() - 1;

					if (!activity.listView.isShown()) {
						activity.listView.setVisibility(View.VISIBLE);
					}

				} else if (activity.refreshing) {
					activity.page = 1;
					activity.startIndex = 0;
					activity.loadedCount = items.size() - 1;
					activity.items.clear();
				} else if (activity.loadingMore) {
					activity.page += 1;
					activity.startIndex += 10;
					activity.loadedCount = activity.loadedCount + items.size();
				}
				activity.items.addAll(items);

				activity.adapter.notifyDataSetChanged();
			} else {
				// An empty page shows the no-applicant tip only when total is 0 or less; otherwise
				// the list is left as it was.
				if(activity.total<=0){
					activity.tipsTv.setText(R.string.no_partner_apply_people);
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
			activity.listView.setPullRefreshEnable(true);
			activity.listView.setPullLoadEnable(true);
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
