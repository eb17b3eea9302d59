/*
 * Applies the result of a comment-list request to the job details screen, then resets that
 * screen's loading state. On what 0 it reads the count, the comment list and the already-commented
 * flag from the response map. It then picks first load, pull-to-refresh or load-more from the
 * activity's flags, adds the comments to the shared list and notifies the adapter. On what 1 it
 * shows a tappable retry tip and a toast. Afterwards it settles the pull controls for whichever
 * mode was active and clears refreshing, loadingMore and commentsTask, so the next request can
 * start.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unchecked")
class CommentHandler extends DialogDismissHandler {

    /**
     * The screen whose list state, views and flags this handler reads and writes directly.
     */
    final MyJobDetailsV28AC activity;

    CommentHandler(MyJobDetailsV28AC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The superclass handling runs first, before any branch below.
        super.handleMessage(msg);

        String resultDec;
        boolean isAlreadyWriteComment = false;
        // Both outcomes read msg.obj as a map, but each reads different keys from it.
        HashMap<String, Object> responseMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                // 网络访问成功
                activity.totalCount = (Integer) responseMap.get("count");
                // A positive count shows the list; a count of zero or below hides it behind a
                // no-comments tip.
                if (activity.totalCount > 0) {
                    ArrayList comments = (ArrayList) responseMap.get("commentList");
                    isAlreadyWriteComment = (Boolean) responseMap.get("isAlreadyWriteComment");
                    activity.tipText.setVisibility(View.GONE);
                    // Only one mode applies, checked in the order initialLoad, refreshing,
                    // loadingMore. First load and refresh both reset paging to page 1 with indices
                    // 0 to size-1, so 10 comments give endIndex 9.
                    if (activity.initialLoad) {
                        // 首次加载
                        activity.currentPage = 1;
                        activity.startIndex = 0;
                        activity.endIndex = comments.size() - 1;
                        if (!activity.listView.isShown()) {
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.refreshing) {
                        activity.currentPage = 1;
                        activity.startIndex = 0;
                        activity.endIndex = comments.size() - 1;
                        // Refresh clears the old comments first, so the new page replaces them
                        // instead of being appended after them.
                        activity.comments.clear();
                    } else if (activity.loadingMore) {
                        // Load-more moves startIndex by a fixed 10, while endIndex grows by the
                        // number actually returned. For example, from 0..9 a page of 4 gives
                        // startIndex 10 and endIndex 13.
                        activity.currentPage++;
                        activity.startIndex += 10;
                        activity.endIndex += comments.size();
                    }
                    activity.comments.addAll(comments);
                    activity.commentAdapter.notifyDataSetChanged();
                } else if (activity.totalCount <= 0) {

                    activity.tipText.setText(R.string.no_comments);
                    activity.tipText.setVisibility(View.VISIBLE);

                    activity.listView.setVisibility(View.GONE);
                }
                // When the count is zero or below, isAlreadyWriteComment keeps its initial false.
                activity.setCommented(isAlreadyWriteComment);
                break;
            case 1:
                // 网络访问失败
                activity.totalCount = 0;
                activity.tipText.setText(R.string.sorry_please_try_again_later);
                activity.tipText.setVisibility(View.VISIBLE);
                // After a failure, taps on the tip text go to the activity's own click handling.
                activity.tipText.setOnClickListener(activity);
                activity.listView.setVisibility(View.GONE);

                resultDec = (String) responseMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // The mode flags have not been cleared yet, so this chooses the same mode as above. First
        // load hides the loading layout and enables both pull gestures.
        if (activity.initialLoad) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.initialLoad = false;
            activity.hasMore = true;
            activity.setFooterHint(true, activity.listView);
            activity.listView.setPullLoadEnable(true);
            activity.listView.setPullRefreshEnable(true);
        } else if (activity.refreshing) {
            activity.hasMore = true;
            activity.setFooterHint(true, activity.listView);
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(true);
            // The refresh time label uses the pattern MM-dd HH:mm.
            activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(),
                    "MM-dd HH:mm"));
        } else if (activity.loadingMore) {
            activity.listView.stopLoadMore();
            activity.listView.setPullRefreshEnable(true);
        }
        // Clearing both flags and the task reference is what lets the activity start another
        // request.
        activity.refreshing = false;
        activity.loadingMore = false;
        activity.commentsTask = null;
    }
}
