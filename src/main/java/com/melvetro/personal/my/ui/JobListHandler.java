package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MyJob;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the ApplyRecordsTask result for MyJobV28AC: "myJobList" and "count" on 0, "message" on 1.
 */
class JobListHandler extends DialogDismissHandler {

	final MyJobV28AC activity;

	JobListHandler(MyJobV28AC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			ArrayList<MyJob> list = (ArrayList<MyJob>) result.get("myJobList");
			activity.totalCount = Integer.parseInt((String) result.get("count"));
			if (list != null && list.size() > 0) {
				activity.tipText.setVisibility(View.GONE);
				if (activity.reloading || activity.refreshing) {
					activity.currentPage = 1;
					activity.rangeStart = 0;
					activity.rangeEnd = list.size() - 1;
					activity.jobs.clear();
					if (!activity.listView.isShown()) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				} else if (activity.loadingMore) {
					activity.currentPage += 1;
					activity.rangeStart += 10;
					activity.rangeEnd += list.size();
				}
				activity.jobs.addAll(list);
				if (activity.reloading || activity.refreshing) {
					LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
					activity.listView.setLayoutAnimation(controller);
				}
				activity.adapter.notifyDataSetChanged();
			} else if (activity.totalCount <= 0) {
				activity.tipText.setText(R.string.no_match_condition_part_time_jobs);
				activity.tipText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (activity.jobs.isEmpty()) {
				activity.totalCount = 0;
				activity.tipText.setText(R.string.no_match_condition_part_time_jobs);
				activity.tipText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			Toast.makeText(activity, (String) result.get("message"), Toast.LENGTH_SHORT).show();
			break;
		}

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
			activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.loadTask = null;
	}
}
