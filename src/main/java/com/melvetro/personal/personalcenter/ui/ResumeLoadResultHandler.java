/*
 * Applies a page of resumes from the load task to ResumeManagerAC, according to which of
 * isFirstLoad, isRefreshing or isLoadingMore is set, checked in that order. A first load or a
 * refresh restarts paging, a refresh also replaces the old items, and a load-more advances one
 * page of 10. The list view's header and footer states are then settled, and the flags and
 * loadTask are cleared so the next request starts clean.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class ResumeLoadResultHandler extends DialogDismissHandler {
	final ResumeManagerAC activity;

	ResumeLoadResultHandler(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.loadTipView.setClickable(false);
			ArrayList<ResumeItem> resumeItemList = (ArrayList<ResumeItem>) dataMap
					.get("resumeItemList");
			// count arrives as a string and is parsed before the empty check, which uses it to
			// tell "no resumes at all" apart from an empty later page.
			activity.totalCount = Integer.parseInt((String) dataMap.get("count"));
			if (resumeItemList != null && resumeItemList.size() > 0) {
				activity.loadTipView.setVisibility(View.GONE);
				if (activity.isFirstLoad) {
					activity.pageCount = 1;
					activity.currentOffset = 0;
					if (activity.listView.getVisibility() != View.VISIBLE) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				} else if (activity.isRefreshing) {
					activity.pageCount = 1;
					activity.currentOffset = 0;
					activity.resumeItems.clear();
				} else if (activity.isLoadingMore) {
					activity.pageCount++;
					// The offset steps by 10, the page size that RefreshResumeListListener
					// requests.
					activity.currentOffset += 10;
				}
				activity.resumeItems.addAll(resumeItemList);
				activity.adapter.notifyDataSetChanged();
			} else if (activity.totalCount <= 0) {
				// 没有简历
				activity.loadTipView.setText(R.string.no_resume_item);
				activity.loadTipView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

		if (activity.isFirstLoad) {
			activity.loadingLayout.setVisibility(View.GONE);
			// The load layout stays on screen when it holds the tip, such as the no-resume text.
			if (activity.loadTipView.getVisibility() != View.VISIBLE) {
				activity.loadLayout.setVisibility(View.GONE);
			}

			activity.isFirstLoad = false;
			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(true);

			// what 1 marks a failed first load; the tip becomes a clickable retry message.
			if (msg.what == 1) {
				// 加载数据失败
				activity.loadLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				activity.loadTipView
						.setText(R.string.sorry_please_try_again_later);
				activity.loadTipView.setClickable(true);
				activity.loadTipView.setVisibility(View.VISIBLE);
				String message = (String) dataMap.get("message");
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} else if (activity.isRefreshing) {
			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			// The pull header shows when the list was last refreshed, in month-day hour:minute
			// form.
			String time = Tools.getTime(System.currentTimeMillis(),
					"MM-dd HH:mm");
			activity.listView.setRefreshTime(time);
		} else if (activity.isLoadingMore) {
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.loadTask = null;
	}
}
