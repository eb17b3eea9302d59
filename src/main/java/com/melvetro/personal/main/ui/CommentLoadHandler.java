/*
 * Merges the result of a comment page request into CommentAC. what 0 carries a map with count,
 * commentList and isAlreadyWriteComment; what 1 carries an error map with resultDec. Whichever of
 * isFirstLoad, isRefreshing or isLoadingMore is set decides whether the page starts, replaces or
 * extends the list, and how the pull controls are reset. All three flags end up false and
 * commentLoadTask is cleared, so the activity can begin the next request.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.PToCComment;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class CommentLoadHandler extends DialogDismissHandler {
	
	final CommentAC activity;
	
	CommentLoadHandler(CommentAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			// Stays false when the count is zero, so the write button is then updated as if no
			// comment had been written.
			boolean isAlreadyWriteComment = false;
			// count is unboxed directly, so every success map must carry it.
			activity.totalCount = (Integer) resultMap.get("count");
			if (activity.totalCount > 0) {
				ArrayList<PToCComment> comments = (ArrayList<PToCComment>) resultMap
						.get("commentList");
				isAlreadyWriteComment = (Boolean) resultMap
						.get("isAlreadyWriteComment");
				activity.loadTipTv.setVisibility(View.GONE);
				if (activity.isFirstLoad) {
					activity.currentPage = 1;
					activity.loadedCount = 0;
					// pageOffset holds the index of the last loaded item; a first page of 10 gives
					// 9.
					activity.pageOffset = comments.size() - 1;
					if (!activity.commentListView.isShown()) {
						activity.commentListView.setVisibility(View.VISIBLE);
					}
				} else if (activity.isRefreshing) {
					activity.currentPage = 1;
					activity.loadedCount = 0;
					activity.pageOffset = comments.size() - 1;
					activity.comments.clear();
				} else if (activity.isLoadingMore) {
					activity.currentPage++;
					// loadedCount grows by a fixed 10 per page, while pageOffset grows by the real
					// page size. After pages of 10 and 7, pageOffset is 16 and loadedCount is 10.
					activity.loadedCount += 10;
					activity.pageOffset += comments.size();
				}
				// If none of the three flags is set, the page is still appended.
				activity.comments.addAll(comments);
				activity.commentAdapter.notifyDataSetChanged();
			} else if (activity.totalCount <= 0) {
				activity.loadTipTv.setText(R.string.no_comments);
				activity.loadTipTv.setVisibility(View.VISIBLE);
				activity.commentListView.setVisibility(View.GONE);
			}
			activity.updateWriteButton(isAlreadyWriteComment);
			break;
		// On failure, the tip text shows a retry message, and its clicks go to the activity's own
		// onClick.
		case 1:
			activity.totalCount = 0;
			activity.loadTipTv.setText(R.string.sorry_please_try_again_later);
			activity.loadTipTv.setVisibility(View.VISIBLE);
			activity.loadTipTv.setOnClickListener(activity);
			activity.commentListView.setVisibility(View.GONE);
			String errorStr = (String) resultMap.get("resultDec");
			Toast.makeText(activity, errorStr, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		// This reset runs after both success and failure. On first load, hasMore is set true and
		// both pull gestures are enabled, even after an error.
		if (activity.isFirstLoad) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.isFirstLoad = false;
			activity.hasMore = true;
			activity.setFooterHint(true, activity.commentListView);
			activity.commentListView.setPullLoadEnable(true);
			activity.commentListView.setPullRefreshEnable(true);
		} else if (activity.isRefreshing) {
			activity.hasMore = true;
			activity.setFooterHint(true, activity.commentListView);
			activity.commentListView.stopRefresh();
			activity.commentListView.setPullLoadEnable(true);
			// The refresh label shows month-day hour:minute.
			activity.commentListView.setRefreshTime(Tools.getTime(
					System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.isLoadingMore) {
			activity.commentListView.stopLoadMore();
			activity.commentListView.setPullRefreshEnable(true);
		}
		// Cleared unconditionally so that the next gesture starts from a clean state.
		activity.isRefreshing = false;
		activity.isLoadingMore = false;
		activity.commentLoadTask = null;
	}
	
}
