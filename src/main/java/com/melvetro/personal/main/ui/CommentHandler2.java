/*
 * Handles the result of a comment page request for TrainCommentAC and updates that activity's list
 * state. The activity's loading, refreshing and loadingMore flags tell which kind of request the
 * reply belongs to. The handler reads them first and clears them at the end, so it must run
 * exactly once per request. Paging is tracked in offset and pendingCount.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.main.model.TrainComment;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CommentHandler2 extends DialogDismissHandler {
	
	final TrainCommentAC activity;
	
	CommentHandler2(TrainCommentAC activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		// Code 0 is a successful reply that carries commentList and count.
		case 0:
			activity.tipView.setClickable(false);
			List<TrainComment> comments = (ArrayList<TrainComment>) map.get("commentList");
			activity.totalCount = (Integer) map.get("count");
			if (comments != null && comments.size() > 0) {
				activity.tipView.setVisibility(View.GONE);
				// An initial load or a refresh restarts paging at offset 0, and each load-more
				// adds 10: after the first page and two load-mores, offset is 20 and pendingCount
				// is 3.
				if (activity.loading) {
					activity.pendingCount = 1;
					activity.offset = 0;
					if (activity.listView.getVisibility() != View.VISIBLE) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				} else if (activity.refreshing) {
					activity.pendingCount = 1;
					activity.offset = 0;
					// A refresh drops the old rows before the new page is appended.
					activity.comments.clear();
				} else if (activity.loadingMore) {
					activity.pendingCount += 1;
					activity.offset += 10;
				}
				activity.comments.addAll(comments);
				activity.adapter.notifyDataSetChanged();
			} else {
				// An empty page with a positive total leaves the list as it was.
				if (activity.totalCount <= 0) {
					activity.tipView.setText(R.string.no_train);
					activity.tipView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			break;
		
		default:
			break;
		}
		// For the initial load, loadingLayout is hidden only when no tip is showing. A code 1
		// reply brings it back with a clickable retry tip and toasts the server's message.
		if (activity.loading) {
			activity.loadingView.setVisibility(View.GONE);
			if (activity.tipView.getVisibility() != View.VISIBLE) {
				activity.loadingLayout.setVisibility(View.GONE);
			}
			activity.loading = false;
			activity.hasMore = true;
			activity.setFooterText(true, activity.listView);
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(true);
			if (msg.what == 1) {
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				activity.tipView.setText(R.string.sorry_please_try_again_later);
				activity.tipView.setClickable(true);
				activity.tipView.setVisibility(View.VISIBLE);
				String message = (String) map.get("message");
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFooterText(true, activity.listView);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), ""));
		} else if (activity.loadingMore) {
			activity.listView.stopLoadMore();
			// 恢复刷新
			activity.listView.setPullRefreshEnable(true);
		}
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.commentTask = null;
	}
	
}
