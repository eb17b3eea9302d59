/*
 * Applies a school search result to the activity's list and paging state. A first load resets the
 * page counters and replaces the list, a load-more appends and advances them, and an empty result
 * with no total shows a no-match tip. Afterwards it clears the loading flags, drops schoolTask and
 * re-enables the search button.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.SchoolInfo;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class EditSchoolSearchMessageHandler extends DialogDismissHandler {

	final EditSchoolSearchForRegistAc activity;

	EditSchoolSearchMessageHandler(final EditSchoolSearchForRegistAc editSchoolSearchForRegistAc) {

		super();
		activity = editSchoolSearchForRegistAc;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(final Message msg) {

		super.handleMessage(msg);

		HashMap<String, Object> resultMap;
		String message;

		switch (msg.what) {
		case 0:

			resultMap = (HashMap<String, Object>) msg.obj;
			ArrayList<SchoolInfo> schoolList = (ArrayList<SchoolInfo>) resultMap
					.get("schoolList");
			// count arrives as a string and is parsed even when the list is empty, so the empty
			// branch can tell no matches at all from a page with nothing left.
			activity.totalCount = Integer.parseInt((String) resultMap
					.get("count"));

			if (schoolList != null && schoolList.size() > 0) {

				activity.loadingTip.setVisibility(View.GONE);

				if (activity.isFirstLoad) {

					activity.pageNo = 1;
					activity.pageStart = 0;
					activity.pageEnd = schoolList.size() - 1;

					activity.schools.clear();

					if (!activity.schoolList.isShown()) {
						activity.schoolList.setVisibility(View.VISIBLE);
					}
				} else if (activity.isLoadingMore) {

					// pageStart advances by ten per page: after a first page of 10, a load-more of
					// 4 sets pageStart to 10 and moves pageEnd from 9 to 13.
					activity.pageNo++;
					activity.pageStart += 10;
					activity.pageEnd += schoolList.size();
				}

				activity.schools.addAll(schoolList);
				activity.schoolAdapter.notifyDataSetChanged();
			} else {

				if (activity.totalCount <= 0) {

					activity.loadingLayout.setVisibility(View.VISIBLE);
					activity.loadingTip.setText(R.string.no_match_condition_school);
					activity.loadingTip.setVisibility(View.VISIBLE);
					activity.loadingView.setVisibility(View.INVISIBLE);
					activity.schoolList.setVisibility(View.GONE);
				}
			}

			break;

		case 1:
			resultMap = (HashMap<String, Object>) msg.obj;
			message = (String) resultMap.get("resultDec");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		}

		// Hides the loading overlay unless the no-match tip is showing.
		if (!activity.loadingTip.isShown()) {

			activity.loadingLayout.setVisibility(View.GONE);
		}

		// After a first load, paging is armed by setting hasMore and enabling pull-to-load; a
		// load-more result only stops the footer's load-more state.
		if (activity.isFirstLoad) {

			activity.isFirstLoad = false;
			activity.hasMore = true;

			activity.setFooterHint(true, activity.schoolList);
			activity.schoolList.setPullLoadEnable(true);
		} else if (activity.isLoadingMore) {

			activity.schoolList.stopLoadMore();
		}

		activity.isLoadingMore = false;
		activity.schoolTask = null;

		activity.searchButton.setClickable(true);
	}

}
