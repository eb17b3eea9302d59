/*
 * Applies a SignRecordTask result to SignRecordJobAC. It appends or replaces list rows and updates
 * the paging counters. It then takes the list out of whichever state the activity flags show:
 * first load, refresh or load more. The flags are read before being cleared at the end, along with
 * the task reference, so the activity must set them before starting the task.
 */
package com.melvetro.personal.qrcode.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class SignRecordHandler extends DialogDismissHandler {

	final SignRecordJobAC activity;
	
	SignRecordHandler(SignRecordJobAC activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			@SuppressWarnings("unchecked")
			ArrayList<PartTimeJob> rows = (ArrayList<PartTimeJob>) dataMap
					.get("partTimeJobList");
			// count must arrive as a decimal String; it is parsed first so the empty-result branch
			// can test it.
			activity.totalCount = Integer.parseInt((String)dataMap.get("count"));
			if (rows != null && rows.size() > 0) {
				activity.tipView.setVisibility(View.GONE);
				// First load and refresh reset to page 1 with endIndex at the last received
				// position, so 10 rows give 9. A refresh clears the old rows only once non-empty
				// rows arrive.
				if (activity.firstLoad) {
					// 首次加载
					activity.currentPage = 1;
					activity.offset = 0;
					activity.endIndex = rows.size() - 1;
					if (!activity.listView.isShown()) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				} else {
					// 刷新数据
					if (activity.refreshing) {
						activity.currentPage = 1;
						activity.offset = 0;
						activity.endIndex = rows.size() - 1;
						activity.jobList.clear();
					} else {
						// 加载更多
						if (activity.loadingMore) {
							activity.currentPage += 1;
							// 每页10条
							activity.offset += 10;
							activity.endIndex += rows.size();
						}
					}
				}
				//增加获取下来的数据
				activity.jobList.addAll(rows);
				// 设置列表布局动画
				if (activity.firstLoad || activity.refreshing) {
					LayoutAnimationController lac = AnimationUtils
							.loadLayoutAnimation(
									activity,
									R.anim.list_anim_layout);
					activity.listView.setLayoutAnimation(lac);
				}
				//更新列表数据
				activity.adapter.notifyDataSetChanged();
			} else {
				// Empty rows with a positive total leave the list and counters unchanged.
				if(activity.totalCount <= 0) {
					activity.tipView.setText(R.string.no_match_condition_part_time_jobs);
					activity.tipView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			break;
		// what 1 toasts the description, such as the task's no-network text.
		case 1:
			String resultDec = (String) dataMap.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

		// 首次加载
		if (activity.firstLoad) {
			activity.loadingLayout.setVisibility(View.GONE);
			// 如果请求成功就显示兼职布局
			if (!activity.tipView.isShown()) {
				activity.loadLayout.setVisibility(View.GONE);
			}
			activity.firstLoad = false;
			activity.canLoadMore = true;
			// 重新设置“正在加载...”的提示
			activity.setFootHint(true, activity.listView);
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(true);
		} else {
			// 刷新数据
			if (activity.refreshing) {
				activity.canLoadMore = true;
				// 重新设置“正在加载...”的提示
				activity.setFootHint(true, activity.listView);
				// After a refresh, load-more is allowed again and the refresh time label shows the
				// current time.
				activity.listView.stopRefresh();
				activity.listView.setPullLoadEnable(true);
				activity.listView.setRefreshTime(Tools.getTime(
						System.currentTimeMillis(), "MM-dd HH:mm"));
			} else {
				// 加载更多
				if (activity.loadingMore) {
					activity.listView.stopLoadMore();
					activity.listView.setPullRefreshEnable(true);
				}
			}
		}

		// Clearing the flags and the task lets the next gesture start a new request.
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.task = null;
	}

}
