/*
 * Applies school search replies to the shared state of EditSchoolSearchAc: paging counters, school
 * list, adapter and loading views. Message what 1 carries an error text that is shown as a toast.
 * What 0 carries a school list and a total count. The activity's firstLoad and loadingMore flags,
 * set before a request, decide whether results replace or extend the list. Once a reply is
 * handled, this handler clears loadingMore, searchTask and the search button's lock.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.SchoolInfo;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class SchoolSearchHandler extends DialogDismissHandler {
	
	final EditSchoolSearchAc activity;
	
	SchoolSearchHandler(EditSchoolSearchAc activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Replies that arrive while the app is exiting are dropped without touching any view.
		if (!activity.mApp.isExiting) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
			String resultDesc = "";
			switch (msg.what) {
			case 1:
				resultDesc = (String) result.get("resultDec");
				Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();
				break;
			case 0:
				@SuppressWarnings("unchecked")
				ArrayList<SchoolInfo> lstTemps = (ArrayList<SchoolInfo>) result.get("schoolList");
				// The total arrives as a string and is parsed before the list is checked, so it is
				// updated even for an empty page.
				String countStr = (String) result.get("count");
				activity.total = Integer.parseInt(countStr);
				if (lstTemps != null && lstTemps.size() > 0) {
					activity.loadTipTv.setVisibility(View.GONE);
					if (activity.firstLoad) {
						activity.currentPage = 1;
						activity.pageStart = 0;
						// pageOffset is the index of the last loaded item, so a first page of 10
						// schools gives pageStart 0 and pageOffset 9.
						activity.pageOffset = lstTemps.size() - 1;
						activity.schools.clear();
						if (!activity.listView.isShown()) {
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else if (activity.loadingMore) {
						activity.currentPage ++;
						// Each extra page moves pageStart by 10 and pageOffset by its own size.
						// Ten more schools after the first page give pageStart 10 and pageOffset
						// 19.
						activity.pageStart += 10;
						activity.pageOffset += lstTemps.size();
					}
					activity.schools.addAll(lstTemps);
					activity.schoolAdapter.notifyDataSetChanged();
				} else {
					// An empty page with a positive total leaves the current list as it is. Only a
					// total of zero or less shows the no-match tip.
					if (activity.total <= 0) {
						activity.loadLayout.setVisibility(View.VISIBLE);
						activity.loadTipTv.setText(R.string.no_match_condition_school);
						activity.loadTipTv.setVisibility(View.VISIBLE);
						activity.loadingLayout.setVisibility(View.INVISIBLE);
						activity.listView.setVisibility(View.GONE);
					}
				}
				break;
			}
			// loadLayout stays visible only while the no-match tip is showing.
			if (!activity.loadTipTv.isShown()) {
				activity.loadLayout.setVisibility(View.GONE);
			}
			// After a fresh search the footer and pull-to-load are re-enabled and hasMore is set
			// again.
			if (activity.firstLoad) {
				activity.firstLoad = false;
				activity.hasMore = true;
				activity.setFooterHint(true, activity.listView);
				activity.listView.setPullLoadEnable(true);
			} else if (activity.loadingMore) {
				activity.listView.stopLoadMore();
			}
			activity.loadingMore = false;
			activity.searchTask = null;
			activity.searchTv.setClickable(true);
		}
	}
}
